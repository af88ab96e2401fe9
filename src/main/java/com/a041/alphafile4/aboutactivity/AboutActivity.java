package com.a041.alphafile4.aboutactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.a041.alphafile4.R;
import com.a041.alphafile4.settingsactivity.SettingsActivity;
import com.a041.alphafile4.util.VariousRoutines;

public class AboutActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = AboutActivity.class.getSimpleName();
    // Whether the controls are currently visible.
    public boolean controlsVisible;

    public View contentView;
    public View controlsView;
    public TextView versionView;
    public TextView copyrightView;

    // The ui that we'll press to get out of this activity.
    public Button dummyButton;

    /**
     * Created on the main thread, so every runnable posted here runs on the UI thread.
     */
    public final Handler handler = new Handler();

    // The number of taps on the copyright and version strings.
    public int copyrightTouchCount = 0;
    public int versionTouchCount = 0;


    // A runnable that hides the status and navigation bars.
    @SuppressLint("InlinedApi")
    public final Runnable hideUiRunnable = new Runnable() {
        @Override
        public void run() {
            // Delayed removal of status and navigation bar
            contentView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    };

    // A runnable that shows the action bar and the controls.
    public final Runnable showUiRunnable = new Runnable() {
        @Override
        public void run() {
            // Delayed display of UI elements
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }

            controlsView.setVisibility(View.VISIBLE);
        }
    };

    // A runnable that hides the controls.
    public final Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    // A touch listener that will reset the auto-hide timer whenever the user touches the actual ui.
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            handler.removeCallbacks(autoHideRunnable);
            // Each touch removes the pending hide and posts it again, so the controls hide only
            // after 3000 ms with no touches.
            final int AUTO_HIDE_DELAY_MILLIS = 3000;
            handler.postDelayed(autoHideRunnable, AUTO_HIDE_DELAY_MILLIS);
            // Returning false leaves the touch unconsumed, so the button's click listener still
            // fires.
            return false;
        }
    };

    /**
     * Hides the action bar and controls at once and the system bars 300 ms later. Also used for
     * the initial auto-hide shortly after creation.
     */
    public final void hideControls() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        controlsView.setVisibility(View.GONE);
        controlsVisible = false;
        // Drops a pending show so that a quick tap-then-hide cannot bring the controls back.
        handler.removeCallbacks(showUiRunnable);

        // Schedule a runnable to remove the status and navigation bar after a delay
        final int HIDE_UI_DELAY_MILLIS = 300;
        handler.postDelayed(hideUiRunnable, HIDE_UI_DELAY_MILLIS);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.copyright: copyrightTouchCount++;
                Log.d(TAG, "copyrightTouchCount : " + copyrightTouchCount);
                break;
            case R.id.version: versionTouchCount++;
                Log.d(TAG, "versionTouchCount : " + versionTouchCount);
                // Both counts keep growing and are never reset, so every version tap after the
                // threshold starts settings again. The check runs only on version taps, so the
                // last tap in the sequence must be on version.
                if (copyrightTouchCount >= 1 && versionTouchCount >= 10) {
                    Intent intent = new Intent(this, SettingsActivity.class);
                    intent.putExtra("open_from_about", true);
                    startActivity(intent);
                }
                break;
            case R.id.dummy_button: finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        controlsVisible = true;
        controlsView = findViewById(R.id.fullscreen_content_controls);

        contentView = findViewById(R.id.fullscreen_content);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (controlsVisible) {
                    hideControls();
                } else {
                    // These layout flags keep the content laid out as if the bars were hidden, so
                    // it does not jump when the bars reappear.
                    contentView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    controlsVisible = true;
                    // Cancels a pending bar hide so it cannot undo this show.
                    handler.removeCallbacks(hideUiRunnable);

                    // Schedule a runnable to display UI elements after a delay
                    final int SHOW_UI_DELAY_MILLIS = 300;
                    handler.postDelayed(showUiRunnable, SHOW_UI_DELAY_MILLIS );
                }
            }
        });

        // Set up the dummy button additional interaction
        findViewById(R.id.dummy_button).setOnTouchListener(touchListener);

        versionView = findViewById(R.id.version);
        String versionName;
        try {
            // If the package lookup fails, the label reads just "Version " with an empty name.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        versionView.setText("Version " + versionName);
        versionView.setOnClickListener(this);

        dummyButton = findViewById(R.id.dummy_button);
        // The same button also has the auto-hide touch listener, so a touch restarts the timer and
        // a click finishes the activity.
        dummyButton.setOnClickListener(this);
        copyrightView = findViewById(R.id.copyright);
        copyrightView.setText(VariousRoutines.getCopyright(this));
        copyrightView.setOnClickListener(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A short 100 ms delay, unlike the 3000 ms used after touches.
        final int HIDE_UI_DELAY_MILLIS = 100;
        // Trigger the initial hide() shortly after the activity has been
        // created, to briefly hint to the user that ui auto hides.
        handler.removeCallbacks(autoHideRunnable);
        handler.postDelayed(autoHideRunnable, HIDE_UI_DELAY_MILLIS);
    }
}
