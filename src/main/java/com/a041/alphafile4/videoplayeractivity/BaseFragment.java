/*
 * Base for the player fragments: a plain Fragment whose onBackPressed does nothing, so the
 * activity can call it on any BaseFragment and subclasses can override it to set a result.
 */
package com.a041.alphafile4.videoplayeractivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment implements OnBackPressed {




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onBackPressed() {

    }
}
