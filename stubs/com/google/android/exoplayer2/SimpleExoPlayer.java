// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.SimpleExoPlayer. It decodes nothing: it
// keeps the prepared media list (one window per media file, a ConcatenatingMediaSource opened up in
// order), the current window and position, the play state, and tells its listeners as the
// 2.9-2.11 player does: a seek and a play-state change at once, the prepared timeline and the ready
// state on the main looper. The position moves only by seeks.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<MediaSource> windows = new ArrayList<>();
    private int windowIndex;
    private long positionMs;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;

    SimpleExoPlayer() {
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        windows.clear();
        addWindows(mediaSource);
        if (resetPosition) {
            windowIndex = 0;
            positionMs = 0;
        }
        playbackState = STATE_READY;
        Timeline timeline = new Timeline(windows.size());
        handler.post(() -> {
            for (Player.EventListener listener : listeners) {
                listener.onTimelineChanged(timeline, null, TIMELINE_CHANGE_REASON_PREPARED);
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        });
    }

    private void addWindows(MediaSource mediaSource) {
        if (mediaSource instanceof ConcatenatingMediaSource) {
            ConcatenatingMediaSource concatenated = (ConcatenatingMediaSource) mediaSource;
            for (int i = 0; i < concatenated.getSize(); i++) addWindows(concatenated.getMediaSource(i));
        } else {
            windows.add(mediaSource);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        for (Player.EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, playbackState);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /** positionMs C.TIME_UNSET: the window's start. */
    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = positionMs == C.TIME_UNSET ? 0 : positionMs;
        for (Player.EventListener listener : listeners) listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    public long getCurrentPosition() {
        return positionMs;
    }

    public long getContentPosition() {
        return positionMs;
    }

    /** The player says nothing more once released. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        windows.clear();
        playbackState = STATE_IDLE;
    }
}
