/*
 * Binds the activity_about layout to typed view fields. inflate creates the view tree without
 * attaching it, adds it to the parent only when asked, and passes the root to bind. bind looks up
 * each required child by id in a fixed order and either builds a binding that holds all of them or
 * throws a NullPointerException naming the first id it could not find. The root must be a
 * FrameLayout, because bind casts it to one.
 */
package com.a041.alphafile4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.a041.alphafile4.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is assigned once by the private constructor and refers to a view inside
   * rootView's tree.
   */
  @NonNull
  public final TextView copyright;

  @NonNull
  public final Button dummyButton;

  @NonNull
  public final LinearLayout fullscreenContent;

  @NonNull
  public final LinearLayout fullscreenContentControls;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button showTestSuite;

  @NonNull
  public final TextView version;

  private ActivityAboutBinding(@NonNull FrameLayout rootView, @NonNull TextView copyright,
      @NonNull Button dummyButton, @NonNull LinearLayout fullscreenContent,
      @NonNull LinearLayout fullscreenContentControls, @NonNull ImageView imageView,
      @NonNull Button showTestSuite, @NonNull TextView version) {
    this.rootView = rootView;
    this.copyright = copyright;
    this.dummyButton = dummyButton;
    this.fullscreenContent = fullscreenContent;
    this.fullscreenContentControls = fullscreenContentControls;
    this.imageView = imageView;
    this.showTestSuite = showTestSuite;
    this.version = version;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so the layout_ attributes on the layout's root are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added by hand only when attachToParent is
    // set, so parent must be non-null in that case, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    // Lookups run in the order written, so when several views are absent the message names the
    // earliest one in this sequence; a layout lacking both dummy_button and version reports
    // dummy_button.
    missingId: {
      id = R.id.copyright;
      TextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.dummy_button;
      Button dummyButton = ViewBindings.findChildViewById(rootView, id);
      if (dummyButton == null) {
        break missingId;
      }

      id = R.id.fullscreen_content;
      LinearLayout fullscreenContent = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContent == null) {
        break missingId;
      }

      id = R.id.fullscreen_content_controls;
      LinearLayout fullscreenContentControls = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContentControls == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.show_test_suite;
      Button showTestSuite = ViewBindings.findChildViewById(rootView, id);
      if (showTestSuite == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups found a view; the cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new ActivityAboutBinding((FrameLayout) rootView, copyright, dummyButton,
          fullscreenContent, fullscreenContentControls, imageView, showTestSuite, version);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the resource's full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
