/*
 * Wraps the layout_custom_action_list layout, whose only exposed view is its LinearLayout root.
 * Because the root is the only field, bind does no id lookups and cannot report a missing view.
 */
package com.a041.alphafile4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.a041.alphafile4.R;

public final class LayoutCustomActionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customLayout;

  private LayoutCustomActionListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customLayout) {
    this.rootView = rootView;
    this.customLayout = customLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomActionListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached, without parent-resolved layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomActionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_custom_action_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomActionListBinding bind(@NonNull View rootView) {
    // This is the only failure check here: a null root throws a NullPointerException with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // customLayout is the root itself. The cast throws ClassCastException if the view is not a
    // LinearLayout.
    LinearLayout customLayout = (LinearLayout) rootView;

    return new LayoutCustomActionListBinding((LinearLayout) rootView, customLayout);
  }
}
