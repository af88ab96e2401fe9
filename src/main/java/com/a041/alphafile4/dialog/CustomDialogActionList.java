package com.a041.alphafile4.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.a041.alphafile4.R;
import com.a041.alphafile4.entities.DialogEvent;

import java.util.ArrayList;

/**
 post event are sent to caller but with its tag identifying the sender
 */
public class CustomDialogActionList extends DialogFragment implements View.OnClickListener  { // implements View.OnClickListener to detect CLICK on layout
    /**
     * Results go back through an activity-scoped ViewModel rather than a callback, so the caller
     * must observe the instance stored under the same VIEWMODEL_KEY.
     */
    private DialogFragmentViewModel viewModel ;
    private static final String LOG_TAG = "CustomDialogActionList";
    public static final String TITLE = "title";
    public static final String TITLE_ARRAY = "title_array";
    public static final String ICON_ARRAY = "icon_array";
    public static final String SELECTED_ITEM = "selected_item";
    public static final String OPEN_SORT_OPTION_ID = "OPEN_SORT_OPTION_ID";
    public static final String OPEN_WITH_ACTION_ID = "OPEN_WITH_ACTION_ID";
    public static final String VIEWMODEL_KEY = "VIEWMODEL_KEY";
    public static final String TYPE = "type";
    public static final String TAG = "TAG";
    public static final int TYPE_FRAGMENT = 0;
    public static final int TYPE_ACTIVITY = 1;
    private ViewGroup mLinearLayout; // le LinearLayout du layout du Dialog
    private TextView textViewActionTitle; // le TextView du layout du Dialog
    private ImageView imageViewActionIcon; // l'ImageView du layout du Dialog
    private int selectedItem;
    private TypedArray imgs;
    private SparseBooleanArray selectedItems;
    private ArrayList<String> actionList;
    private int[] actionIconArray;
    private String tag;


    public CustomDialogActionList() {
        /*
        On vérifie que votre nouveau DialogFragment ne contient pas de constructeur redéfinit pour le lier à une view ou autre.
        De tel constructeur conduisent à une utilisation de méthodes qui ne sont pas vers le cycle de vie et peut conduire à un bread de l’application quand intégrées au pager
        */
    }

    public void setImgs(TypedArray imgs) {
        this.imgs = imgs;
    }

    public void setActionList(ArrayList<String> actionList) {
        this.actionList = actionList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String viewmodelkey = getArguments().getString(CustomDialogActionList.VIEWMODEL_KEY); // le ViewModel key
        // Scoped to the activity, so the caller and this dialog share one instance when they use
        // the same key string.
        viewModel = new ViewModelProvider(getActivity()).get(viewmodelkey, DialogFragmentViewModel.class); // create an instance of ViewModel for future usage
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
       // The dialog built by the superclass is discarded; only the builder's dialog below is
       // returned.
       super.onCreateDialog(savedInstanceState);
        // in the below, we'll use java code to directly set the title , an array and an array icon
        // here is how we set the Title array and the ICON array
        actionList = getArguments().getStringArrayList(TITLE_ARRAY);
        // ICON_ARRAY is optional. When present, it needs at least as many entries as TITLE_ARRAY
        // has titles, or the loop below indexes past its end.
        actionIconArray = getArguments().getIntArray(ICON_ARRAY);

        // Defaults to 0 when absent, so the first row is highlighted unless the caller passes
        // another position. A position outside the list highlights nothing.
        selectedItem = getArguments().getInt(SELECTED_ITEM);
        tag = getArguments().getString(TAG);

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

       LayoutInflater inflater = getActivity().getLayoutInflater();

        View viewForCustomLayout =inflater.inflate(R.layout.layout_custom_action_list, null);

        builder.setView(viewForCustomLayout);

        // ajout de code pour setter le title
        builder.setTitle(getArguments().getString(TITLE)); // on settera le Title passé au Dialog

         /* Set parent view for adding child layout */
        mLinearLayout = viewForCustomLayout.findViewById(R.id.custom_layout);


        //--------- ici, on va manipuler un peu le dialog afin de mettre en evidence le selected item
        for (int i = 0; i < actionList.size(); i++){
            if ( actionIconArray == null ) {
                addLayout(actionList.get(i),-1, i);
            } else {
                addLayout(actionList.get(i),actionIconArray[i], i);
            }
        }

        return builder.create();
    }



    @Override
    public void onClick(View view) {
        // The view id is the row position set in addLayout, so the value posted is an index into
        // TITLE_ARRAY. The tag lets the caller tell which dialog sent the event.
        viewModel.postEventv2(new DialogEvent("SORT_EVENT",view.getId(),tag,false,-1));
        dismiss();
    }

    private void addLayout(String title, int imgResId, int position) {

        // Inflated against the parent with attach false, so it takes the parent's layout params;
        // it is added by hand at the end.
        View myView =  getLayoutInflater().inflate(R.layout.layout_custom_action, mLinearLayout, false);

        // Ids run 0 to n-1, matching the row positions.
        myView.setId(position); // at this step, the VIEW has an ID that's the same as the position, which is important
        //to catch the click in the program
        myView.setOnClickListener(this); // c'est important pour detecter le click
        /* Dynamically layout creation on runtime */
         textViewActionTitle = myView.findViewById(R.id.action_title);
        textViewActionTitle.setText(title);

        /* icon set dynamically */
         imageViewActionIcon = myView.findViewById(R.id.action_icon);
        // -1 means the row has no icon.
        if ( imgResId != -1 ) {
            imageViewActionIcon.setImageResource(imgResId);

            // mutate() keeps the color filter from affecting other users of the same drawable
            // resource.
            imageViewActionIcon.getDrawable().mutate().setColorFilter(getActivity().getResources().getColor(R.color.crop__button_text), PorterDuff.Mode.MULTIPLY);

        }

        // The selected row is recolored and bolded, and its icon filter replaces the default one
        // set above.
        if ( position == selectedItem ) {
            textViewActionTitle.setTextColor(Color.parseColor("#3B5998"));
            textViewActionTitle.setTypeface(null, Typeface.BOLD);
             if ( imgResId != -1 ) {
                imageViewActionIcon.getDrawable().mutate().setColorFilter(Color.parseColor("#3B5998"), PorterDuff.Mode.MULTIPLY);


            }
        }

        /* adding the action layout to the parent layout */
        mLinearLayout.addView(myView);

    }

    @Override
    public void onAttach(Context context) {
        /*Fragment association with context */
        super.onAttach(context);

    }

 


}
