/*
 * Gives typed access to the dialog_confirm_option layout: a LinearLayout root holding one
 * CheckBox. Either inflate overload builds the tree and calls bind, which looks up the CheckBox
 * and builds the object. bind also accepts a tree inflated elsewhere, as long as it contains that
 * id.
 */
package com.a041.alphafile4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.a041.alphafile4.R;

public final class DialogConfirmOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final, so it stays bound to the same CheckBox for the life of the binding.
   */
  @NonNull
  public final CheckBox checkBoxOptionOne;

  private DialogConfirmOptionBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxOptionOne) {
    this.rootView = rootView;
    this.checkBoxOptionOne = checkBoxOptionOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes resolve against it, while false keeps the
    // root unattached until addView.
    View root = inflater.inflate(R.layout.dialog_confirm_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // A view under this id that is not a CheckBox throws ClassCastException on assignment.
      CheckBox checkBoxOptionOne = ViewBindings.findChildViewById(rootView, R.id.checkBoxOptionOne);
      if (checkBoxOptionOne == null) {
        id = R.id.checkBoxOptionOne;
        break missingId;
      }
      return new DialogConfirmOptionBinding((LinearLayout) rootView, checkBoxOptionOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
