package com.a041.alphafile4.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.a041.alphafile4.R;
import com.a041.alphafile4.adapter.AppInfoAdapter;
import com.a041.alphafile4.adapter.OnTapListener;
import com.a041.alphafile4.entities.AppInfo;
import com.a041.alphafile4.entities.DialogEvent;
import com.a041.alphafile4.utilJava.MyLog;

import java.util.ArrayList;

/**
 pour afficher quelles apps sont disponibles sur le device
 */
public class CustomDialogList3 extends DialogFragment implements View.OnClickListener { // implements View.OnClickListener to detect CLICK on layout
    /**
     * Lists apps and posts OPEN_APP with the tapped position through the activity-scoped
     * ViewModel.
     */
    public static final String TITLE = "TITLE";
    public static final String TAG = "TAG";
    public static final String LIST_ITEM = "LIST_ITEM";
    public static final String TYPE = "type";
    public static final String VIEWMODEL_KEY = "VIEWMODEL_KEY";
    public static final String OPEN_APP = "OPEN_APP";
    public static final int TYPE_FRAGMENT = 0;
    public static final int TYPE_ACTIVITY = 1;
    private static final String LOG_TAG = "CustomDialogList3";
    private DialogFragmentViewModel viewModel;
    private RecyclerView mRecyclerView;
    private AppInfoAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private  ArrayList<AppInfo> appList;
    private String tag;

    public CustomDialogList3() {
        /*
        On vérifie que votre nouveau DialogFragment ne contient pas de constructeur redéfinit pour le lier à une view ou autre.
        De tel constructeur conduisent à une utilisation de méthodes qui ne sont pas vers le cycle de vie et peut conduire à un bread de l’application quand intégrées au pager
        */
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String viewmodelkey = getArguments().getString(VIEWMODEL_KEY); // le ViewModel key
        // The caller must observe the ViewModel stored under the same key to receive the tap.
        viewModel = new ViewModelProvider(getActivity()).get(viewmodelkey, DialogFragmentViewModel.class); // create an instance of ViewModel for future usage

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        // Use the Builder class for convenient dialog construction - Below we will use java code to
        // directly set the title , an array and an array icon

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());


        // On va IMFLATER le layout dans un VIEW, puis sétter cela dans le DIALOG.Builder
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View viewForCustomLayout =inflater.inflate(R.layout.app_list, null);


        // LIST_ITEM must be present and must hold a serializable ArrayList of AppInfo; the cast is
        // unchecked.
        appList = (ArrayList<AppInfo>) getArguments().getSerializable(LIST_ITEM);
        tag = getArguments().getString(TAG);

        // Lookup the recyclerview in activity layout
        mRecyclerView = viewForCustomLayout.findViewById(R.id.recyclerView);

        // Set layout manager to position the items
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        // The RecyclerView's own size does not depend on its content, so adding items one by one
        // does not force a relayout of the list itself.
        mRecyclerView.setHasFixedSize(true);


        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
                mLinearLayoutManager.getOrientation());


        mRecyclerView.addItemDecoration(dividerItemDecoration);


        mAdapter = new AppInfoAdapter(getActivity());


        mRecyclerView.setAdapter(mAdapter);

        // Items are added in LIST_ITEM order, so an adapter position is meant to be the same index
        // into the caller's list.
        for ( int i=0; i< appList.size() ; i++) {
            mAdapter.addData(appList.get(i));
        }


        mAdapter.setOnTapListener(new OnTapListener() {
            @Override
            public void onTapView(int position) {

                // The caller receives the position only, not the AppInfo, so it must keep the same
                // list to resolve it.
                MyLog.d(LOG_TAG, "position : " +position );
                /* on va permettre l'envoi de la position via le viewmodel */
                viewModel.postEventv2(new DialogEvent(OPEN_APP,position,tag,false,-1));

                // One tap, one event: the dialog closes right after posting.
                dismiss();
            }
        });

        builder.setView(viewForCustomLayout);
        builder.setTitle(getArguments().getString(TITLE)); // on settera le Title passé au Dialog

        return builder.create();
    }


    // clicks are handled through the adapter's OnTapListener
    @Override
    public void onClick(View view) {
    }



}
