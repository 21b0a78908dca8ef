/*
 * Lists notifications, title over message, in the order of the list it holds. RecyclerView
 * inflates item_notification for each holder and binds the item at the position. A tap on a row
 * reaches itemListener with the row's adapter position, so the listener must be set before the
 * first tap.
 */
package adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvovan.ilimitado.guide.R;

import listener.ItemClickListener;
import notification.NotificationItem;

import java.util.ArrayList;

/**
 * Notification rows over the very list it is given: unread ones in bold, read ones plain.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.Holder> {

    public Activity activity;
    public ArrayList<NotificationItem> notifications;
    public ItemClickListener itemListener;

    public NotificationAdapter(Activity activity, ArrayList<NotificationItem> notifications) {
        this.activity = activity;
        this.notifications = notifications;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing the parent
        // still applies the row's layout params.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        NotificationItem item = notifications.get(position);
        holder.title.setText(item.title);
        holder.message.setText(item.message);
        // The typeface is set on every bind because a recycled holder that last showed an unread
        // row would otherwise stay bold. Any status other than "unread", including null, gives
        // normal weight, since the constant sits on the left of equals.
        holder.title.setTypeface(null, "unread".equals(item.status) ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView title;
        public TextView message;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.item_title);
            message = view.findViewById(R.id.item_message);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            itemListener.onItemClick(getAdapterPosition(), view);
        }
    }
}
