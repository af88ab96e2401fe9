/*
 * Binds activity_detail_with_tabs to typed view fields under a LinearLayout root, covering a
 * ViewPager2, a TabLayout and a toolbar. inflate builds the tree, adds it to the parent only when
 * attachToParent is set, and passes the root to bind. bind either returns the binding or throws a
 * NullPointerException naming the first of pager, tabLayout and toolbar it cannot find.
 */
package com.a041.alphafile4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.a041.alphafile4.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityDetailWithTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDetailWithTabsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailWithTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailWithTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument inflate reaches this point with a null parent and false, so addView is
    // skipped for it.
    View root = inflater.inflate(R.layout.activity_detail_with_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailWithTabsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    missingId: {
      // mainLayout is the root itself, cast without a lookup, so it can never be reported missing
      // and is the same object getRoot returns. A root that is not a LinearLayout throws
      // ClassCastException here, before any id is checked.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDetailWithTabsBinding((LinearLayout) rootView, mainLayout, pager, tabLayout,
          toolbar);
    }
    // id still holds the lookup that failed, so the message names that view's resource rather than
    // an earlier one that was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
