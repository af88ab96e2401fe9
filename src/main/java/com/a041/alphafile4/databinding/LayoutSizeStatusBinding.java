/*
 * Holds direct references to the views of the layout_size_status layout so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree from that layout and pass
 * it to bind, which finds each required child by ID and wraps them all in one immutable instance.
 * getRoot returns the top LinearLayout. The root itself also serves as linearLayoutSize, so bind
 * searches only for the nine other views.
 */
package com.a041.alphafile4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.a041.alphafile4.R;

public final class LayoutSizeStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutSize;

  @NonNull
  public final LinearLayout linearPartialCalculation;

  @NonNull
  public final LinearLayout linearTotalSize;

  @NonNull
  public final TextView textViewHint;

  @NonNull
  public final TextView textViewHint2;

  @NonNull
  public final TextView textViewRemoveAds;

  @NonNull
  public final TextView textViewTotalFiles;

  @NonNull
  public final TextView textViewTotalSize;

  @NonNull
  public final TextView textViewUnit;

  @NonNull
  public final TextView texviewResetAds;

  private LayoutSizeStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutSize, @NonNull LinearLayout linearPartialCalculation,
      @NonNull LinearLayout linearTotalSize, @NonNull TextView textViewHint,
      @NonNull TextView textViewHint2, @NonNull TextView textViewRemoveAds,
      @NonNull TextView textViewTotalFiles, @NonNull TextView textViewTotalSize,
      @NonNull TextView textViewUnit, @NonNull TextView texviewResetAds) {
    this.rootView = rootView;
    this.linearLayoutSize = linearLayoutSize;
    this.linearPartialCalculation = linearPartialCalculation;
    this.linearTotalSize = linearTotalSize;
    this.textViewHint = textViewHint;
    this.textViewHint2 = textViewHint2;
    this.textViewRemoveAds = textViewRemoveAds;
    this.textViewTotalFiles = textViewTotalFiles;
    this.textViewTotalSize = textViewTotalSize;
    this.textViewUnit = textViewUnit;
    this.texviewResetAds = texviewResetAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSizeStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSizeStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters from it. Attaching is
    // done separately below, so the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_size_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSizeStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. The first absent child breaks out of this
    // labelled block with id still naming that child, and later children are not searched.
    missingId: {
      // The root is not looked up but cast directly and reused as linearLayoutSize. A layout whose
      // top view is not a LinearLayout therefore fails here with ClassCastException, not with the
      // missing-view error below.
      LinearLayout linearLayoutSize = (LinearLayout) rootView;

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

      id = R.id.textViewHint;
      TextView textViewHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewHint == null) {
        break missingId;
      }

      id = R.id.textViewHint2;
      TextView textViewHint2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewHint2 == null) {
        break missingId;
      }

      id = R.id.textViewRemoveAds;
      TextView textViewRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemoveAds == null) {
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

      id = R.id.texviewResetAds;
      TextView texviewResetAds = ViewBindings.findChildViewById(rootView, id);
      if (texviewResetAds == null) {
        break missingId;
      }

      // Reaching here means all nine lookups found their view. The root is passed twice, once as
      // the root and once as linearLayoutSize.
      return new LayoutSizeStatusBinding((LinearLayout) rootView, linearLayoutSize,
          linearPartialCalculation, linearTotalSize, textViewHint, textViewHint2, textViewRemoveAds,
          textViewTotalFiles, textViewTotalSize, textViewUnit, texviewResetAds);
    }
    // Turns the recorded numeric ID into its resource name, in the package:id/textViewUnit form,
    // so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
