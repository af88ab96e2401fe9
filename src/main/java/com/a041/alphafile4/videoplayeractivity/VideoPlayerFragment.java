/*
 * Takes the first FileUri from the "VIDEO_LIST" argument and plays it with an ExoPlayer. The
 * player is built in onStart and released in onStop, and startPosition carries the playback
 * position across that cycle so a restart resumes where it stopped. Audio MIME types keep the name
 * card visible, while any other type hides it. A banner ad goes into adMobView, which stays hidden
 * when no-ads mode or the ads preference is on, and onDestroyView destroys it.
 */
package com.a041.alphafile4.videoplayeractivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a041.alphafile4.R;
import com.a041.alphafile4.databinding.FragmentVideoPlayerBinding;
import com.a041.alphafile4.entities.FileUri;
import com.a041.alphafile4.util.FileUtils;
import com.a041.alphafile4.util.VariousRoutines;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

/**
 * Plays the one file of "VIDEO_LIST". For an audio file the card with its name is shown over the
 * player.
 */
public class VideoPlayerFragment extends BaseFragment {

    private FragmentVideoPlayerBinding binding;
    private SimpleExoPlayer player;
    private FileUri video;
    /**
     * Playback position in milliseconds saved by releasePlayer; it starts at 0, so the first start
     * plays from the beginning.
     */
    private long startPosition;

    public static VideoPlayerFragment newInsance(Bundle bundle) {
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        // The bundle must hold "VIDEO_LIST" as a serializable List of FileUri for onCreateView to
        // read.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentVideoPlayerBinding.inflate(inflater, container, false);
        List<FileUri> videos = (List<FileUri>) getArguments().getSerializable("VIDEO_LIST");
        // The list needs at least one entry, and entries after the first are ignored.
        video = videos.get(0);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String mimetype = VariousRoutines.getMimeType(video.getFilename());
        // A null MIME type (an unknown extension) counts as non-audio, so the card is hidden.
        if (mimetype != null && mimetype.startsWith("audio")) {
            binding.textViewFilename.setText(FileUtils.getNameWithExtension(video.getFilename()));
        } else {
            binding.cardView.setVisibility(View.GONE);
        }

        initAds();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Creating here and releasing in onStop gives each visible period a fresh player; the two
        // calls must stay paired.
        initializePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        releasePlayer();
    }

    private void initializePlayer() {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter()));
        player = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);
        binding.playerView.setPlayer(player);

        MediaSource mediaSource = new ExtractorMediaSource.Factory(new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getActivity(), null)))
                .setExtractorsFactory(new DefaultExtractorsFactory())
                .createMediaSource(video.getFileUri(getActivity()));
        // The seek comes before prepare, and resetPosition is false, so the seek is kept: stopped
        // at 12000 ms, playback resumes at 12000 ms.
        player.seekTo(0, startPosition);
        player.prepare(mediaSource, false, false);
        player.setPlayWhenReady(true);
    }

    private void releasePlayer() {
        if (player != null) {
            // Clamped so startPosition is never negative; setting player to null makes a second
            // call do nothing.
            startPosition = Math.max(0, player.getContentPosition());
            player.release();
            player = null;
        }
    }

    private void initAds() {
        AdView adView = new AdView(getActivity());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_viewer_ad_unit_id));
        // The ad view must stay the first child of adMobView, because onDestroyView fetches it
        // with getChildAt(0).
        binding.adMobView.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());

        if (VariousRoutines.isNoAdsModeActivated(getActivity())
                || VariousRoutines.disableAdsPreferecence(getActivity())) {
            binding.adMobView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((AdView) binding.adMobView.getChildAt(0)).destroy();
        // Cleared only after the ad is destroyed, since that step reaches the ad through binding;
        // onCreateView inflates a new one.
        binding = null;
    }
}
