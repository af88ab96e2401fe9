// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.ui.PlayerView: a plain frame that holds
// its player and its settings (it draws no video and no controls of its own).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {

    private Player player;
    private Bitmap defaultArtwork;
    private boolean useArtwork = true;
    private PlayerControlView.VisibilityListener controllerVisibilityListener;
    private int controllerShowTimeoutMs = 5000;
    private boolean controllerHideOnTouch = true;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Only stores the player; ExoPlayer's view also attaches its video surface and controller to
     * it.
     */
    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setDefaultArtwork(Bitmap defaultArtwork) {
        this.defaultArtwork = defaultArtwork;
    }

    public void setUseArtwork(boolean useArtwork) {
        this.useArtwork = useArtwork;
    }

    /**
     * Stored but never called, as no controller shows or hides.
     */
    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
        controllerVisibilityListener = listener;
    }

    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        this.controllerShowTimeoutMs = controllerShowTimeoutMs;
    }

    public void setControllerHideOnTouch(boolean controllerHideOnTouch) {
        this.controllerHideOnTouch = controllerHideOnTouch;
    }
}
