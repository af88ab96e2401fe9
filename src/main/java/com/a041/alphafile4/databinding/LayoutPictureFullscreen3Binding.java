/*
 * Gives typed access to the layout_picture_fullscreen3 layout: a CardView, two icon images, an
 * inner LinearLayout, a ZoomageView and a filename text view under a RelativeLayout root. The
 * inflate overloads build the tree and pass it to bind. bind looks up six ids in field order,
 * throwing a NullPointerException that names the first missing one. The root is exposed twice, as
 * getRoot and as relativeLayout.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.a041.alphafile4.R;
import com.a041.alphafile4.zoomage.ZoomageView;

public final class LayoutPictureFullscreen3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewAudioIcon;

  @NonNull
  public final ImageView imageViewVideoIcon;

  @NonNull
  public final LinearLayout linearFileInfo;

  @NonNull
  public final ZoomageView myZoomageView;

  /**
   * This is the same object as rootView. No id lookup is done for it.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textViewFilename;

  private LayoutPictureFullscreen3Binding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView imageViewAudioIcon,
      @NonNull ImageView imageViewVideoIcon, @NonNull LinearLayout linearFileInfo,
      @NonNull ZoomageView myZoomageView, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView textViewFilename) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageViewAudioIcon = imageViewAudioIcon;
    this.imageViewVideoIcon = imageViewVideoIcon;
    this.linearFileInfo = linearFileInfo;
    this.myZoomageView = myZoomageView;
    this.relativeLayout = relativeLayout;
    this.textViewFilename = textViewFilename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPictureFullscreen3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against one, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPictureFullscreen3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params only. If attachToParent is true, parent must be non-null
    // before addView is called on it.
    View root = inflater.inflate(R.layout.layout_picture_fullscreen3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPictureFullscreen3Binding bind(@NonNull View rootView) {
    // Each lookup writes its id here first, so a break leaves the id of the view that was absent.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageViewAudioIcon;
      ImageView imageViewAudioIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAudioIcon == null) {
        break missingId;
      }

      id = R.id.imageViewVideoIcon;
      ImageView imageViewVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVideoIcon == null) {
        break missingId;
      }

      id = R.id.linearFileInfo;
      LinearLayout linearFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearFileInfo == null) {
        break missingId;
      }

      id = R.id.myZoomageView;
      // The lookup casts to ZoomageView. A view with this id of another type causes a
      // ClassCastException, not the missing-view error.
      ZoomageView myZoomageView = ViewBindings.findChildViewById(rootView, id);
      if (myZoomageView == null) {
        break missingId;
      }

      // This step sets no id and cannot break, so id still holds myZoomageView's value until
      // textViewFilename's lookup replaces it.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.textViewFilename;
      TextView textViewFilename = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilename == null) {
        break missingId;
      }

      return new LayoutPictureFullscreen3Binding((RelativeLayout) rootView, cardView,
          imageViewAudioIcon, imageViewVideoIcon, linearFileInfo, myZoomageView, relativeLayout,
          textViewFilename);
    }
    // For example, if only textViewFilename is missing, the five earlier lookups succeed. The
    // message then ends with the package:id/textViewFilename name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
