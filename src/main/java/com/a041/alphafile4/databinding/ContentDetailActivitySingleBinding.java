/*
 * Gives typed access to the content_detail_activity_single layout, whose root is a FrameLayout.
 * bind does no lookups: the root itself serves as container, so both fields hold the same view.
 */
package com.a041.alphafile4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.a041.alphafile4.R;

public final class ContentDetailActivitySingleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ContentDetailActivitySingleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDetailActivitySingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDetailActivitySingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root, which bind casts.
    View root = inflater.inflate(R.layout.content_detail_activity_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDetailActivitySingleBinding bind(@NonNull View rootView) {
    // This is the only explicit check; with no child views to find, nothing can be reported as a
    // missing id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException at this cast.
    FrameLayout container = (FrameLayout) rootView;
    return new ContentDetailActivitySingleBinding((FrameLayout) rootView, container);
  }
}
