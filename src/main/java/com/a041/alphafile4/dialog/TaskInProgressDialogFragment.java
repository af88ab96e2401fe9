/*
 * Shows a progress dialog with a text message while a task runs. When the user cancels it, the
 * dialog notifies a listener chosen from the TYPE argument, either the target fragment or the host
 * activity.
 */
package com.a041.alphafile4.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class TaskInProgressDialogFragment extends DialogFragment {

    public static final String TASK_FRAGMENT_TAG = "TaskInProgressDialog";

    // extra keys
    public static final String TYPE = "type";
    public static final String DIALOG_TEXT = "dialog_text";
    public static final String IS_CANCELABLE = "IS_CANCELABLE";
    public static final String MESSAGE = "message";

    //types
    public static final int TYPE_FRAGMENT = 0;
    public static final int TYPE_ACTIVITY = 1;

    Bundle bundle;

    // callback to caller
    private TaskInProgressDialogClickListener callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // An absent TYPE falls back to the target fragment; if no target is set, the callback
            // stays null, which onCancel tolerates.
            switch (getArguments().getInt(TYPE,TYPE_FRAGMENT)) {
                case TYPE_FRAGMENT:
                    callback = (TaskInProgressDialogClickListener)getTargetFragment();
                    break;
                case TYPE_ACTIVITY:
                    callback = (TaskInProgressDialogClickListener)getActivity();
                    break;
            }
        } catch (ClassCastException e){
            throw new ClassCastException(
                    "Calling fragment must implement DialogClickListener interface");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments are kept in the bundle field; a missing DIALOG_TEXT shows an empty message
        // rather than failing.
        bundle = getArguments();
        String dialogText = bundle.getString(DIALOG_TEXT,"");
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(dialogText);
        // IS_CANCELABLE controls both Back and touches outside the dialog, and defaults to true.
        setCancelable(bundle.getBoolean(IS_CANCELABLE,true));
        dialog.setCanceledOnTouchOutside(bundle.getBoolean(IS_CANCELABLE,true));
        return dialog;
    }

    // Back or a touch outside tells the caller that the task was cancelled.
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (callback != null) callback.onCancel();
    }

    // Must be implemented by calling fragment
    public interface TaskInProgressDialogClickListener {
        /**
         * Invoked only on cancellation, not when the dialog is dismissed in code.
         */
        void onCancel();
    }
}
