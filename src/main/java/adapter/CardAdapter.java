/*
 * Shows a list of items as cards. Each subclass's bind takes the title, sub title, image URL and
 * favorite flag from its own item type and passes them to show. RecyclerView calls
 * onCreateViewHolder to inflate item_content, then onBindViewHolder, which fetches the item at the
 * position and hands it to bind. A tap on the row or on its favorite button reaches itemListener
 * with the row's adapter position and the tapped view, so the caller tells the two apart by the
 * view. itemListener has to be set before the first tap.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvovan.ilimitado.guide.R;

import listener.ItemClickListener;

import java.util.ArrayList;

/**
 * Card rows (title, sub title, image, favorite button) over the very list it is given; a tap on
 * the card or on the button goes to itemListener.
 */
public abstract class CardAdapter<T> extends RecyclerView.Adapter<CardAdapter<T>.Holder> {

    public Context context;
    public Activity activity;
    public ArrayList<T> items;
    public ItemClickListener itemListener;

    public CardAdapter(Context context, Activity activity, ArrayList<T> items) {
        this.context = context;
        this.activity = activity;
        this.items = items;
    }

    public abstract void bind(Holder holder, T item);

    public void show(Holder holder, String title, String subTitle, String imageUrl, boolean favorite) {
        holder.title.setText(title);
        holder.subTitle.setText(subTitle);
        // Glide loads the image asynchronously, and on a recycled holder it replaces the earlier
        // request for the same ImageView.
        Glide.with(context).load(imageUrl).into(holder.image);
        holder.favorite.setImageResource(favorite ? R.drawable.ic_fav_on : R.drawable.ic_fav_off);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        bind(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView title;
        public TextView subTitle;
        public ImageView image;
        public ImageButton favorite;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.item_title);
            subTitle = view.findViewById(R.id.item_sub_title);
            image = view.findViewById(R.id.item_image);
            favorite = view.findViewById(R.id.btn_fav);
            view.setOnClickListener(this);
            favorite.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the tap lands while
            // the row is being removed or before layout, and the listener receives that value as
            // is.
            itemListener.onItemClick(getAdapterPosition(), view);
        }
    }
}
