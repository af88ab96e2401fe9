package com.a041.alphafile4.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.a041.alphafile4.R;
import com.a041.alphafile4.util.VariousRoutines;
import com.a041.alphafile4.utilJava.MyLog;

/* cette classe utilise une interface de callback pour traquer les interactions de l'utilisateur dans le ConfirmDialog
* */
public class ConfirmDialogFragmentYN2 extends DialogFragment {
    /**
     * Tag used for this class's log output only; FRAGMENT_TAG below is a separate constant for
     * callers.
     */
    private static final String LOG_TAG = "ConfirmDialogFragmentYN";

   // une instance de la classe qui implémente les callback YN
    private DialogClickListenerYn2 callback;
    public static final String FRAGMENT_TAG = "ConfirmDialogFragmentYN";

    public static final String OK_BUTTON_MESSAGE = "OK_BUTTON_MESSAGE";
    public static final String NO_BUTTON_MESSAGE = "NO_BUTTON_MESSAGE";
    public static final String MESSAGE = "message";
    public static final String TEXT_TO_BOLD_1 = "TEXT_TO_BOLD_1"; // le param qui contient 1 des TXT en BOLD
    public static final String TEXT_TO_BOLD_2 = "TEXT_TO_BOLD_2"; // //le param qui contient yne 2ième  des TXT en BOLD


    // pour identifier le type d'apl calle
  public static final String TYPE = "type";
  public static final int TYPE_FRAGMENT = 0;
  public static final int TYPE_ACTIVITY = 1;



    /**
     * Implemented by the host that opened the dialog. Yes maps to the positive button and No to
     * the negative one, and each click calls exactly one of them.
     */
    public interface DialogClickListenerYn2 {
        void onConfirmYesDialogYN2Click();
        void onConfirmNoDialogYN2Click();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Resolves the callback from the TYPE argument, so arguments must be set before the dialog is
     * shown. A missing TYPE reads as 0, which is TYPE_FRAGMENT, so the target fragment is used.
     * Any other value leaves the callback null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            switch (getArguments().getInt(TYPE)) {
                case TYPE_ACTIVITY:
                    // android.app.Fragment.getContext() only exists from API 23, so older devices
                    // read the host activity through getActivity().
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        Log.d(LOG_TAG, "Build.VERSION_CODES.M");
                        ConfirmDialogFragmentYN2.this.callback = (DialogClickListenerYn2)getContext();
                    } else {
                        Log.d(LOG_TAG, "<Build.VERSION_CODES.M");
                        ConfirmDialogFragmentYN2.this.callback = (DialogClickListenerYn2)getActivity();
                    }
                    break;
                case TYPE_FRAGMENT:
                    ConfirmDialogFragmentYN2.this.callback = (DialogClickListenerYn2)getTargetFragment();
                    break;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling fragment must implement DialogClickListener interface");
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A missing label argument gives null here.
        String okButtonMessage=getArguments().getString(OK_BUTTON_MESSAGE);
        String noButtonMessage=getArguments().getString(NO_BUTTON_MESSAGE);

        // lors de l'affichage du message, on aimerait mettre en BOLD la partie spécifique du message
        // par exemple : paste 10 files (max 5 files at a time)"
        // on va récupérer le param émis par l'interlocuteur pour le ressaisir ici
        // et par ma function, mettre en BOLD les styring contenues dans string
        String textsToBold1 = getArguments().getString(TEXT_TO_BOLD_1,"");
        // The bold parts default to "" when the caller does not pass them.
        String textsToBold2 = getArguments().getString(TEXT_TO_BOLD_2,"");
        String message = getArguments().getString(MESSAGE);

        MyLog.d( LOG_TAG, " textsToBold1 : "+ textsToBold1 );
        MyLog.d( LOG_TAG, " textsToBold2 : "+ textsToBold2 );
        MyLog.d( LOG_TAG, " message : "+message );

        // on va créer un new spannable
        SpannableStringBuilder text = VariousRoutines.makeSectionOfTextBold(message,
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark),textsToBold1,textsToBold2);

        // AlertDialog dismisses itself after either button is clicked, so the callbacks do not
        // need to close it.
        AlertDialog confirmDialog = new AlertDialog.Builder(getActivity())
                .setMessage(text)
                .setPositiveButton(okButtonMessage,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ConfirmDialogFragmentYN2.this.callback.onConfirmYesDialogYN2Click();
                            }
                        }
                )
                .setNegativeButton(noButtonMessage,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ConfirmDialogFragmentYN2.this.callback.onConfirmNoDialogYN2Click();
                            }
                        }
                )
                .create();


        // This only blocks outside taps. Back still cancels the dialog, and then neither callback
        // runs.
        confirmDialog.setCanceledOnTouchOutside(false); // To Prevent Dialogs from - Closing on touching outside of the Dialog Window

        return confirmDialog;
    }


}
