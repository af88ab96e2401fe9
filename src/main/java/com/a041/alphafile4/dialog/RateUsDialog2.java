/*
 * Shows a rating prompt whose three buttons either post a DialogEvent through a
 * DialogFragmentViewModel or log an analytics event, then dismiss the dialog. onCreate looks up
 * the view model under the key passed as VIEWMODEL_KEY, scoped to the host activity, so the
 * activity and this dialog share the same instance and the activity can observe the posted events.
 * onCreateDialog inflates the layout, makes the dialog non-cancelable and recolours the buttons
 * once they exist.
 */
package com.a041.alphafile4.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.a041.alphafile4.R;
import com.a041.alphafile4.entities.AppEvent;
import com.a041.alphafile4.entities.DialogEvent;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class RateUsDialog2 extends DialogFragment {

    private static final String LOG_TAG = "MainActivity";

    public static final String TYPE = "type";
    public static final int TYPE_FRAGMENT = 0;
    public static final int TYPE_ACTIVITY = 1;
    public static final String VIEWMODEL_KEY = "VIEWMODEL_KEY";

    private DialogFragmentViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String viewmodelKey = getArguments().getString(VIEWMODEL_KEY);
        // Scoping to the activity with an explicit key lets several dialogs in one activity each
        // get their own view model; the caller must supply the key in the arguments.
        viewModel = new ViewModelProvider(getActivity()).get(viewmodelKey,DialogFragmentViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        builder.setView(inflater.inflate(R.layout.dialog_rate_us,null));
        // With cancelling disabled, Back and outside touches do nothing, so one of the three
        // buttons is the only way to close the dialog.
        this.setCancelable(false);

        // Add the buttons
        // Listener personnalisé
        builder.setNegativeButton(R.string.i_dont_like, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The event name is the only field that differs between the two posted events, and
                // it is what lets the observer tell the answers apart.
                viewModel.postEventv2(new DialogEvent("RATE_I_DONT_LIKE", 0, "", false, -1));
                dismiss();
            }
        });

        // Listener automatique
        builder.setPositiveButton(R.string.five_stars, (dialog, id) -> {
            viewModel.postEventv2(new DialogEvent("RATE_YES", 0, "", false, -1));
            dismiss();
        });

        // Listener automatique
        builder.setNeutralButton(R.string.rewarded_video_not_now, (dialog, id) -> {
            // The "not now" choice posts nothing to the view model; it is only recorded as an
            // analytics event.
            AppEvent.logEvent(getActivity(),"RATE_APP_DIALOG_LATER");
            dismiss();
        });

        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The buttons exist only once the dialog is shown, which is why they are coloured
                // in the show listener; any failure is printed and sent to Crashlytics, and the
                // dialog still shows.
                try {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                            ContextCompat.getColor(getActivity(),R.color.bleu_profile_photo));
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                            ContextCompat.getColor(getActivity(),R.color.gray));
                    dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(
                            ContextCompat.getColor(getActivity(),R.color.gray));
                } catch (Exception e){
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });

        return dialog;
    }
}
