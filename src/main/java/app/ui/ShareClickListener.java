/*
 * On a tap, builds a plain-text ACTION_SEND intent with the post's title as subject and the
 * activity's plainText as body, and starts it through a system chooser titled share_via. The
 * values are read when the tap happens.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.talvovan.ilimitado.guide.R;
import com.talvovan.ilimitado.guide.activity.DetailsActivity;

/**
 * Shares the post's title and text through a chooser.
 */
public class ShareClickListener implements View.OnClickListener {

    public final DetailsActivity activity;

    public ShareClickListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, activity.post.title);
        share.putExtra(Intent.EXTRA_TEXT, activity.plainText);
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_via)));
    }
}
