/*
 * Gives typed access to the exo_playback_control_view2 layout: a LinearLayout root holding
 * playback controls. These are two time text views, a DefaultTimeBar from the ExoPlayer UI library
 * and eight image buttons. The inflate overloads build the tree and call bind, which finds the
 * eleven child views by their exo_ ids in a fixed order and fails on the first missing one.
 * linearLayoutMp3Control is not looked up: it is the root itself, so it and getRoot return the
 * same view.
 */
package com.a041.alphafile4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.a041.alphafile4.R;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class ExoPlaybackControlView2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are camel-case forms of the layout ids, for example exoDuration for
   * R.id.exo_duration.
   */
  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoNext;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final ImageButton exoPrev;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRepeatToggle;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final ImageButton exoShuffle;

  /**
   * Same object as rootView; bind fills it with the cast root rather than with a lookup.
   */
  @NonNull
  public final LinearLayout linearLayoutMp3Control;

  private ExoPlaybackControlView2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView exoDuration, @NonNull ImageButton exoFfwd, @NonNull ImageButton exoNext,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull ImageButton exoPrev, @NonNull DefaultTimeBar exoProgress,
      @NonNull ImageButton exoRepeatToggle, @NonNull ImageButton exoRew,
      @NonNull ImageButton exoShuffle, @NonNull LinearLayout linearLayoutMp3Control) {
    // Stores references only; no view state is read or changed.
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoNext = exoNext;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoPrev = exoPrev;
    this.exoProgress = exoProgress;
    this.exoRepeatToggle = exoRepeatToggle;
    this.exoRew = exoRew;
    this.exoShuffle = exoShuffle;
    this.linearLayoutMp3Control = linearLayoutMp3Control;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlaybackControlView2Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller is responsible for placing it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlaybackControlView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the LinearLayout root, which bind needs to cast; the parent only
    // provides layout parameters.
    View root = inflater.inflate(R.layout.exo_playback_control_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlaybackControlView2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order from exo_duration to exo_shuffle, and each one leaves the
      // block on null.
      TextView exoDuration = ViewBindings.findChildViewById(rootView, R.id.exo_duration);
      if (exoDuration == null) {
        id = R.id.exo_duration;
        break missingId;
      }
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, R.id.exo_ffwd);
      if (exoFfwd == null) {
        id = R.id.exo_ffwd;
        break missingId;
      }
      ImageButton exoNext = ViewBindings.findChildViewById(rootView, R.id.exo_next);
      if (exoNext == null) {
        id = R.id.exo_next;
        break missingId;
      }
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, R.id.exo_pause);
      if (exoPause == null) {
        id = R.id.exo_pause;
        break missingId;
      }
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, R.id.exo_play);
      if (exoPlay == null) {
        id = R.id.exo_play;
        break missingId;
      }
      TextView exoPosition = ViewBindings.findChildViewById(rootView, R.id.exo_position);
      if (exoPosition == null) {
        id = R.id.exo_position;
        break missingId;
      }
      ImageButton exoPrev = ViewBindings.findChildViewById(rootView, R.id.exo_prev);
      if (exoPrev == null) {
        id = R.id.exo_prev;
        break missingId;
      }
      // The generic lookup casts to DefaultTimeBar, so a different view type under exo_progress
      // throws ClassCastException rather than a missing-id error.
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, R.id.exo_progress);
      if (exoProgress == null) {
        id = R.id.exo_progress;
        break missingId;
      }
      ImageButton exoRepeatToggle = ViewBindings.findChildViewById(rootView, R.id.exo_repeat_toggle);
      if (exoRepeatToggle == null) {
        id = R.id.exo_repeat_toggle;
        break missingId;
      }
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, R.id.exo_rew);
      if (exoRew == null) {
        id = R.id.exo_rew;
        break missingId;
      }
      ImageButton exoShuffle = ViewBindings.findChildViewById(rootView, R.id.exo_shuffle);
      if (exoShuffle == null) {
        id = R.id.exo_shuffle;
        break missingId;
      }
      // findChildViewById searches only below the root, so the root is taken by cast instead of by
      // id. A root that is not a LinearLayout fails here, after all eleven lookups have succeeded.
      LinearLayout linearLayoutMp3Control = (LinearLayout) rootView;

      return new ExoPlaybackControlView2Binding((LinearLayout) rootView, exoDuration, exoFfwd,
          exoNext, exoPause, exoPlay, exoPosition, exoPrev, exoProgress, exoRepeatToggle, exoRew,
          exoShuffle, linearLayoutMp3Control);
    }
    // Example: if exo_prev is missing, six lookups have already succeeded. The message names
    // exo_prev, and the four later controls are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
