/*
 * Gives typed access to the views of the item_file_linear layout: two image views, five text
 * views, a RelativeLayout and the top LinearLayout. Both inflate overloads build the view tree and
 * pass it to bind. bind finds each child by id in field order and throws a NullPointerException
 * naming the first id it cannot find. If every lookup succeeds, bind hands all the views to the
 * private constructor, so each public field is set once and is never null.
 */
package com.a041.alphafile4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.a041.alphafile4.R;

public final class ItemFileLinearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewSelectedMark;

  /**
   * This is the same object as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout linearLayoutContairer;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textViewCreationDate;

  @NonNull
  public final TextView textViewDocumentSize;

  @NonNull
  public final TextView textViewDocumentTitle;

  @NonNull
  public final TextView textViewDuplicateNumber;

  @NonNull
  public final TextView textViewSize;

  private ItemFileLinearBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageViewSelectedMark, @NonNull LinearLayout linearLayoutContairer,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textViewCreationDate,
      @NonNull TextView textViewDocumentSize, @NonNull TextView textViewDocumentTitle,
      @NonNull TextView textViewDuplicateNumber, @NonNull TextView textViewSize) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewSelectedMark = imageViewSelectedMark;
    this.linearLayoutContairer = linearLayoutContairer;
    this.relativeLayout = relativeLayout;
    this.textViewCreationDate = textViewCreationDate;
    this.textViewDocumentSize = textViewDocumentSize;
    this.textViewDocumentTitle = textViewDocumentTitle;
    this.textViewDuplicateNumber = textViewDuplicateNumber;
    this.textViewSize = textViewSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileLinearBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root with no parent to resolve its layout_ attributes against, and
    // the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit parent without
    // adding the view to it. The add happens just below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_file_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileLinearBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      // A null result leaves the labelled block at once, skips the remaining lookups and goes to
      // the error path.
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewSelectedMark;
      ImageView imageViewSelectedMark = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelectedMark == null) {
        break missingId;
      }

      // The root itself fills this field. The cast throws ClassCastException if the bound view is
      // not a LinearLayout.
      LinearLayout linearLayoutContairer = (LinearLayout) rootView;

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.textViewCreationDate;
      TextView textViewCreationDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreationDate == null) {
        break missingId;
      }

      id = R.id.textViewDocumentSize;
      TextView textViewDocumentSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewDocumentSize == null) {
        break missingId;
      }

      id = R.id.textViewDocumentTitle;
      TextView textViewDocumentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDocumentTitle == null) {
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

      return new ItemFileLinearBinding((LinearLayout) rootView, imageView, imageViewSelectedMark,
          linearLayoutContairer, relativeLayout, textViewCreationDate, textViewDocumentSize,
          textViewDocumentTitle, textViewDuplicateNumber, textViewSize);
    }
    // For example, if only textViewSize is absent, the seven earlier lookups succeed and id ends
    // as textViewSize's id. The message is then "Missing required view with ID: " followed by a
    // name of the form package:id/textViewSize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
