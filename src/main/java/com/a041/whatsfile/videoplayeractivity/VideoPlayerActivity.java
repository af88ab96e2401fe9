/*
 * Hosts a single playback fragment chosen from the launching intent: a non-null "VIDEO_LIST" extra
 * selects VideoPlayerFragment, otherwise AudioPlayerFragment. Either one receives the video list,
 * audio list and start position in one argument bundle. Back stops playback in every
 * PlaybackFragment before finishing, and the Up button finishes the activity.
 */
package com.a041.whatsfile.videoplayeractivity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.a041.alphafile2.R;

import com.a041.whatsfile.player.AudioPlayerFragment;
import com.a041.whatsfile.player.PlaybackFragment;
import com.a041.whatsfile.player.VideoPlayerFragment;

import java.util.ArrayList;

public class VideoPlayerActivity extends AppCompatActivity {

    public static final String TAG = VideoPlayerActivity.class.getSimpleName();

    public Bundle args;
    public FragmentManager fragmentManager;

    @Override
    public void onBackPressed() {
        // Playback is stopped explicitly and finish is called instead of the default back
        // handling, which would first pop the fragment added to the back stack and leave an empty
        // container.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment instanceof PlaybackFragment) {
                ((PlaybackFragment) fragment).stopPlayback();
            }
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_video_player);

        ArrayList<String> videoPaths = getIntent().getStringArrayListExtra("VIDEO_LIST");
        ArrayList<String> audioPaths = getIntent().getStringArrayListExtra("AUDIO_LIST");
        // A missing start position defaults to 0.
        int startIndex = getIntent().getIntExtra("KEY_START_POSITION", 0);

        args = new Bundle();
        args.putStringArrayList("VIDEO_LIST", videoPaths);
        args.putStringArrayList("AUDIO_LIST", audioPaths);
        args.putInt("KEY_START_POSITION", startIndex);

        fragmentManager = getSupportFragmentManager();

        if (videoPaths != null) {
            // On recreation, such as a rotation, the FragmentManager restores the fragment under
            // this tag, so the lookup keeps a second one from being added.
            VideoPlayerFragment playerFragment = (VideoPlayerFragment) fragmentManager.findFragmentByTag("TAG_VIDEO_PLAYER_FRAGMENT");

            if (playerFragment == null) {
                VideoPlayerFragment fragment = new VideoPlayerFragment();
                fragment.setArguments(args);
                fragmentManager.beginTransaction()
                        .add(R.id.container, fragment, "TAG_VIDEO_PLAYER_FRAGMENT")
                        .addToBackStack(null).commit();
            }
        } else {
            // The audio fragment shares the same tag, so the same guard applies to it.
            AudioPlayerFragment playerFragment = (AudioPlayerFragment) fragmentManager.findFragmentByTag("TAG_VIDEO_PLAYER_FRAGMENT");
            if (playerFragment == null) {
                AudioPlayerFragment fragment = new AudioPlayerFragment();
                fragment.setArguments(args);
                fragmentManager.beginTransaction()
                        .add(R.id.container, fragment, "TAG_VIDEO_PLAYER_FRAGMENT")
                        .addToBackStack(null).commit();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(menuItem);
    }
}
