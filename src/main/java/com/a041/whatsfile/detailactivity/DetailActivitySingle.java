package com.a041.whatsfile.detailactivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.a041.alphafile2.R;
import com.a041.whatsfile.entities.EventMessage;
import com.a041.whatsfile.entities.WhatsappSubDir;

import whatsfile.shared.core.detail.DetailFragment;
import whatsfile.shared.core.detail.FilterType;
import whatsfile.shared.core.dialog.MessageDialogFragment;
import whatsfile.shared.core.events.AppHelper;

/**
 * Displays a single detail fragment with the received files of a WhatsApp sub-directory.
 */
public class DetailActivitySingle extends AppCompatActivity implements MessageDialogFragment.OnOptionSelectedListener {

    public static final String TAG = DetailActivitySingle.class.getSimpleName();
    public WhatsappSubDir subDir;

    /**
     * Action 0 is the one set on the status help dialog in onCreate. Storing true under
     * SHOW_STATUS_HELP_KEY stops that dialog from showing again.
     */
    @Override
    public void onOptionSelected(int action, boolean optionSelected) {
        // If user has opted not to show u/s status help message, store it in prefs
        if((action == 0) && optionSelected) {
            // The preference file and key must match the ones read in onCreate.
            SharedPreferences prefs = getSharedPreferences("TAG_DETAIL_FRAGMENT_SINGLE", MODE_PRIVATE);
            prefs.edit().putBoolean("SHOW_STATUS_HELP_KEY", optionSelected).apply();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 refreshes, whatever the result code, with the event posted 500 ms
        // later.
        if(requestCode == 1) {
            // Send EventMessage with type as REFRESH.
            final EventMessage message = new EventMessage(TAG,
                    "REFRESH", 0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppHelper.getInstance().post(message);
                }
            }, 500);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super, so one back press closes the activity instead of popping
        // the fragment entry.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_single);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Get WhatsApp File Sub-Dir object from the intent.
        subDir = (WhatsappSubDir) getIntent().getSerializableExtra("WHATSAPP_DIR");

        // Create bundle to pass WhatsApp Dir object as a fragment argument.
        Bundle fragArgs = new Bundle();
        fragArgs.putSerializable("WHATSAPP_DIR", subDir);

        // Set the toolbar(actionbar) title as WhatsApp File sub-dir title.
        getSupportActionBar().setTitle(subDir.getTitle(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        FragmentManager fm =  getSupportFragmentManager();
        // Looked up by tag so a restored fragment is reused after recreation.
        DetailFragment singleFragment = (DetailFragment) fm
                .findFragmentByTag("TAG_DETAIL_FRAGMENT_SINGLE");
        if(singleFragment == null) {
            int fragmentType = subDir.getDisplayType();
            // Start the fragment with received files.
            fragArgs.putString("FILTER_TYPE", FilterType.RECEIVED.toString());
            fragArgs.putInt("RECYCLER_TYPE", fragmentType);
            singleFragment = DetailFragment.newInstance(fragArgs);
            fm.beginTransaction().
                    add(R.id.container, singleFragment, "TAG_DETAIL_FRAGMENT_SINGLE")
                    .addToBackStack(null).commitAllowingStateLoss();
        }

        // Only STATUS sub-directories get the help dialog. It shows on every creation while the
        // stored flag is false.
        if (subDir.getType() == WhatsappSubDir.STATUS) {
            SharedPreferences prefs = getSharedPreferences("TAG_DETAIL_FRAGMENT_SINGLE", MODE_PRIVATE);
            if (!prefs.getBoolean("SHOW_STATUS_HELP_KEY", false)) {
                // To show user the status file help dialog
                Bundle args = new Bundle();
                args.putString("message", getResources().getString(R.string
                        .status_help));
                args.putString("OPTION_TEXT", getResources().getString(R.string
                        .do_not_display_anymore));
                args.putBoolean("SHOW_OPTION", true);
                args.putInt("type", 1);
                // This action value comes back through onOptionSelected, which acts only on 0.
                args.putInt("action", 0);
                MessageDialogFragment helpDialog = new MessageDialogFragment();
                helpDialog.setArguments(args);
                // Skips showing the dialog if the activity is already finishing.
                if (!this.isFinishing()) helpDialog.show(getSupportFragmentManager(),
                        TAG + "OK");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Manage navigation up so that it simulates a back press, finishing activity.
                finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
