package app.ui;

import android.graphics.Bitmap;

import com.talvovan.ilimitado.guide.activity.DetailsActivity;

public class DetailsImageTarget extends a3.f_2 {

    public final DetailsActivity activity;

    public DetailsImageTarget(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object object, b3.b_2 transition) {
        // A result that is not a Bitmap throws ClassCastException at this cast.
        Bitmap bitmap = (Bitmap) object;
        activity.postBitmap = bitmap;
    }
}
