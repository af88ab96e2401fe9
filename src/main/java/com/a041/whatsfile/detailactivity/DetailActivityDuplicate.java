/*
 * Shows one DetailFragment filtered to duplicate files for the WhatsApp sub-directory passed as
 * the serialized "WHATSAPP_DIR" extra. onCreate reads the extra, finishes at once if it is
 * missing, titles the toolbar, and adds the fragment only when no fragment with its tag exists
 * yet. Back and Up both return RESULT_OK with the launching intent before finishing.
 */
package com.a041.whatsfile.detailactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.a041.alphafile2.R;
import com.a041.whatsfile.entities.WhatsappSubDir;

import whatsfile.shared.core.detail.DetailFragment;
import whatsfile.shared.core.detail.FilterType;

public class DetailActivityDuplicate extends AppCompatActivity {
    public static final String TAG = DetailActivityDuplicate.class.getSimpleName();
    public WhatsappSubDir subDir;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is skipped. Because the fragment was added to the back stack, the
        // default handling would pop it and leave the container empty instead of closing the
        // activity.
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_single);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be installed before any getSupportActionBar call below, or those calls
        // would get no action bar.
        setSupportActionBar(toolbar);

        // Get WhatsApp File Sub-Dir object from the intent.
        subDir = (WhatsappSubDir) getIntent().getSerializableExtra("WHATSAPP_DIR");
        // The check runs before any use of subDir. The return stops the rest of setup from
        // dereferencing null after finish.
        if (subDir == null) {
            finish();
            return;
        }

        // Create bundle to pass WhatsApp Dir object as a fragment argument.
        Bundle fragArgs = new Bundle();
        fragArgs.putSerializable("WHATSAPP_DIR", subDir);

        // Set the toolbar(actionbar) title as WhatsApp File sub-dir title.
        getSupportActionBar().setTitle(subDir.getTitle(this));
        getSupportActionBar().setSubtitle(getResources().getString(R.string.duplicate_files));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        FragmentManager fm =  getSupportFragmentManager();
        DetailFragment singleFragment = (DetailFragment) fm
                .findFragmentByTag("TAG_DETAIL_FRAGMENT_SINGLE");
        // After recreation the fragment manager restores the tagged fragment, so a new one is
        // built only on first creation.
        if(singleFragment == null) {
            int fragmentType = subDir.getDisplayType();
            // Start the duplicate files fragment.
            fragArgs.putString("FILTER_TYPE", FilterType.DUPLICATE.toString());
            // The fragment receives the sub-directory's display type alongside the DUPLICATE
            // filter in the same argument bundle.
            fragArgs.putInt("RECYCLER_TYPE", fragmentType);
            singleFragment = DetailFragment.newInstance(fragArgs);
            // commitAllowingStateLoss does not throw if state was already saved, but the
            // transaction may then be lost on restore.
            fm.beginTransaction().
                    add(R.id.container, singleFragment, "TAG_DETAIL_FRAGMENT_SINGLE")
                    .addToBackStack(null).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Manage navigation up so that it simulates a back press, finishing activity.
                setResult(Activity.RESULT_OK, getIntent());
                finish();
        }
        // The superclass still sees the item after finishing, so other menu handling keeps
        // working.
        return super.onOptionsItemSelected(item);
    }
}
