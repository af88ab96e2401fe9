/*
 * Holds typed references to the views of the item_file layout, whose root is a RelativeLayout.
 * inflate builds the tree from R.layout.item_file, attaching it to a parent only when asked, and
 * then calls bind on the root. bind looks up seven child ids in a fixed order. It returns an
 * instance with every field set or throws a NullPointerException naming the first id it could not
 * find. The relativeLayout field is the root itself and not a looked-up child.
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

/**
 * Constructed only through bind, and all fields are final, so an instance stays tied to the single
 * tree it was bound from.
 */
public final class ItemFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewSelectedMark;

  @NonNull
  public final LinearLayout linearLayoutContairer;

  /**
   * Filled with the root view itself by bind, so it is identical to what getRoot returns.
   */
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

  /**
   * Called only at the end of bind, once every lookup has returned non-null, so no argument check
   * is repeated here.
   */
  private ItemFileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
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

  /**
   * Returns the root handed to bind, already narrowed to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false for attaching in every case. A non-null parent only provides layout
    // params, and the explicit addView attaches it, so bind always gets the item's own root.
    View root = inflater.inflate(R.layout.item_file, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; because it is written before each search, a break leaves
    // it pointing at the missing view.
    int id;
    // Breaking out of this block skips the return and reaches the throw; completing all lookups
    // returns from inside.
    missingId: {
      id = R.id.imageView;
      // The result is null when no descendant carries the id. A view of a different class under
      // the id fails with ClassCastException instead.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewSelectedMark;
      ImageView imageViewSelectedMark = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelectedMark == null) {
        break missingId;
      }

      id = R.id.linearLayoutContairer;
      LinearLayout linearLayoutContairer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutContairer == null) {
        break missingId;
      }

      // The root is cast here, between lookups, and id keeps the previous value. A root that is
      // not a RelativeLayout therefore fails with ClassCastException before textViewCreationDate
      // is checked.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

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

      return new ItemFileBinding((RelativeLayout) rootView, imageView, imageViewSelectedMark,
          linearLayoutContairer, relativeLayout, textViewCreationDate, textViewDocumentSize,
          textViewDocumentTitle, textViewDuplicateNumber, textViewSize);
    }
    // Example: if textViewDuplicateNumber is absent, id is R.id.textViewDuplicateNumber, and its
    // package:type/entry resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
