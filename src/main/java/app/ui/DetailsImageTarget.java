/*
 * Receives the resource a Glide request delivers and stores it on the DetailsActivity as
 * postBitmap, for that activity to use later.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.talvovan.ilimitado.guide.activity.DetailsActivity;

public class DetailsImageTarget extends CustomTarget {

    public final DetailsActivity activity;

    public DetailsImageTarget(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Object object, Transition transition) {
        // The raw CustomTarget hands over an Object, so this cast relies on the request being
        // built to load a Bitmap; any other resource type throws ClassCastException here.
        Bitmap bitmap = (Bitmap) object;
        activity.postBitmap = bitmap;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
