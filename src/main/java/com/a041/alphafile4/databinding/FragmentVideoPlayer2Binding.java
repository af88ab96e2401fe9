/*
 * Holds typed references to the views of the fragment_video_player2 layout, whose root is a
 * RelativeLayout that contains an ExoPlayer PlayerView. inflate builds the tree from
 * R.layout.fragment_video_player2 and passes its root to bind. bind checks each required child id
 * in turn and throws on the first one that is missing, so a returned instance has every field set.
 * The rootView and relativeLayout fields end up referring to the same root object.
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

public final class FragmentVideoPlayer2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adMobView;

  /**
   * Typed only as View, so bind accepts any view class under this id; only its absence makes bind
   * fail.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout dismissView;

  @NonNull
  public final ImageView imageViewAudioIcon;

  @NonNull
  public final LinearLayout linearLayoutTitle;

  @NonNull
  public final PlayerView playerView;

  /**
   * Not found by id: bind fills this field with the root itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textViewFilename;

  private FragmentVideoPlayer2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adMobView, @NonNull View backgroundView, @NonNull CardView cardView,
      @NonNull RelativeLayout dismissView, @NonNull ImageView imageViewAudioIcon,
      @NonNull LinearLayout linearLayoutTitle, @NonNull PlayerView playerView,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textViewFilename) {
    this.rootView = rootView;
    this.adMobView = adMobView;
    this.backgroundView = backgroundView;
    this.cardView = cardView;
    this.dismissView = dismissView;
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
  public static FragmentVideoPlayer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so a parent only contributes layout params here and bind
    // always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_video_player2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayer2Binding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this label with id still set to the missing view's id;
    // only a full pass reaches the return.
    missingId: {
      id = R.id.adMobView;
      RelativeLayout adMobView = ViewBindings.findChildViewById(rootView, id);
      if (adMobView == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.dismissView;
      RelativeLayout dismissView = ViewBindings.findChildViewById(rootView, id);
      if (dismissView == null) {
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
      // The view is looked up under the id player_view. A view with that id that is not a
      // PlayerView fails on the cast rather than being reported as missing.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups, and id is not updated because there
      // is nothing to find. A root that is not a RelativeLayout therefore fails with
      // ClassCastException before textViewFilename is checked.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.textViewFilename;
      TextView textViewFilename = ViewBindings.findChildViewById(rootView, id);
      if (textViewFilename == null) {
        break missingId;
      }

      return new FragmentVideoPlayer2Binding((RelativeLayout) rootView, adMobView, backgroundView,
          cardView, dismissView, imageViewAudioIcon, linearLayoutTitle, playerView, relativeLayout,
          textViewFilename);
    }
    // Example: with textViewFilename absent, id is R.id.textViewFilename, and its resource name is
    // appended to the fixed message of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
