/*
 * Plays a list of media files from the repository in one ExoPlayer, shows an "n/total" counter and
 * the file name, and lets the user mark files for deletion, share them or open them in another
 * app. onCreateView reads the start index and any saved state. initializePlayer builds one source
 * per file, concatenates them and seeks to the saved or starting item. releasePlayer copies the
 * position and track settings back into fields so the next initializePlayer resumes there. A
 * position listener keeps currentPosition in step with the playing item, and the marked list is
 * returned as the activity result on back.
 */
package com.a041.alphafile4.videoplayeractivity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.a041.alphafile4.R;
import com.a041.alphafile4.databinding.FragmentAudioPlayerBinding;
import com.a041.alphafile4.datasource.Injection;
import com.a041.alphafile4.datasource.RepositoryJava;
import com.a041.alphafile4.entities.AppEvent;
import com.a041.alphafile4.entities.FileUri;
import com.a041.alphafile4.entities.PositionToDelete;
import com.a041.alphafile4.util.FileUtils;
import com.a041.alphafile4.util.VariousRoutines;
import com.a041.alphafile4.utilJava.MyLog;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayerFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Bundle keys for the state kept across recreation; the next player resumes from these values.
     */
    private static final String KEY_TRACK_SELECTOR_PARAMETERS = "track_selector_parameters";
    private static final String KEY_WINDOW = "window";
    private static final String KEY_POSITION = "position";
    private static final String KEY_AUTO_PLAY = "auto_play";
    private static final String KEY_DELETION_LIST = "deletion_list";

    /**
     * Key for the index of the first item to play, used both in the fragment arguments and in the
     * activity's intent extras.
     */
    public static final String KEY_START_POSITION = "KEY_START_POSITION";
    private static final String LOG_TAG = "AudioPlayerFragment";

    /**
     * Track selection settings carried from one player instance to the next and through saved
     * state.
     */
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private Handler mainHandler;
    private BandwidthMeter bandwidthMeter;
    private FragmentAudioPlayerBinding binding;
    private DefaultTrackSelector trackSelector;

    private SimpleExoPlayer player;
    private DataSource.Factory mediaDataSourceFactory;
    private Timeline.Window window;

    /**
     * Resume state: whether playback should run, which item (window) to play and the offset in ms.
     * startWindow is C.INDEX_UNSET when there is nothing to resume.
     */
    private boolean startAutoPlay;
    private int startWindow;
    private long startPosition;
    /**
     * Index taken from the arguments, used as the first item when no window was saved.
     */
    private int startAudio = 0;
    /**
     * Index of the item whose counter, file name and delete tint are shown; the mark, share and
     * open-external actions act on it.
     */
    private int currentPosition; //current position in the list
    public static final String RESULT = "RESULT";
    public static final String AUDIO_LIST = "AUDIO_LIST"; //key in the intent

    private List<FileUri> videos = new ArrayList<>(); //list of audio to view

    //list of variable to be get back in the activity result
    private ArrayList<PositionToDelete> positionsToDeleteList = new ArrayList<>();

    /**
     * Makes the deletion hint toast show only on the first mark in this fragment instance; it is
     * not saved, so it resets when the fragment is recreated.
     */
    private boolean alreadyDisplayed = false;

    /**
     * The bundle should carry KEY_START_POSITION; without it getInt yields 0 and playback starts
     * at the first item.
     */
    public static AudioPlayerFragment newInsance(Bundle bundle) {


        AudioPlayerFragment fragment = new AudioPlayerFragment();
        fragment.setArguments(bundle);


        return fragment;

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {



        RepositoryJava repository = Injection.provideRepository2(getActivity());

        binding = FragmentAudioPlayerBinding.inflate(inflater,container,false);
        // The list comes from the repository; of the arguments, only the start index is read here.
        videos = repository.getMediaListFromFile();

        // The shown index and the fallback start index both begin at the argument value.
        currentPosition = startAudio = getArguments().getInt(KEY_START_POSITION);

        mainHandler = new Handler();
        bandwidthMeter = new DefaultBandwidthMeter();

        mediaDataSourceFactory = new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getActivity(), null));

        // A restored state brings back the exact window, offset and play/pause state, the shown
        // position and the marked files. A fresh start clears them, so initializePlayer falls back
        // to startAudio.
        if (savedInstanceState != null) {

            trackSelectorParameters = savedInstanceState.getParcelable(KEY_TRACK_SELECTOR_PARAMETERS);
            startAutoPlay = savedInstanceState.getBoolean(KEY_AUTO_PLAY);
            startWindow = savedInstanceState.getInt(KEY_WINDOW);
            startPosition = savedInstanceState.getLong(KEY_POSITION);
            // Shows the item that will be resumed; for example, saved window 2 makes the counter
            // read "3/n".
            if (startWindow != C.INDEX_UNSET) currentPosition = startWindow;
            // Saved as an ArrayList in onSaveInstanceState, so it is cast back to the same type
            // here.
            positionsToDeleteList = (ArrayList<PositionToDelete>) savedInstanceState.getSerializable(KEY_DELETION_LIST);
        } else {

            trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder().build();
            clearStartPosition();
        }

        return binding.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Sets the delete tint and counter for the starting item, including any marks restored
        // from saved state.
        checkPosition(currentPosition);
        binding.rippleDelete.setOnClickListener(v -> { markFileForDeletion();});

        binding.rippleShare.setOnClickListener(v -> sendShareIntent());
        // Opens whichever item is shown at click time, not at the time the listener was set.
        binding.rippleOpenExternal.setOnClickListener(v -> openFile(currentPosition));

        initAds();
    }

    @Override
    public void onStart() {
        super.onStart();

        // From API 24 the player lives from onStart to onStop; on older levels it lives from
        // onResume to onPause, matching onPause and onStop below.
        if (Util.SDK_INT > 23) {
            initializePlayer();

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        hideStatusBar();

        // The player == null check builds a player on API 24+ only when onStart has not made one,
        // so an instance from onStart is never built twice.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();

        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (Util.SDK_INT <= 23) {
            releasePlayer();

        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Refreshes the fields from the live player first. If the player was already released,
        // these calls do nothing and the values captured by releasePlayer are saved instead.
        updateTrackSelectorParameters();
        updateStartPosition();
        outState.putParcelable(KEY_TRACK_SELECTOR_PARAMETERS, trackSelectorParameters);
        outState.putBoolean(KEY_AUTO_PLAY, startAutoPlay);
        outState.putInt(KEY_WINDOW, startWindow);
        outState.putLong(KEY_POSITION, startPosition);
        outState.putSerializable(KEY_DELETION_LIST, positionsToDeleteList);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (Util.SDK_INT > 23) {
            releasePlayer();

        }

    }


    //***************************************************************
    // the player stuff
    //***************************************************************

    private void initializePlayer() {

            // Initialize the player.

            binding.playerView.requestFocus();

            // Each player gets a new track selector; the saved parameters carry the earlier
            // choices over.
            TrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            trackSelector = new DefaultTrackSelector(trackSelectionFactory);
            trackSelector.setParameters(trackSelectorParameters);
            player= ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);

            binding.playerView.setPlayer(player);

            // Audio has no video frames, so the view shows this music icon as artwork.
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_library_music_white_24px);
            binding.playerView.setDefaultArtwork(thumb);
            binding.playerView.setUseArtwork(true);

            //hide the status bar again when the controller gets hidden

            binding.playerView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
                @Override
                public void onVisibilityChange(int visibility) {
                    if (visibility == View.GONE) {

                        hideStatusBar();

                    }

                }
            });

            //no automatic hiding of the controller

            binding.playerView.setControllerShowTimeoutMs(0);
            // With the zero timeout above, the controls stay visible, and a touch does not hide
            // them either.
            binding.playerView.setControllerHideOnTouch(false);

        //concatenate videos

        MediaSource mediaSources[] = new MediaSource[videos.size()]; //dim array of mediasources
        // One source per file, in list order, so a window index equals the list index used by
        // currentPosition and positionsToDeleteList.
        for (int i = 0; i < videos.size(); i++)
        {
            mediaSources[i] = buildMediaSource(videos.get(i).getFileUri(getActivity()));
        }

        if (startWindow != C.INDEX_UNSET) {
            // Seeking happens before prepare, which is called with resetPosition false so this
            // position is kept. Example: saved window 2 at 15000 ms resumes the third file at 15
            // s.
            player.seekTo(startWindow, startPosition);
        } else {
            // C.TIME_UNSET seeks to the default start of the startAudio item.
            player.seekTo(startAudio, C.TIME_UNSET);
        }

        //mediaSource to be played
        MediaSource videoSource = mediaSources.length == 1 ? mediaSources[0] : new ConcatenatingMediaSource(mediaSources);
        player.prepare(videoSource, false,false);
        // True on a fresh start through clearStartPosition; otherwise the play or pause state
        // saved from the previous player.
        player.setPlayWhenReady(startAutoPlay);

        //end of concatenation

        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                MyLog.d(LOG_TAG,"onPositionDiscontinuity reason " + reason);

                //update descriptionText
                int newPosition = player.getCurrentWindowIndex();
                // Discontinuities include auto-advance to the next file and seeks across items. A
                // seek inside the same item keeps the index and skips the update.
                if (newPosition != currentPosition) {
                    currentPosition = newPosition;
                    initDescriptionText(currentPosition);
                    checkPosition(currentPosition);
                }


            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });



    }



    private MediaSource buildMediaSource(Uri uri) {

        // A progressive, extractor-based source that reads the file's URI through the
        // DefaultDataSourceFactory built in onCreateView.
        return new ExtractorMediaSource.Factory(mediaDataSourceFactory)
                .setExtractorsFactory(new DefaultExtractorsFactory())
                .createMediaSource(uri);

    }

    private void releasePlayer() {
        if (player != null) {
            // Track settings and position are captured before release. Nulling player lets
            // onResume build a new one, and nulling trackSelector keeps later updates from reading
            // it.
            updateTrackSelectorParameters();
            updateStartPosition();
            player.release();
            player = null;
            trackSelector = null;

        }

    }

    private void updateTrackSelectorParameters() {
        if (trackSelector != null) {
            trackSelectorParameters = trackSelector.getParameters();
        }
    }

    private void updateStartPosition() {
        if (player != null) {
            startAutoPlay = player.getPlayWhenReady();
            startWindow = player.getCurrentWindowIndex();
            // A negative content position is clamped to 0, so the stored offset can be used for a
            // seek.
            startPosition = Math.max(0, player.getContentPosition());
        }
    }


    private void clearStartPosition() {
        // Defaults for a fresh start: play at once, with no saved window and no saved offset.
        startAutoPlay = true;
        startWindow = C.INDEX_UNSET;
        startPosition = C.TIME_UNSET;
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();

        // Only the share button id is handled; any other id falls through and nothing happens.
        switch (id) {


            case R.id.btnShare:
                shareCurrentVideo();
                break;
        }

    }


    @Override
    public void onBackPressed() {


        // Returns the marked files under RESULT with RESULT_OK, even when the list is empty. The
        // activity calls this before finish, so the result is set in time.
        Intent intent = new Intent();
        intent.putExtra(RESULT,positionsToDeleteList);
        getActivity().setResult(Activity.RESULT_OK,intent);


    }

    private void shareCurrentVideo() {

        // Uses the player's current item rather than currentPosition, so the player must exist
        // when this runs.
        int currentVideoPosition = player.getCurrentWindowIndex();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, videos.get(currentVideoPosition).getFileUriForSharing(getActivity()));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType(VariousRoutines.getMimeType(videos.get(currentVideoPosition).getFilename()));
        startActivity(Intent.createChooser(shareIntent,getResources().getText(R.string.share)));

    }

    private void hideStatusBar() {
        View decorView = getActivity().getWindow().getDecorView();
// Hide the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        // Applied in onResume and again whenever the controller becomes GONE.
        decorView.setSystemUiVisibility(uiOptions);

    }

    private void markFileForDeletion() {

            PositionToDelete positionToDelete = new PositionToDelete();

            // Records the name, list index and path of the shown file; from Android Q the document
            // id is added too.
            positionToDelete.setFilename(videos.get(currentPosition).getFilename());
            positionToDelete.setPosition(currentPosition);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            positionToDelete.setFile(videos.get(currentPosition).getFilepath());
            positionToDelete.setDocId(videos.get(currentPosition).getDocId());

        } else {
            positionToDelete.setFile(videos.get(currentPosition).getFilepath());
        }


        setForDeletion(positionToDelete);

    }

    private void setForDeletion(PositionToDelete positionToDelete) {

        //check if image has already been marked for delete : if yes, unmark it

        boolean alreadyThere = false; //variable to know if positionToDelete was already in the arraylist

        // Entries match by list index only, so pressing delete again on the same item unmarks it.
        // Example: marking item 3 of 10 shows "4/10 (1)", and pressing again removes the mark and
        // shows "4/10".
        for (int i=0; i < positionsToDeleteList.size(); i++) {

            if (positionsToDeleteList.get(i).getPosition() == positionToDelete.getPosition()) { //the image (position) has already been marked for deletion

                // The loop breaks right after the removal, so it never goes on over the shifted
                // list.
                positionsToDeleteList.remove(i);
                alreadyThere = true;
                setIconDeleteColorToGray();
                initDescriptionText(currentPosition);
                break;

            }

        }

        if (!alreadyThere) { //mark it for deletion

            positionsToDeleteList.add(positionToDelete);
            setIconDeleteColorToRed();
            initDescriptionText(currentPosition);

            if (!alreadyDisplayed) {
                Toast.makeText(getActivity(), getResources().getString(R.string.image_deletion_message), Toast.LENGTH_SHORT).show();
                alreadyDisplayed = true;

            }

        }


    }

    /**
     * Tints the delete icon red when the given index is marked, and white otherwise. With an empty
     * list the loop does not run and the tint is left unchanged. It then refreshes the counter
     * text.
     */
    private void checkPosition(int currentPosition) {

        //check if current position corresponds to a filetodelete and set the delete icon to red or gray if corresponds of not

        for (int i = 0; i < positionsToDeleteList.size(); i++) {

            if (currentPosition == positionsToDeleteList.get(i).getPosition()) {


                //turn the delete icon to red

                setIconDeleteColorToRed();
                break;

            } else setIconDeleteColorToGray();


        }

        //change text because number of file to delete has changed

        initDescriptionText(currentPosition);

    }

    private void setIconDeleteColorToRed() {

        // SRC_IN replaces the icon's colours with the tint and keeps its shape from the alpha
        // channel.
        DrawableCompat.setTint(
                binding.imageViewDelete.getDrawable(),
                ContextCompat.getColor(getActivity(), R.color.rouge_video)
        );
        DrawableCompat.setTintMode(binding.imageViewDelete.getDrawable(), PorterDuff.Mode.SRC_IN);

    }

    private void setIconDeleteColorToGray() {

        // The unmarked look uses the white colour resource.
        DrawableCompat.setTint(
                binding.imageViewDelete.getDrawable(),
                ContextCompat.getColor(getActivity(), R.color.white)
        );
        DrawableCompat.setTintMode(binding.imageViewDelete.getDrawable(), PorterDuff.Mode.SRC_IN);

    }

    private void initDescriptionText(int position) {

        // Also updates the field, so a caller passing an index changes which item the actions
        // operate on.
        this.currentPosition = position; //use in other routines
        // Builds "<index+1>/<total>", plus " (<marked count>)" when anything is marked. Example:
        // index 0 of 5 with 2 marked gives "1/5 (2)".
        String textDescription = String.valueOf((position+1) + "/" + String.valueOf(videos.size()));
        if (positionsToDeleteList != null && positionsToDeleteList.size() > 0) textDescription = textDescription + " (" + String.valueOf(positionsToDeleteList.size()) + ")";
        binding.textViewDescription.setText(textDescription);

        binding.textViewFilename.setText(FileUtils.getNameWithExtension(videos.get(currentPosition).getFilename()));


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner made in initAds goes with the view.
        ((AdView) binding.adMobView.getChildAt(0)).destroy();
        // Drops the view binding once the view is gone; the next onCreateView inflates a new one.
        binding = null;
    }


    private void sendShareIntent() {
        AppEvent.logEvent(getActivity(),"SHARE_ON_AUDIO_PLAYER");
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, videos.get(currentPosition).getFileUriForSharing(getActivity()));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        String mimetype = VariousRoutines.getMimeType(videos.get(currentPosition).getFilename());
        shareIntent.setType(mimetype != null ? mimetype : "*/*");
        startActivity(Intent.createChooser(shareIntent,getResources().getText(R.string.share)));

    }

    private void openFile(int position) {
        AppEvent.logEvent(getActivity(),"OPEN_EXTERNAL_IN_AUDIO_PLAYER");
        Uri videoUri = videos.get(position).getFileUriForSharing(getActivity());
        Intent videoIntent = new Intent(Intent.ACTION_VIEW);
        String mimetype = VariousRoutines.getMimeType(videos.get(position).getFilename());

        // OPUS files get "audio/opus" explicitly; other files use the type derived from their
        // name.
        videoIntent.setDataAndType(videoUri, "OPUS".equalsIgnoreCase(FileUtils.getExtensionNoDot(videos.get(position).getFilename())) ? "audio/opus" : mimetype);
        videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // If no app can open the type, a long toast is shown and the exception is not rethrown.
        try {
            startActivity(videoIntent);

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(),getResources().getString(R.string.no_handler_for_file),Toast.LENGTH_LONG).show();

        }


    }

    private void initAds() {

        // The banner is built and loaded first, and then its container is hidden if no-ads mode or
        // the preference turns ads off. The banner is added as the container's first child, which
        // onDestroyView relies on.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = new AdView(getActivity());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_viewer_ad_unit_id));
        binding.adMobView.addView(adView);
        adView.loadAd(adRequest);

        // Hide the ads  - isNoAdsMode
        if (VariousRoutines.isNoAdsModeActivated(getActivity())
                || VariousRoutines.disableAdsPreferecence(getActivity())) {
            binding.adMobView.setVisibility(View.GONE);
        }
    }



}
