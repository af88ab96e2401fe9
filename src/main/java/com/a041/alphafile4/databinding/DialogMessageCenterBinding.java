/*
 * Gives typed access to the dialog_message_center layout: a ScrollView root and ten views beneath
 * it. These are two guidelines, an image, three text views, and two text input layouts, each
 * paired with an edit text. The inflate overloads build the tree and hand it to bind, which looks
 * the ten views up one by one and passes them to the private constructor. The lookups stop at the
 * first missing id, so the exception names only that view and later views are never searched.
 */
package com.a041.alphafile4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.a041.alphafile4.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogMessageCenterBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; the ten public fields are views found beneath it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView3;

  /**
   * The edit text and its layout are kept as separate fields, one pair for email and one for
   * feedback.
   */
  @NonNull
  public final TextInputEditText textInputEditTextEmail;

  @NonNull
  public final TextInputEditText textInputEditTextFeedback;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final TextInputLayout textInputLayoutFeedback;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textViewEmailIsImportant;

  /**
   * Private, so instances come only from bind, and every field is non-null once the object exists.
   */
  private DialogMessageCenterBinding(@NonNull ScrollView rootView, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull ImageView imageView3,
      @NonNull TextInputEditText textInputEditTextEmail,
      @NonNull TextInputEditText textInputEditTextFeedback,
      @NonNull TextInputLayout textInputLayoutEmail,
      @NonNull TextInputLayout textInputLayoutFeedback, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textViewEmailIsImportant) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.imageView3 = imageView3;
    this.textInputEditTextEmail = textInputEditTextEmail;
    this.textInputEditTextFeedback = textInputEditTextFeedback;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textInputLayoutFeedback = textInputLayoutFeedback;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textViewEmailIsImportant = textViewEmailIsImportant;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the ScrollView itself, which bind later casts; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Guidelines are views too, so a missing one aborts binding like any other view.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        id = R.id.guideline;
        break missingId;
      }
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, R.id.guideline2);
      if (guideline2 == null) {
        id = R.id.guideline2;
        break missingId;
      }
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, R.id.imageView3);
      if (imageView3 == null) {
        id = R.id.imageView3;
        break missingId;
      }
      // Each lookup is generic, so a view with this id but of the wrong class throws
      // ClassCastException instead of taking the missing-id path.
      TextInputEditText textInputEditTextEmail = ViewBindings.findChildViewById(rootView, R.id.textInputEditTextEmail);
      if (textInputEditTextEmail == null) {
        id = R.id.textInputEditTextEmail;
        break missingId;
      }
      TextInputEditText textInputEditTextFeedback = ViewBindings.findChildViewById(rootView, R.id.textInputEditTextFeedback);
      if (textInputEditTextFeedback == null) {
        id = R.id.textInputEditTextFeedback;
        break missingId;
      }
      // Example: suppose every view before textInputLayoutEmail exists but it does not. Then five
      // lookups succeed, id becomes R.id.textInputLayoutEmail, and the last four views are never
      // searched.
      TextInputLayout textInputLayoutEmail = ViewBindings.findChildViewById(rootView, R.id.textInputLayoutEmail);
      if (textInputLayoutEmail == null) {
        id = R.id.textInputLayoutEmail;
        break missingId;
      }
      TextInputLayout textInputLayoutFeedback = ViewBindings.findChildViewById(rootView, R.id.textInputLayoutFeedback);
      if (textInputLayoutFeedback == null) {
        id = R.id.textInputLayoutFeedback;
        break missingId;
      }
      TextView textView7 = ViewBindings.findChildViewById(rootView, R.id.textView7);
      if (textView7 == null) {
        id = R.id.textView7;
        break missingId;
      }
      TextView textView8 = ViewBindings.findChildViewById(rootView, R.id.textView8);
      if (textView8 == null) {
        id = R.id.textView8;
        break missingId;
      }
      TextView textViewEmailIsImportant = ViewBindings.findChildViewById(rootView, R.id.textViewEmailIsImportant);
      if (textViewEmailIsImportant == null) {
        id = R.id.textViewEmailIsImportant;
        break missingId;
      }
      // Reached only when all ten lookups succeed; the root cast throws ClassCastException if the
      // top view is not a ScrollView.
      return new DialogMessageCenterBinding((ScrollView) rootView, guideline, guideline2, imageView3,
          textInputEditTextEmail, textInputEditTextFeedback, textInputLayoutEmail,
          textInputLayoutFeedback, textView7, textView8, textViewEmailIsImportant);
    }
    // The name comes from the root's Resources in package:type/entry form and is appended to the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
