package com.a041.whatsfile.detailactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.a041.alphafile2.R;
import com.a041.whatsfile.entities.EventMessage;
import com.a041.whatsfile.entities.WhatsappSubDir;
import com.google.android.material.tabs.TabLayout;

import whatsfile.shared.core.adapter.DetailPagerAdapter;
import whatsfile.shared.core.events.AppHelper;

/**
 * Lists a sub-directory's files in two tabs, received and sent, each a page of the view pager.
 */
public class DetailActivity extends AppCompatActivity {

    public static final String TAG = DetailActivity.class.getSimpleName();
    public WhatsappSubDir subDir;

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 triggers the refresh. The result code is not checked, so a cancelled
        // result refreshes too.
        if(requestCode == 1) {
            // Send EventMessage with type as REFRESH.
            final EventMessage message = new EventMessage(TAG,
                    "REFRESH", 0);
            // The event is posted 500 ms later on the main thread rather than at once.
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
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);

        // Get WhatsApp File Sub-Dir object from the intent.
        subDir = (WhatsappSubDir) getIntent().getSerializableExtra("WHATSAPP_DIR");

        // Create bundle to pass WhatsApp Dir object as a fragment argument.
        Bundle fragArgs = new Bundle();
        fragArgs.putSerializable("WHATSAPP_DIR", subDir);

        // Set the toolbar(actionbar) title as WhatsApp File sub-dir title.
        setSupportActionBar(toolbar);
        // Non-null only because the toolbar was set as the action bar just above.
        getSupportActionBar().setTitle(subDir.getTitle(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        // Set up tab layout with received & sent tabs.
        final TabLayout tabLayout = findViewById(R.id.tab_layout);
        TabLayout.Tab receivedTab = tabLayout.newTab();
        receivedTab.setText(getResources().getString(R.string.received));
        tabLayout.addTab(receivedTab);
        TabLayout.Tab sentTab = tabLayout.newTab();
        sentTab.setText(getResources().getString(R.string.sent));
        tabLayout.addTab(sentTab);
        // Tab positions are the pager indices: received is 0 and sent is 1. The adapter is given
        // the tab count, 2.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Initialize view pager with the tab layout and set the adapter to it.
        final ViewPager viewPager = findViewById(R.id.pager);
        final DetailPagerAdapter adapter = new DetailPagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount(),
                        fragArgs,
                        getApplicationContext());
        viewPager.setAdapter(adapter);
        // Together with the tab listener below, this keeps swipes and tab taps in sync both ways.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Set up a listener for tab switches and set the current item for view pager.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // There is no break or return, so after finish() the call still falls through to super.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Manage navigation up so that it simulates a back press, finishing activity.
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so no menu items appear.
        return true;
    }

}
