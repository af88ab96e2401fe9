/*
 * Gives typed access to the item_other layout, whose top view is a RelativeLayout holding two
 * image views and two text views. The inflate overloads build the tree and pass it to bind. bind
 * resolves each id in field order and either builds the binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.a041.alphafile4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.a041.alphafile4.R;

public final class ItemOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewSelectedMark;

  @NonNull
  public final TextView textViewDuplicateNumber;

  @NonNull
  public final TextView textViewSize;

  private ItemOtherBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageViewSelectedMark, @NonNull TextView textViewDuplicateNumber,
      @NonNull TextView textViewSize) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewSelectedMark = imageViewSelectedMark;
    this.textViewDuplicateNumber = textViewDuplicateNumber;
    this.textViewSize = textViewSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so its layout_ attributes are not resolved against one,
    // and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so the error path can name the missing
    // view.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewSelectedMark;
      ImageView imageViewSelectedMark = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelectedMark == null) {
        break missingId;
      }

      id = R.id.textViewDuplicateNumber;
      TextView textViewDuplicateNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewDuplicateNumber == null) {
        break missingId;
      }

      id = R.id.textViewSize;
      TextView textViewSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewSize == null) {
        break missingId;
      }

      // This line is reached only when all four lookups returned non-null. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ItemOtherBinding((RelativeLayout) rootView, imageView, imageViewSelectedMark,
          textViewDuplicateNumber, textViewSize);
    }
    // getResourceName turns the numeric id into a package:id/name string. For example, if
    // imageView is found but the selection mark is not, the message names imageViewSelectedMark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
