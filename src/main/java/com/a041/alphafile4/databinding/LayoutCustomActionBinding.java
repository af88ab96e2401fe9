/*
 * Gives typed access to the layout_custom_action layout: an icon, a title, an ImageButton and an
 * inner LinearLayout under a LinearLayout root. inflate builds the tree and delegates to bind.
 * bind looks up the four ids in order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.a041.alphafile4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.a041.alphafile4.R;

public final class LayoutCustomActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final LinearLayout takePictureLayout;

  private LayoutCustomActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionIcon,
      @NonNull TextView actionTitle, @NonNull ImageButton imageButton,
      @NonNull LinearLayout takePictureLayout) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.actionTitle = actionTitle;
    this.imageButton = imageButton;
    this.takePictureLayout = takePictureLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against one, and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. If attachToParent is true, parent must be
    // non-null, because addView is called on it next.
    View root = inflater.inflate(R.layout.layout_custom_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomActionBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so a failed lookup leaves the matching id for the
    // error message.
    int id;
    missingId: {
      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.action_title;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      // This lookup comes third, so it is checked only after action_icon and action_title were
      // both found.
      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.take_picture_layout;
      LinearLayout takePictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (takePictureLayout == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the bound view is not a LinearLayout.
      return new LayoutCustomActionBinding((LinearLayout) rootView, actionIcon, actionTitle,
          imageButton, takePictureLayout);
    }
    // For example, if imageButton is absent, the message reads "Missing required view with ID: "
    // followed by its package:id/imageButton name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
