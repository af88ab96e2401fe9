/*
 * Binds activity_display_image_pager under a RelativeLayout root: a ViewPager, a description
 * TextView, ImageViews, four MaterialRippleLayout wrappers and a RelativeLayout named adMobView.
 * inflate creates the tree, attaches it only when attachToParent is true, and calls bind. bind
 * finds eleven children by id in a fixed order and stores the root itself as relativeLayout. The
 * first child it cannot find stops the lookups and raises a NullPointerException with that id's
 * resource name.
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
import androidx.viewpager.widget.ViewPager;

import com.a041.alphafile4.R;
import com.balysv.materialripple.MaterialRippleLayout;

public final class ActivityDisplayImagePagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adMobView;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final ImageView imageViewOpenExternal;

  @NonNull
  public final ImageView imageViewVideoIcon;

  /**
   * Same object as rootView: bind stores the cast root here instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final MaterialRippleLayout rippleDelete;

  @NonNull
  public final MaterialRippleLayout rippleOpenExternal;

  @NonNull
  public final MaterialRippleLayout rippleSetAs;

  @NonNull
  public final MaterialRippleLayout rippleShare;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final ViewPager viewpager;

  private ActivityDisplayImagePagerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adMobView, @NonNull TextView btnShare,
      @NonNull ImageView imageViewDelete, @NonNull ImageView imageViewOpenExternal,
      @NonNull ImageView imageViewVideoIcon, @NonNull RelativeLayout relativeLayout,
      @NonNull MaterialRippleLayout rippleDelete, @NonNull MaterialRippleLayout rippleOpenExternal,
      @NonNull MaterialRippleLayout rippleSetAs, @NonNull MaterialRippleLayout rippleShare,
      @NonNull TextView textViewDescription, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.adMobView = adMobView;
    this.btnShare = btnShare;
    this.imageViewDelete = imageViewDelete;
    this.imageViewOpenExternal = imageViewOpenExternal;
    this.imageViewVideoIcon = imageViewVideoIcon;
    this.relativeLayout = relativeLayout;
    this.rippleDelete = rippleDelete;
    this.rippleOpenExternal = rippleOpenExternal;
    this.rippleSetAs = rippleSetAs;
    this.rippleShare = rippleShare;
    this.textViewDescription = textViewDescription;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisplayImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisplayImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and attached by addView only when asked, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_display_image_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisplayImagePagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the field names, and the first missing view ends
      // them; with both btnShare and viewpager absent, the message names btnShare.
      id = R.id.adMobView;
      RelativeLayout adMobView = ViewBindings.findChildViewById(rootView, id);
      if (adMobView == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.imageViewDelete;
      ImageView imageViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDelete == null) {
        break missingId;
      }

      id = R.id.imageViewOpenExternal;
      ImageView imageViewOpenExternal = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOpenExternal == null) {
        break missingId;
      }

      id = R.id.imageViewVideoIcon;
      ImageView imageViewVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVideoIcon == null) {
        break missingId;
      }

      // The root is cast at this point without a lookup and without changing id; if the root is
      // not a RelativeLayout, this throws ClassCastException after the five lookups above have
      // succeeded.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.rippleDelete;
      MaterialRippleLayout rippleDelete = ViewBindings.findChildViewById(rootView, id);
      if (rippleDelete == null) {
        break missingId;
      }

      id = R.id.rippleOpenExternal;
      MaterialRippleLayout rippleOpenExternal = ViewBindings.findChildViewById(rootView, id);
      if (rippleOpenExternal == null) {
        break missingId;
      }

      id = R.id.rippleSetAs;
      MaterialRippleLayout rippleSetAs = ViewBindings.findChildViewById(rootView, id);
      if (rippleSetAs == null) {
        break missingId;
      }

      id = R.id.rippleShare;
      MaterialRippleLayout rippleShare = ViewBindings.findChildViewById(rootView, id);
      if (rippleShare == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // This line is reached only after all eleven lookups returned a view.
      return new ActivityDisplayImagePagerBinding((RelativeLayout) rootView, adMobView, btnShare,
          imageViewDelete, imageViewOpenExternal, imageViewVideoIcon, relativeLayout, rippleDelete,
          rippleOpenExternal, rippleSetAs, rippleShare, textViewDescription, viewpager);
    }
    // id holds the lookup that failed, and it is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
