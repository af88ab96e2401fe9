/*
 * Gives typed access to the eleven views of the main screen under its RelativeLayout root. These
 * are the banner holder, two LinearLayout rows, a progress bar, the folder list, the app spinner,
 * three total texts, texviewRemoveAds and texviewResetAds. inflate delegates to bind. bind fetches
 * the eleven views in field order and casts the root. It throws a NullPointerException naming the
 * first view it cannot find, so every instance holds all eleven. Each call builds a new object,
 * and nothing is kept between calls.
 */
package com.a041.alphafile4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.a041.alphafile4.R;

/**
 * Holds the views of R.layout.fragment_main3: the totals, the app spinner, the folder list and the
 * banner holder under a RelativeLayout root.
 */
public final class FragmentMain3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adMobView;

  /**
   * bind requires both rows to be LinearLayouts; a row of another class under either id throws
   * ClassCastException during bind.
   */
  @NonNull
  public final LinearLayout linearPartialCalculation;

  @NonNull
  public final LinearLayout linearTotalSize;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spinnerSelectApp;

  @NonNull
  public final TextView textViewTotalFiles;

  @NonNull
  public final TextView textViewTotalSize;

  @NonNull
  public final TextView textViewUnit;

  /**
   * The field and its id share the spelling texviewRemoveAds, as does texviewResetAds, so a search
   * for textView misses both.
   */
  @NonNull
  public final TextView texviewRemoveAds;

  @NonNull
  public final TextView texviewResetAds;

  /**
   * The twelve parameters follow field order. The five TextViews share a type, so swapping two of
   * them in a call would still compile and bind the wrong views.
   */
  private FragmentMain3Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adMobView,
      @NonNull LinearLayout linearPartialCalculation, @NonNull LinearLayout linearTotalSize,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull Spinner spinnerSelectApp, @NonNull TextView textViewTotalFiles,
      @NonNull TextView textViewTotalSize, @NonNull TextView textViewUnit,
      @NonNull TextView texviewRemoveAds, @NonNull TextView texviewResetAds) {
    this.rootView = rootView;
    this.adMobView = adMobView;
    this.linearPartialCalculation = linearPartialCalculation;
    this.linearTotalSize = linearTotalSize;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.spinnerSelectApp = spinnerSelectApp;
    this.textViewTotalFiles = textViewTotalFiles;
    this.textViewTotalSize = textViewTotalSize;
    this.textViewUnit = textViewUnit;
    this.texviewRemoveAds = texviewRemoveAds;
    this.texviewResetAds = texviewResetAds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMain3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMain3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only lends layout params, and attaching with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_main3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws while the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMain3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is stored before each lookup, so after a break it holds the one that failed. For
      // example, if spinnerSelectApp is absent, the first five lookups pass and the message names
      // spinnerSelectApp.
      id = R.id.adMobView;
      // The generic result is cast on assignment, so a view of another class under this id throws
      // ClassCastException instead of giving null.
      RelativeLayout adMobView = ViewBindings.findChildViewById(rootView, id);
      if (adMobView == null) {
        break missingId;
      }

      id = R.id.linearPartialCalculation;
      LinearLayout linearPartialCalculation = ViewBindings.findChildViewById(rootView, id);
      if (linearPartialCalculation == null) {
        break missingId;
      }

      id = R.id.linearTotalSize;
      LinearLayout linearTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (linearTotalSize == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinnerSelectApp;
      Spinner spinnerSelectApp = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSelectApp == null) {
        break missingId;
      }

      id = R.id.textViewTotalFiles;
      TextView textViewTotalFiles = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalFiles == null) {
        break missingId;
      }

      id = R.id.textViewTotalSize;
      TextView textViewTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalSize == null) {
        break missingId;
      }

      id = R.id.textViewUnit;
      TextView textViewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnit == null) {
        break missingId;
      }

      id = R.id.texviewRemoveAds;
      TextView texviewRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (texviewRemoveAds == null) {
        break missingId;
      }

      // This is the last lookup; reaching it means the ten before it all found their views.
      id = R.id.texviewResetAds;
      TextView texviewResetAds = ViewBindings.findChildViewById(rootView, id);
      if (texviewResetAds == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentMain3Binding((RelativeLayout) rootView, adMobView,
          linearPartialCalculation, linearTotalSize, progressBar, recyclerView, spinnerSelectApp,
          textViewTotalFiles, textViewTotalSize, textViewUnit, texviewRemoveAds, texviewResetAds);
    }
    // getResourceName returns the package:type/entry name of the failed id, and throws
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The return inside the labelled block is the only normal exit, so this line runs only after a
    // failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
