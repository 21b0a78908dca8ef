/*
 * onCreateDialog builds an AlertDialog with three buttons. The rate and no-thanks listeners both
 * call disable, which sets a boolean in the APP_RATER preferences, and rate then starts an
 * ACTION_VIEW intent for a store URI built from the app's package name. Later has a null listener,
 * so that button only dismisses the dialog.
 */
package helper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.talvovan.ilimitado.guide.R;

/**
 * The rating prompt: rate opens the app's store page, and rate and no-thanks stop the prompt for
 * good (APP_RATER's DISABLED); later only closes it.
 */
public class RatingDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // disable runs first, so the flag is already saved even if startActivity
                        // throws ActivityNotFoundException because no app handles the market:
                        // link.
                        disable();
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + requireActivity().getPackageName())));
                    }
                })
                .setNeutralButton(R.string.rate_later, null)
                .setNegativeButton(R.string.rate_never, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        disable();
                    }
                })
                .create();
    }

    public void disable() {
        // commit writes synchronously on the calling thread, unlike apply, so the flag is on disk
        // before the store screen opens.
        requireActivity().getSharedPreferences("APP_RATER", Context.MODE_PRIVATE).edit().putBoolean("DISABLED", true).commit();
    }
}
