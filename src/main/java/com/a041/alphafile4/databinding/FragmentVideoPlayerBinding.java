/*
 * Holds typed references to the views of the fragment_video_player layout, whose root is a
 * RelativeLayout that contains an ExoPlayer PlayerView. inflate builds the tree from
 * R.layout.fragment_video_player and hands its root to bind. bind checks the required child ids in
 * a fixed order and either returns an instance with all fields set or throws on the first missing
 * id. The relativeLayout field and getRoot give back the same root object.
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
import com.google.android.exoplayer2.ui.PlayerView;

public final class FragmentVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adMobView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewAudioIcon;

  @NonNull
  public final LinearLayout linearLayoutTitle;

  @NonNull
  public final PlayerView playerView;

  /**
   * Set by bind from the root itself rather than from a child lookup, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textViewFilename;

  private FragmentVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adMobView, @NonNull CardView cardView,
      @NonNull ImageView imageViewAudioIcon, @NonNull LinearLayout linearLayoutTitle,
      @NonNull PlayerView playerView, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView textViewFilename) {
    this.rootView = rootView;
    this.adMobView = adMobView;
    this.cardView = cardView;
    this.imageViewAudioIcon = imageViewAudioIcon;
    this.linearLayoutTitle = linearLayoutTitle;
    this.playerView = playerView;
    this.relativeLayout = relativeLayout;
    this.textViewFilename = textViewFilename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a parent only shapes the root's layout params, and the addView
    // below performs the attach so that bind works on the root.
    View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the view that was not found
    // for the error message.
    int id;
    missingId: {
      id = R.id.adMobView;
      // findChildViewById looks only below the root and returns null when the id is absent, which
      // is what triggers the break.
      RelativeLayout adMobView = ViewBindings.findChildViewById(rootView, id);
      if (adMobView == null) {
        break missingId;
      }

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

      id = R.id.linearLayoutTitle;
      LinearLayout linearLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTitle == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Cast in the middle of the lookups without updating id. A root of another type fails with
      // ClassCastException before the later textViewFilename check runs.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.textViewFilename;
      TextView textViewFilename = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilename == null) {
        break missingId;
      }

      return new FragmentVideoPlayerBinding((RelativeLayout) rootView, adMobView, cardView,
          imageViewAudioIcon, linearLayoutTitle, playerView, relativeLayout, textViewFilename);
    }
    // Builds the message from the resource name of the first missing id and throws a
    // NullPointerException, so each call reports at most one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
