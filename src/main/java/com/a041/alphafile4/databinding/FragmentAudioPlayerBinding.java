/*
 * Gives typed access to the views of the audio player screen, so callers do not look each one up.
 * Callers use inflate, or call bind on a view that is already inflated. Both paths end in bind,
 * which fetches all eight required views in a fixed order, casts the root and calls the private
 * constructor. If a view is missing, bind throws before any object exists, so an instance always
 * has every field set. Nothing is cached: each call to bind builds a new object from the views it
 * is given.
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

import com.a041.alphafile4.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Holds the views of R.layout.fragment_audio_player: the player, the file texts, the delete, share
 * and open buttons and the banner holder under a RelativeLayout root.
 */
public final class FragmentAudioPlayerBinding implements ViewBinding {
  /**
   * The inflated root itself; getRoot returns it, and every public field is a view found below it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adMobView;

  @NonNull
  public final ImageView imageViewDelete;

  /**
   * Bound from the id player_view, the only snake_case id this class looks up; the lookup must use
   * that exact id.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final MaterialRippleLayout rippleDelete;

  @NonNull
  public final MaterialRippleLayout rippleOpenExternal;

  @NonNull
  public final MaterialRippleLayout rippleShare;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewFilename;

  /**
   * Only bind calls this, and only after all eight lookups returned a view, so the non-null
   * annotations hold for every instance.
   */
  private FragmentAudioPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adMobView, @NonNull ImageView imageViewDelete,
      @NonNull PlayerView playerView, @NonNull MaterialRippleLayout rippleDelete,
      @NonNull MaterialRippleLayout rippleOpenExternal, @NonNull MaterialRippleLayout rippleShare,
      @NonNull TextView textViewDescription, @NonNull TextView textViewFilename) {
    this.rootView = rootView;
    this.adMobView = adMobView;
    this.imageViewDelete = imageViewDelete;
    this.playerView = playerView;
    this.rippleDelete = rippleDelete;
    this.rippleOpenExternal = rippleOpenExternal;
    this.rippleShare = rippleShare;
    this.textViewDescription = textViewDescription;
    this.textViewFilename = textViewFilename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only lends layout params, and attaching with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if bind throws, the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAudioPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so after a break id names exactly the view that
      // failed. For example, if rippleShare is absent, the five lookups before it pass, id holds
      // R.id.rippleShare, and the message names that entry.
      id = R.id.adMobView;
      // The generic result is cast on assignment, so a view of another class under this id throws
      // ClassCastException here instead of giving null.
      RelativeLayout adMobView = ViewBindings.findChildViewById(rootView, id);
      if (adMobView == null) {
        break missingId;
      }

      id = R.id.imageViewDelete;
      ImageView imageViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDelete == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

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

      id = R.id.textViewFilename;
      TextView textViewFilename = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilename == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentAudioPlayerBinding((RelativeLayout) rootView, adMobView, imageViewDelete,
          playerView, rippleDelete, rippleOpenExternal, rippleShare, textViewDescription,
          textViewFilename);
    }
    // getResourceName returns the full package:type/entry name of the id; an id the resources do
    // not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The return inside the labelled block is the only normal exit, so reaching this line always
    // means a lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
