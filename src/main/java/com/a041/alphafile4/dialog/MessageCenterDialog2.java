/*
 * Collects an optional email and a required feedback message, then saves them with app and device
 * details as a SupportRequest. onCreateDialog inflates the layout and calls initViews, which binds
 * the input fields, clears field errors as the user types and opens a help dialog from the email
 * hint. The positive button's click handler is replaced once the dialog is shown, so sendFeedBack
 * validates the inputs and dismisses the dialog only after a successful save. The negative button
 * just dismisses it.
 */
package com.a041.alphafile4.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.a041.alphafile4.R;
import com.a041.alphafile4.entities.AppEvent;
import com.a041.alphafile4.entities.SupportRequest;
import com.a041.alphafile4.util.DrawableHelper;
import com.a041.alphafile4.util.MyDatabaseUtil;
import com.a041.alphafile4.util.VariousRoutines;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.util.Date;

/**
 * The listener interface lets this fragment be the target fragment of the email-help
 * OkDialogFragmentv2 opened in showMessageDialog; its onConfirmYesClick does nothing.
 */
public class MessageCenterDialog2 extends DialogFragment implements OkDialogFragmentv2.DialogClickListener
{
    private static final String LOG_TAG = "MessageCenterDialog2";

    // pour identifier le type d'apl calle
    public static final String TYPE = "type";
    public static final int TYPE_FRAGMENT = 0;
    public static final int TYPE_ACTIVITY = 1;

    /**
     * These view fields are null until initViews runs in onCreateDialog; the text watchers and
     * sendFeedBack read them afterwards.
     */
    TextInputEditText textInputEditTextEmail;
    TextInputEditText textInputEditTextFeedback;
    TextInputLayout textInputLayoutEmail;
    TextInputLayout textInputLayoutFeedback;
    TextView textViewEmailIsImportant ;

    public MessageCenterDialog2()
    {
        /*
        On vérifie que votre nouveau DialogFragment ne contient pas de constructeur redéfinit pour le lier à une view ou autre.
        De tel constructeur conduisent à une utilisation de méthodes qui ne sont pas vers le cycle de vie et peut conduire à un bread de l’application quand intégrées au pager
        */
    }



    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            // Arguments must be set before the fragment is created, since getArguments() is
            // dereferenced directly; a missing TYPE reads as 0, which is TYPE_FRAGMENT. No branch
            // assigns any state.
            switch (getArguments().getInt(TYPE))
            {
                case TYPE_ACTIVITY:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {

                    }
                    else
                    {

                    }
                    break;
                case TYPE_FRAGMENT:

                    break;
            }
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException("Calling fragment must implement DialogClickListener interface");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
       //---------------- cette partie est généralement toujours la même

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_message_center, null);

        // set the custom layout of the MESSAGECENTER Dialog
        builder.setView(dialogView);

        // Must run before the dialog is shown, because the OnShowListener's click handler calls
        // sendFeedBack, which uses the fields bound here.
        initViews(dialogView);

        // ce dialog est non cancellable, non annulable
        setCancelable(false);


//---------------- fin de partie qui est généralement toujours la même


        builder.setNegativeButton(R.string.rewarded_video_not_now, new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dismiss();
            }
        });

        // the real click handling of the positive button is set in the OnShowListener below
        builder.setPositiveButton(R.string.send, (dialogInterface, i) -> {
            dismiss();
        });

        /*
        ici, on ajoute un ListenerForDIalog
            Notez qu'il s agit d'une Class Anonyme
         */
        final AlertDialog dialog = builder.create();


        dialog.setOnShowListener(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow(DialogInterface dialog)
            {

                // getButton only returns the button once the dialog has been shown, which is why
                // this is done in onShow. Setting our own OnClickListener replaces AlertDialog's
                // default handling, so a click no longer closes the dialog on its own and
                // validation errors stay visible.
                Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {

                        sendFeedBack();


                    }
                });
            }
        });


        return dialog;

    }


    private void initViews(View dialogView)
    {
        textInputLayoutEmail = dialogView.findViewById(R.id.textInputLayoutEmail);
        textInputEditTextEmail = dialogView.findViewById(R.id.textInputEditTextEmail);
        textViewEmailIsImportant = dialogView.findViewById(R.id.textViewEmailIsImportant);
        textInputLayoutFeedback = dialogView.findViewById(R.id.textInputLayoutFeedback);
        textInputEditTextFeedback = dialogView.findViewById(R.id.textInputEditTextFeedback);

        textViewEmailIsImportant.setOnClickListener(l -> {
            showMessageDialog();
        });


        textInputEditTextEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                // Clears the email error as soon as the user edits, so an error from a failed send
                // disappears on the next keystroke.
                textInputLayoutEmail.setErrorEnabled(false);

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) { }

            @Override
            public void afterTextChanged(Editable editable) { }
        });


        textInputEditTextFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                // Same as for the email: editing the feedback clears the "required" error.
                textInputLayoutFeedback.setErrorEnabled(false);

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) { }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        // Builds the help-desk icon tinted black for the image at the top of the dialog.
        Drawable drawable =
                DrawableHelper
                        .withContext(getActivity())
                        .withColor(R.color.black)
                        .withDrawable(R.drawable.ic_help_desk)
                        .tint()
                        .get();

        ImageView imageViewFeedBackTopImage = dialogView.findViewById(R.id.imageView3);
        imageViewFeedBackTopImage.setImageDrawable(drawable);
    }


    private void showMessageDialog()
    {
        // Logs an analytics event each time the user asks why the email matters.
        AppEvent.logEvent(getActivity(), "SHOW_EMAIL_HELP_MSG");

        Bundle bundle = new Bundle();
        bundle.putString(OkDialogFragmentv2.MESSAGE, getResources().getString(R.string.why_your_email_is_important_explanation));
        bundle.putInt(OkDialogFragmentv2.TYPE, OkDialogFragmentv2.TYPE_FRAGMENT);

        OkDialogFragmentv2 newFragment = new OkDialogFragmentv2();

        newFragment.setArguments(bundle);

        // Passing this fragment as target with TYPE_FRAGMENT lets OkDialogFragmentv2 report its
        // confirm click back through onConfirmYesClick.
        newFragment.setTargetFragment(MessageCenterDialog2.this, 0);

        // The help dialog is not shown while the activity is finishing.
        if (!getActivity().isFinishing())
            newFragment.show(getParentFragmentManager(), LOG_TAG);
    }

    private void sendFeedBack()
    {
        // Starts true and is cleared only by the email check; an empty email is accepted, and only
        // a non-empty invalid address sets an error.
        boolean alright = true;

        // -----------------
        if (!TextUtils.isEmpty(textInputEditTextEmail.getText().toString()))
        {
            if (!VariousRoutines.isValidEmail(textInputEditTextEmail.getText().toString()))
            {
                textInputLayoutEmail.setError(getResources().getString(R.string.email_not_valid));
                alright &= false;
            }
        }
        // -----------------

        if (TextUtils.isEmpty(textInputEditTextFeedback.getText()))
        {
            // An empty message blocks the save whatever the email holds. Example: email "abc" with
            // empty feedback shows both errors; email "abc" with feedback "hi" shows only the
            // email error, alright is false, so nothing is saved and the dialog stays open.
            textInputLayoutFeedback.setError(getResources().getString(R.string.feedback_is_required));
        }
        else if (alright)
        {
            AppEvent.logEvent(getActivity(), "SEND_FEEDBACK");

            SupportRequest supportRequest = new SupportRequest();

            // The email is set only when one was typed, so an anonymous request leaves it unset.
            if (!TextUtils.isEmpty(textInputEditTextEmail.getText()))
                supportRequest.setEmail(textInputEditTextEmail.getText().toString());
            supportRequest.setMessage(textInputEditTextFeedback.getText().toString());

            // Stores the send time twice: as epoch milliseconds, and as a medium date and time
            // string in the device's default locale.
            supportRequest.setSendDate((new Date()).getTime());
            supportRequest.setSendDateString(DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.MEDIUM).format(new Date()));

            // Records the display name of the configuration locale's language, for example
            // "English" on an English device.
            supportRequest.setUserlang(getResources().getConfiguration().locale.getDisplayLanguage());

            supportRequest.setAppVersion(VariousRoutines.getAppVersionFull(getActivity()));
            supportRequest.setAndroidVersion(VariousRoutines.getSystemInformation());
            supportRequest.setDevice(Build.DEVICE);
            supportRequest.setManufacturer(Build.MANUFACTURER);
            supportRequest.setModel(Build.MODEL);

            // The request is saved first; only then are the thank-you toast shown and the dialog
            // dismissed.
            MyDatabaseUtil.saveSupportRequestMessage(supportRequest, getActivity());

            Toast.makeText(getActivity(), R.string.thanks_for_feedback, Toast.LENGTH_LONG).show();

            dismiss();
        }
    }

    /**
     * We dont need this here
     */
    @Override
    public void onConfirmYesClick()
    {

    }
}
