package com.a041.alphafile4.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.a041.alphafile4.R;
import com.a041.alphafile4.entities.DialogEvent;
import com.a041.alphafile4.util.VariousRoutines;

/*
NB : we will pass tag to the caller

to know the need of "SHOW_STATUS_HINT" by the UseCase
        */
public class OkDialogFragmentWithOptionAx extends DialogFragment
{
    // pour identifier le type d'apl calle
    public  static final String TYPE = "type";
    /**
     * On OK, posts SHOW_STATUS_HINT with the checkbox state and the caller's TAG through the
     * activity-scoped ViewModel.
     */
    public  static final int TYPE_FRAGMENT = 0;
    public  static final int TYPE_ACTIVITY = 1;
    public static final String TEXT_TO_BOLD_1 = "TEXT_TO_BOLD_1"; // le param qui contient 1 des TXT en BOLD
    public static final String TEXT_TO_BOLD_2 = "TEXT_TO_BOLD_2"; // //le param qui contient yne 2ième  des TXT en BOLD
    public static final String SHOW_OPTION = "SHOW_OPTION";
    public static final String OPTION_TEXT = "OPTION_TEXT";
    public static final String TITLE = "titre";
    public static final String ACTION = "action";
    public static final String MESSAGE = "message";
    public static final String TAG = "TAG";
    public static final String VIEWMODEL_KEY = "VIEWMODEL_KEY";

    private DialogFragmentViewModel viewModel = null;
    private String tag;
    public static final String FRAGMENT_TAG = "OkDialogFragment";

    public OkDialogFragmentWithOptionAx()
    {
        /*
        On vérifie que votre nouveau DialogFragment ne contient pas de constructeur redéfinit pour le lier à une view ou autre.
        De tel constructeur conduisent à une utilisation de méthodes qui ne sont pas vers le cycle de vie et peut conduire à un bread de l’application quand intégrées au pager
        */

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        String viewmodelkey = getArguments().getString(OkDialogFragmentWithOptionAx.VIEWMODEL_KEY); // le ViewModel key
        // The caller must observe the ViewModel under the same key to get the OK event.
        viewModel = new ViewModelProvider(getActivity()).get(viewmodelkey, DialogFragmentViewModel.class); // create an instance of ViewModel for future usage
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        String titre = getArguments().getString(TITLE);
        String optionText = getArguments().getString(OPTION_TEXT);
        int action = getArguments().getInt(ACTION);
        boolean showOption = getArguments().getBoolean(SHOW_OPTION);
        tag = getArguments().getString(TAG);

        // lors de l'affichage du message, on aimerait mettre en BOLD la partie spécifique du message
        // par exemple : paste 10 files (max 5 files at a time)"
        // on va récupérer le param émis par l'interlocuteur pour le ressaisir ici
        // et par ma function, mettre en BOLD les styring contenues dans string
        String textsToBold1 = getArguments().getString(TEXT_TO_BOLD_1,"");
        // The bold parts default to "" when they are not passed.
        String textsToBold2 = getArguments().getString(TEXT_TO_BOLD_2,"");

        SpannableStringBuilder text = VariousRoutines.makeSectionOfTextBold(getArguments().getString(MESSAGE),
                ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark),textsToBold1,textsToBold2);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View viewForCustomLayout = getActivity().getLayoutInflater().inflate(R.layout.dialog_confirm_option, null);


        CheckBox checkBoxOptionOne = viewForCustomLayout.findViewById(R.id.checkBoxOptionOne); // FindView
        // SHOW_OPTION defaults to false, so the checkbox is hidden unless the caller asks for it.
        if ( !showOption ) {
            checkBoxOptionOne.setVisibility(View.GONE);
        }

        // The text is set even when the box is hidden; it then has no visible effect.
        checkBoxOptionOne.setText(optionText);

        builder.setView(viewForCustomLayout);

        // A title is set only when it is non-null and non-empty. Otherwise the dialog has message
        // and OK only.
        if ( titre != null && !"".equalsIgnoreCase(titre)) { // check if a title is being passed
        builder.setTitle(getArguments().getString(TITLE)) // on settera le Title passé au Dialog
                                .setMessage(text)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int id)
                            {

                                // Only the boolean varies here; the value 0 and -1 are fixed. No
                                // event is posted when the dialog is cancelled with back.
                                viewModel.postEventv2(new DialogEvent("SHOW_STATUS_HINT",0,tag, checkBoxOptionOne.isChecked(),-1));

                            }
                        })
                                .create();
        } else {
        builder.setMessage(text)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int id)
                            {
                                viewModel.postEventv2(new DialogEvent("SHOW_STATUS_HINT",0,tag, checkBoxOptionOne.isChecked(),-1));
                            }
                        })
                        .create();
        }

        // Built from the builder as configured by whichever branch ran above.
        AlertDialog confirmDialog =  builder.create();
        // Only outside taps are blocked; back still cancels without posting any event.
        confirmDialog.setCanceledOnTouchOutside(false); // To Prevent Dialogs from - Closing on touching outside of the Dialog Window


        return confirmDialog;
    }







}
