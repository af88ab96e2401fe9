/*
 * Shows a message dialog with one OK button, draws up to two substrings of the message in the dark
 * primary colour, and reports the OK tap to a listener. onCreate resolves that listener from the
 * TYPE argument: the target fragment or the host activity. The caller must therefore set TYPE, and
 * a target fragment when TYPE is TYPE_FRAGMENT, before the dialog is shown. onCreateDialog then
 * reads MESSAGE, TITLE and the two bold keys from the same arguments bundle.
 */
package com.a041.alphafile4.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.a041.alphafile4.R;
import com.a041.alphafile4.util.VariousRoutines;

public class OkDialogFragmentv2 extends DialogFragment {

    public static final String FRAGMENT_TAG = "OkDialogFragment";

    // extra keys
    public static final String TYPE = "type";
    public static final String TITLE = "titre";
    public static final String MESSAGE = "message";
    public static final String TEXT_TO_BOLD_1 = "TEXT_TO_BOLD_1";
    public static final String TEXT_TO_BOLD_2 = "TEXT_TO_BOLD_2";

    //types
    public static final int TYPE_FRAGMENT = 0;
    public static final int TYPE_ACTIVITY = 1;

    // callback to caller
    private DialogClickListener callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // getInt returns 0 when TYPE is absent, which selects TYPE_FRAGMENT; any value other
            // than the two constants leaves callback null.
            switch (getArguments().getInt(TYPE)){
                case TYPE_FRAGMENT:
                    callback = (DialogClickListener)getTargetFragment();
                    break;
                case TYPE_ACTIVITY:
                    callback = (DialogClickListener)getActivity();
                    break;
            }
        } catch (ClassCastException e){
            // The exception is rethrown with a message naming the required interface, so a host of
            // the wrong type fails when the dialog is created rather than at the first click.
            throw new ClassCastException(
                    "Calling fragment must implement DialogClickListener interface");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        String message = getArguments().getString(MESSAGE);

        // Missing bold keys become empty strings rather than null before they are passed to the
        // highlighting helper.
        String textToBold1 = getArguments().getString(TEXT_TO_BOLD_1,"");
        String textToBold2 = getArguments().getString(TEXT_TO_BOLD_2,"");
        SpannableStringBuilder span = VariousRoutines.makeSectionOfTextBold(message,
                ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark),textToBold1,textToBold2);

        // A title is set only when TITLE is present and not empty; otherwise the dialog is built
        // with the message and button alone.
        if (getArguments().getString(TITLE) != null && !"".equalsIgnoreCase(getArguments().getString(TITLE))) {
            dialog = new AlertDialog.Builder(getActivity())
                    .setTitle(getArguments().getString(TITLE))
                    .setMessage(span)
                    // Positive button
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            callback.onConfirmYesClick();
                        }
                    })
                    .create();
        } else {
            dialog = new AlertDialog.Builder(getActivity())
                    .setMessage(span)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            callback.onConfirmYesClick();
                        }
                    })
                    .create();
        }
        // Touches outside the dialog do not close it; the OK button or Back must be used.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    // Must be implemented by calling fragment
    public interface DialogClickListener {
        /**
         * Called from the OK button in both the titled and the untitled variant of the dialog.
         */
        void onConfirmYesClick();
    }
}
