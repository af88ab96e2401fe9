/*
 * Holds typed references to the views of the fragment_mainv2 layout, whose root is a ScrollView.
 * Callers get an instance in one of two ways: inflate builds the tree from
 * R.layout.fragment_mainv2 and passes its root to bind, or they call bind directly on a tree they
 * already have. bind looks up every required child id in a fixed order. It either returns an
 * instance with all public fields set or throws an exception naming the first id it could not
 * find. The layoutSizeStatus child is wrapped in its own LayoutSizeStatusBinding rather than kept
 * as a raw view.
 */
package com.a041.alphafile4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.a041.alphafile4.R;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Instances come only from bind through the private constructor, and every reference is final, so
 * one instance describes exactly one view tree for its whole life.
 */
public final class FragmentMainv2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as ScrollView because bind casts the root to
   * that type before construction.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TemplateView admobNativeTemplate;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final CardView cardviewSavedMedia;

  @NonNull
  public final CardView cardviewSelectWhatsapp;

  @NonNull
  public final CardView cardviewStatus;

  @NonNull
  public final CardView cardviewUsedSize;

  @NonNull
  public final NativeAdLayout facebookNativeAdLayout;

  @NonNull
  public final CardView facebookNativeAdsViewId;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  /**
   * Holds the nested binding for that subtree, not a View; reach the subtree's own children
   * through this object's fields.
   */
  @NonNull
  public final LayoutSizeStatusBinding layoutSizeStatus;

  @NonNull
  public final LinearLayout linearLayoutSavedMedia;

  @NonNull
  public final LinearLayout linearLayoutStatus;

  @NonNull
  public final LinearLayout linearResume;

  @NonNull
  public final Spinner spinnerSelectApp;

  @NonNull
  public final TextView textViewCopyRight;

  @NonNull
  public final TextView textViewHint2;

  @NonNull
  public final CardView view2;

  @NonNull
  public final CardView view3;

  /**
   * Only bind calls this, after it has checked each child argument for null, so the constructor
   * just stores them.
   */
  private FragmentMainv2Binding(@NonNull ScrollView rootView,
      @NonNull TemplateView admobNativeTemplate, @NonNull LinearLayout bannerContainer,
      @NonNull CardView cardviewSavedMedia, @NonNull CardView cardviewSelectWhatsapp,
      @NonNull CardView cardviewStatus, @NonNull CardView cardviewUsedSize,
      @NonNull NativeAdLayout facebookNativeAdLayout, @NonNull CardView facebookNativeAdsViewId,
      @NonNull ImageView imageView, @NonNull ImageView imageView2,
      @NonNull LayoutSizeStatusBinding layoutSizeStatus,
      @NonNull LinearLayout linearLayoutSavedMedia, @NonNull LinearLayout linearLayoutStatus,
      @NonNull LinearLayout linearResume, @NonNull Spinner spinnerSelectApp,
      @NonNull TextView textViewCopyRight, @NonNull TextView textViewHint2, @NonNull CardView view2,
      @NonNull CardView view3) {
    this.rootView = rootView;
    this.admobNativeTemplate = admobNativeTemplate;
    this.bannerContainer = bannerContainer;
    this.cardviewSavedMedia = cardviewSavedMedia;
    this.cardviewSelectWhatsapp = cardviewSelectWhatsapp;
    this.cardviewStatus = cardviewStatus;
    this.cardviewUsedSize = cardviewUsedSize;
    this.facebookNativeAdLayout = facebookNativeAdLayout;
    this.facebookNativeAdsViewId = facebookNativeAdsViewId;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.layoutSizeStatus = layoutSizeStatus;
    this.linearLayoutSavedMedia = linearLayoutSavedMedia;
    this.linearLayoutStatus = linearLayoutStatus;
    this.linearResume = linearResume;
    this.spinnerSelectApp = spinnerSelectApp;
    this.textViewCopyRight = textViewCopyRight;
    this.textViewHint2 = textViewHint2;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * Returns the same object that was handed to bind, narrowed to ScrollView; this is the view to
   * attach or return as the layout's root.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentMainv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching. A non-null parent still supplies layout params
    // for the root. Attaching happens through the explicit addView below, so the value given to
    // bind is the inflated root itself and not the parent the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_mainv2, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainv2Binding bind(@NonNull View rootView) {
    // Holds the resource id being looked up. Each step writes it before its lookup, so after a
    // break out of the block it still names the view that was not found.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below it;
    // finishing every lookup returns from inside the block.
    missingId: {
      id = R.id.admobNativeTemplate;
      // findChildViewById searches the root's descendants and yields null when no view has the id.
      // The result is cast to the declared type, so a view of another class under that id fails
      // with ClassCastException instead of being reported as missing.
      TemplateView admobNativeTemplate = ViewBindings.findChildViewById(rootView, id);
      if (admobNativeTemplate == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several ids are absent only the earliest one in
      // this sequence is reported.
      id = R.id.banner_container;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.cardviewSavedMedia;
      CardView cardviewSavedMedia = ViewBindings.findChildViewById(rootView, id);
      if (cardviewSavedMedia == null) {
        break missingId;
      }

      id = R.id.cardviewSelectWhatsapp;
      CardView cardviewSelectWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (cardviewSelectWhatsapp == null) {
        break missingId;
      }

      id = R.id.cardview_status;
      CardView cardviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardviewStatus == null) {
        break missingId;
      }

      id = R.id.cardview_used_size;
      CardView cardviewUsedSize = ViewBindings.findChildViewById(rootView, id);
      if (cardviewUsedSize == null) {
        break missingId;
      }

      id = R.id.facebookNativeAdLayout;
      NativeAdLayout facebookNativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (facebookNativeAdLayout == null) {
        break missingId;
      }

      id = R.id.facebook_native_ads_view_id;
      CardView facebookNativeAdsViewId = ViewBindings.findChildViewById(rootView, id);
      if (facebookNativeAdsViewId == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.layoutSizeStatus;
      // Looked up as a plain View because it becomes the root handed to
      // LayoutSizeStatusBinding.bind, not a typed field of this class.
      View layoutSizeStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutSizeStatus == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups here, so if it throws, that happens
      // before any later missing id in this method would be reported.
      LayoutSizeStatusBinding binding_layoutSizeStatus = LayoutSizeStatusBinding.bind(layoutSizeStatus);

      id = R.id.linearLayoutSavedMedia;
      LinearLayout linearLayoutSavedMedia = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSavedMedia == null) {
        break missingId;
      }

      id = R.id.linearLayoutStatus;
      LinearLayout linearLayoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutStatus == null) {
        break missingId;
      }

      id = R.id.linear_resume;
      LinearLayout linearResume = ViewBindings.findChildViewById(rootView, id);
      if (linearResume == null) {
        break missingId;
      }

      id = R.id.spinnerSelectApp;
      Spinner spinnerSelectApp = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSelectApp == null) {
        break missingId;
      }

      id = R.id.textViewCopyRight;
      TextView textViewCopyRight = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopyRight == null) {
        break missingId;
      }

      id = R.id.textViewHint2;
      TextView textViewHint2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewHint2 == null) {
        break missingId;
      }

      id = R.id.view2;
      CardView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      CardView view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after every child lookup has succeeded, so a
      // missing child is reported before a wrong root type would be.
      return new FragmentMainv2Binding((ScrollView) rootView, admobNativeTemplate, bannerContainer,
          cardviewSavedMedia, cardviewSelectWhatsapp, cardviewStatus, cardviewUsedSize,
          facebookNativeAdLayout, facebookNativeAdsViewId, imageView, imageView2,
          binding_layoutSizeStatus, linearLayoutSavedMedia, linearLayoutStatus, linearResume,
          spinnerSelectApp, textViewCopyRight, textViewHint2, view2, view3);
    }
    // Example: if banner_container is absent, id still holds R.id.banner_container.
    // getResourceName turns it into its full package:type/entry name, and the message becomes
    // "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching this point means the inflated tree and this class disagree on a required id.
    // Checking stops at the first miss, so each call reports only one id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
