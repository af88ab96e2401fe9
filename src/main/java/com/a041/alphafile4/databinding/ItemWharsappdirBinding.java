/*
 * Gives typed access to the item_wharsappdir layout: two CircleImageView views, an ImageView,
 * three text views and a CardView under a LinearLayout root. inflate builds the tree, and bind
 * looks each child up by id in field order. The first absent id ends the lookups with a
 * NullPointerException that carries that id's resource name. The root LinearLayout is exposed
 * twice, as getRoot and as linearLayoutContairer.
 */
package com.a041.alphafile4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.a041.alphafile4.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemWharsappdirBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView circleImageType;

  @NonNull
  public final CircleImageView circleImageType2;

  @NonNull
  public final ImageView imageView;

  /**
   * This holds the same LinearLayout as rootView. No id lookup is done for it.
   */
  @NonNull
  public final LinearLayout linearLayoutContairer;

  @NonNull
  public final TextView textViewItemDetail;

  @NonNull
  public final TextView textViewItemHint;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final CardView view2;

  private ItemWharsappdirBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView circleImageType, @NonNull CircleImageView circleImageType2,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayoutContairer,
      @NonNull TextView textViewItemDetail, @NonNull TextView textViewItemHint,
      @NonNull TextView textViewTitle, @NonNull CardView view2) {
    this.rootView = rootView;
    this.circleImageType = circleImageType;
    this.circleImageType2 = circleImageType2;
    this.imageView = imageView;
    this.linearLayoutContairer = linearLayoutContairer;
    this.textViewItemDetail = textViewItemDetail;
    this.textViewItemHint = textViewItemHint;
    this.textViewTitle = textViewTitle;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWharsappdirBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root's layout_ attributes are not resolved against
    // one, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWharsappdirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build suitable layout params. The view is added to it on the next
    // step only if asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_wharsappdir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWharsappdirBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in field order, so when several views are missing, the first in that order
      // is reported.
      id = R.id.circleImageType;
      CircleImageView circleImageType = ViewBindings.findChildViewById(rootView, id);
      if (circleImageType == null) {
        break missingId;
      }

      id = R.id.circleImageType2;
      CircleImageView circleImageType2 = ViewBindings.findChildViewById(rootView, id);
      if (circleImageType2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root itself is reused here, and no id is set for it. A root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout linearLayoutContairer = (LinearLayout) rootView;

      id = R.id.textViewItemDetail;
      TextView textViewItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemDetail == null) {
        break missingId;
      }

      id = R.id.textViewItemHint;
      TextView textViewItemHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemHint == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view2;
      // findChildViewById casts its result to the declared type. A view with this id that is not a
      // CardView causes a ClassCastException rather than the missing-view error.
      CardView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new ItemWharsappdirBinding((LinearLayout) rootView, circleImageType, circleImageType2,
          imageView, linearLayoutContairer, textViewItemDetail, textViewItemHint, textViewTitle,
          view2);
    }
    // For example, if circleImageType2 is the only missing view, id still holds its value here,
    // and the message ends with its package:id/circleImageType2 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
