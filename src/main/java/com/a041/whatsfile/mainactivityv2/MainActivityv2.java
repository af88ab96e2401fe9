/*
 * Hosts a variant of the main screen that uses the same layout binding but creates no banner ad,
 * fragment or presenter. onCreate inflates the layout, starts a Remote Config fetch handled by
 * ConfigFetchListenerV2, sets up analytics and AdMob test devices, and uses a language topic with
 * TopicListenerV2. The menu and the rate-dialog callbacks open the same store, share, terms, about
 * and support targets and log the same events. onResume always hides the ad container and clears
 * the content's bottom margin, whatever the premium state.
 */
package com.a041.whatsfile.mainactivityv2;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.a041.alphafile2.R;
import com.a041.whatsfile.aboutactivity.AboutActivity;
import com.a041.whatsfile.data.AppHelper;
import com.a041.whatsfile.databinding.ActivityMainBinding;
import com.a041.whatsfile.dialogs.RateUsDialog;
import com.a041.whatsfile.dialogs.SupportDialog;
import com.a041.whatsfile.entities.AppEvent;
import com.a041.whatsfile.entities.Constants;
import com.a041.whatsfile.mainv2.ConfigFetchListenerV2;
import com.a041.whatsfile.mainv2.TopicListenerV2;
import com.a041.whatsfile.utils.FileTypeUtils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Locale;
import java.util.Map;

/*
 * Main activity ({@link AppCompatActivity}).
 */
public class MainActivityv2 extends AppCompatActivity implements RateUsDialog.Listener {
    /* Main class logger tag. */
    public static final String TAG = MainActivityv2.class.getSimpleName();
    /**
     * View binding set in onCreate; onResume uses it to reset the content margin and hide the ad
     * container.
     */
    public ActivityMainBinding binding;
    public FirebaseAnalytics analytics;
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Nothing in this activity assigns it, so it keeps its false default.
     */
    public boolean useNewHome = false;
    public Locale locale;
    /**
     * Upper-case language code narrowed to EN, FR or ES in onCreate.
     */
    public String language;


    /**
     * A yes answer in the rate dialog opens the url_app2 store link with a view intent.
     */
    @Override
    public void onRateYes() {
        AppEvent.logEvent(this, "SHOW_RATE_US_DIALOG_YES");
        final String playStoreLink = getResources().getString(R.string.url_app2);
        Intent myIntent = new Intent(Intent.ACTION_VIEW);
        myIntent.setData(Uri.parse(playStoreLink));
        startActivity(myIntent);
    }

    /**
     * A negative rating opens the support dialog with type 1, and the isFinishing check skips both
     * the log and the dialog while the activity closes.
     */
    @Override
    public void onRateDontLike() {
        /*
        * aboutSupport
         */
        final Bundle args = new Bundle();
        args.putInt("type", 1);
        final DialogFragment dialog = new SupportDialog();
        dialog.setArguments(args);

        if (!isFinishing()) {
            AppEvent.logEvent(this, "SHOW_RATE_US_DIA_DONT_LIKE");
            dialog.show(getFragmentManager(), TAG);
        }
    }

    /**
     * Back finishes the activity directly rather than delegating to super.
     */
    @Override
    public void onBackPressed() {

        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the inflated layout.
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);

        /*
        * getting binding object reference.
        * */
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(findViewById(R.id.toolbar));



        remoteConfig = AppHelper.getRemoteConfig();
        // Fetch with a one-hour cache limit; ConfigFetchListenerV2 receives the result and is
        // removed when the activity stops.
        remoteConfig.fetch(3600L).addOnCompleteListener(this, new ConfigFetchListenerV2(this));
        /*
        * Setup firebase analytics
         */
        analytics = FirebaseAnalytics.getInstance(this);
        FileTypeUtils.initAnalytics(getApplicationContext(),analytics);

        /*
         * AdMob setup.
         */
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // The initialization callback only logs each adapter's description and latency
                // under TAG.
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d(TAG, String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
            }
        });

        // Test device ids are set globally for later AdMob requests; this activity creates no ad
        // view of its own.
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(Constants.getTestDevices()).build();
        MobileAds.setRequestConfiguration(configuration);

        // Example: locale es gives ES, which is kept, while ja gives JA and falls back to EN.
        locale = FileTypeUtils.getAppLocale(this);

        // store the language code
        language = locale.getLanguage().toUpperCase();

        // default language
        if (!("EN".equalsIgnoreCase(language) || "FR".equalsIgnoreCase(language) || "ES".equalsIgnoreCase(language))) {
            language = "EN";
        }


        // Both topic calls use the narrowed language code, and the V2 listener receives this
        // activity.
        AppHelper.getTopic(language).c(true);
        AppHelper.getTopic(language).a(new TopicListenerV2(this));

    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Home has no branch here and reaches super like any unhandled item.
        final int id = item.getItemId();

        /*
         * settings.
         */
        if (id == R.id.action_settings) {
            // Settings is consumed without further action.
            return true;
        }

        /*
         * rate us.
         */
        if (id == R.id.action_rate_us) {

            // Rate us shows RateUsDialog, whose Listener this activity implements.
            final Bundle args = new Bundle();
            args.putInt("type", 1);
            final DialogFragment dialog = new RateUsDialog();
            dialog.setArguments(args);

            if (!isFinishing()) {
                AppEvent.logEvent(this, "SHOW_RATE_US_DIALOG");
                dialog.show(getFragmentManager(), TAG);
            }

        }


        // Share returns true right after the chooser, so the later checks are skipped.
        if (id == R.id.action_share) {
            AppEvent.logEvent(this, "SHARE_APP_EVENT");
            String shareUrl = getResources().getString(R.string.url_app);
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
            startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share)));
            return true;
        }

        /*
         * t & c.
         */
        if (id == R.id.action_t_and_c) {
            // Opens the terms URL in whichever app handles a view intent for it.
            AppEvent.logEvent(this, "TERMS_AND_CODITIONS");
            String url = getResources().getString(R.string.url_terms_and_conditons);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }


        /*
         * about
         */
        if (id == R.id.action_about) {
            Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);
        }
        /*
         * support
         */
        if (id == R.id.action_support) {
            final Bundle args = new Bundle();
            args.putInt("type", 1);
            final DialogFragment dialog = new SupportDialog();
            dialog.setArguments(args);

            if (!isFinishing()) {
                AppEvent.logEvent(this, "SUPPORT_CENTER_MENU");
                dialog.show(getFragmentManager(), TAG);
            }
        }

        // Rate us, terms, about, support and home all end here with the superclass result.
        return super.onOptionsItemSelected(item);
    }

    /*
     * Overriding onResume() life cycle event,
     * inside this method we hide the banner
     * ad container and clear the content's
     * bottom margin.
     */

    @Override
    public void onResume() {
        super.onResume();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.appBarMain.contentMain.mainContainer
                .getLayoutParams();

        // 60dp in pixels for this screen, for example 180 px at density 3.0.
        int newBottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                60f, getResources().getDisplayMetrics());


        // The margin is cleared and the ad container hidden on every resume, with no premium
        // check.
        marginLayoutParams.bottomMargin = 0;
        binding.appBarMain.contentMain.mainContainer.setLayoutParams(marginLayoutParams);
        binding.appBarMain.contentMain.adContainer.setVisibility(View.INVISIBLE);

    }
}
