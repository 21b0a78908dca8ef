/*
 * newInstance stores the title, message, button labels and a tag in the fragment's arguments, and
 * onCreateDialog reads them back to build an AlertDialog. Each button reports true or false to the
 * hosting activity together with the tag, which lets one activity tell several dialogs apart.
 * Because the values live in the arguments, the system can rebuild the dialog after a
 * configuration change.
 */
package dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A yes/no dialog whose answer goes, with its tag, to the activity that shows it.
 */
public class ConfirmDialogFragment extends DialogFragment {

    public interface OnResultListener {
        void onConfirmResult(Boolean confirmed, String tag);
    }

    public static ConfirmDialogFragment newInstance(String title, String message, String yes, String no, String tag) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("yes", yes);
        args.putString("no", no);
        args.putString("tag", tag);
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        // The cast throws ClassCastException unless the hosting activity implements
        // OnResultListener. Dismissing with back or with an outside tap presses neither button, so
        // no result is sent.
        final OnResultListener listener = (OnResultListener) requireActivity();
        return new AlertDialog.Builder(requireActivity())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("yes"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirmResult(true, args.getString("tag"));
                    }
                })
                .setNegativeButton(args.getString("no"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirmResult(false, args.getString("tag"));
                    }
                })
                .create();
    }
}
