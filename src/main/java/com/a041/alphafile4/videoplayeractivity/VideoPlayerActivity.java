/*
 * Hosts one player fragment, chosen from the launching intent. It copies the video list, the audio
 * list and the start index into a bundle, adds the video fragment when a video list is present and
 * the audio fragment otherwise, and asks every BaseFragment to set its result before finishing on
 * back.
 */
package com.a041.alphafile4.videoplayeractivity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.a041.alphafile4.R;
import com.a041.alphafile4.entities.FileUri;
import com.a041.alphafile4.utilJava.MyLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoPlayerActivity extends AppCompatActivity {

    FragmentManager mFragmentManager;
    private static final String LOG_TAG = "VideoPlayerActivity";

    private static final String TAG_VIDEO_PLAYER_FRAGMENT = "TAG_VIDEO_PLAYER_FRAGMENT";

    public static final String PLAYER_TYPE = "PLAYER_TYPE";
    public static final int AUDIO_TYPE = 0;
    public static final int VIDEO_TYPE = 1;
    Bundle bundle;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.content_video_player);


        // A present VIDEO_LIST selects the video player; null selects the audio player.
        List<FileUri> videos = (ArrayList<FileUri>) getIntent().getSerializableExtra("VIDEO_LIST");
        ArrayList<String> audio = getIntent().getStringArrayListExtra(AudioPlayerFragment.AUDIO_LIST);
        int startPosition = getIntent().getIntExtra(AudioPlayerFragment.KEY_START_POSITION,0);

        bundle = new Bundle();
        bundle.putSerializable("VIDEO_LIST", (Serializable) videos);
        bundle.putStringArrayList(AudioPlayerFragment.AUDIO_LIST,audio);

        bundle.putInt(AudioPlayerFragment.KEY_START_POSITION, startPosition);

        mFragmentManager = getSupportFragmentManager();

        // After recreation the same intent picks the same mode, so the tagged fragment found later
        // has the matching type.
        if (videos != null) startVideoPlayer(); else startAudioPlayer();

    }

    @Override
    public void onBackPressed() {

        //go through the fragment and tell every one of them to execute his object handler method

        tellFragments();
        // The fragments run first so their result is set before finishing. super.onBackPressed is
        // not called, so the back stack is not popped first.
        finish();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The up button finishes directly, without asking the fragments to set a result.
            case android.R.id.home:
                finish();
                break;


        }

        return super.onOptionsItemSelected(item);
    }

    private void tellFragments() {

        //go through the fragment and tell every one of them to run his onBackPressed method
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if(fragment != null && fragment instanceof BaseFragment){
                ((BaseFragment)fragment).onBackPressed();
            }
        }

    }

    private void startVideoPlayer() {

        // A fragment already restored under this tag is reused; a new one is added only when none
        // exists, which avoids stacking a second player after recreation.
        VideoPlayerFragment fragment = (VideoPlayerFragment) mFragmentManager.findFragmentByTag(TAG_VIDEO_PLAYER_FRAGMENT);

        if (fragment == null) {
            MyLog.d(LOG_TAG,"fragment null");
            fragment = VideoPlayerFragment.newInsance(bundle);
            mFragmentManager.beginTransaction()
                    .add(R.id.container, fragment, TAG_VIDEO_PLAYER_FRAGMENT)
                    .addToBackStack(null)
                    .commit();
        }

    }

    private void startAudioPlayer() {

        // Both players share one tag, so this lookup finds whichever player fragment was added
        // before.
        AudioPlayerFragment fragment = (AudioPlayerFragment) mFragmentManager.findFragmentByTag(TAG_VIDEO_PLAYER_FRAGMENT);

        if (fragment == null) {
            MyLog.d(LOG_TAG,"fragment null");
            fragment = AudioPlayerFragment.newInsance(bundle);
            mFragmentManager.beginTransaction()
                    .add(R.id.container, fragment, TAG_VIDEO_PLAYER_FRAGMENT)
                    .addToBackStack(null)
                    .commit();
        }

    }

}
