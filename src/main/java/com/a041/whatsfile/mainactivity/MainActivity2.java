/*
 * Hosts the app's main screen. onCreate sets up analytics, inflates the view binding, starts a
 * Remote Config fetch, builds and loads a banner ad, attaches the main fragment and its presenter,
 * subscribes to a language topic and schedules a background alarm. The options menu and the
 * RateUsDialog.Listener callbacks lead to rating, sharing, terms, about and support screens, and
 * most of them log an AppEvent first. Each time the activity returns to the foreground, onResume
 * uses premium or subscription state to decide whether the banner container below the content
 * stays visible, writing through the binding that onCreate set.
 */
package com.a041.whatsfile.mainactivity;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.a041.alphafile2.R;
import com.a041.whatsfile.aboutactivity.AboutActivity;
import com.a041.whatsfile.broadcastreceiver.BootReceiver;
import com.a041.whatsfile.data.AppHelper;
import com.a041.whatsfile.data.MediaRepository;
import com.a041.whatsfile.databinding.ActivityMainBinding;
import com.a041.whatsfile.dialogs.RateUsDialog;
import com.a041.whatsfile.dialogs.SupportDialog;
import com.a041.whatsfile.entities.AppEvent;
import com.a041.whatsfile.entities.Constants;
import com.a041.whatsfile.main.ConfigFetchListener;
import com.a041.whatsfile.main.MainFragment;
import com.a041.whatsfile.main.MainPresenter;
import com.a041.whatsfile.main.TopicListener;
import com.a041.whatsfile.utils.FileTypeUtils;
import com.common.util.log.ErrorLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/*
 * Main activity ({@link AppCompatActivity}).
 */
public class MainActivity2 extends AppCompatActivity implements RateUsDialog.Listener {
    /* Main class logger tag. */
    public static final String TAG = MainActivity2.class.getSimpleName();
    /**
     * View binding for the main layout, created in onCreate and read again in onResume to resize
     * the content and toggle the ad container.
     */
    public ActivityMainBinding binding;
    public FirebaseAnalytics analytics;
    /**
     * These fields are public, and the activity itself is passed to the config-fetch and topic
     * listeners built in onCreate.
     */
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Holds the use_new_home Remote Config flag as it stood when onCreate read it.
     */
    public boolean useNewHome = false;
    public Locale locale;
    /**
     * Upper-case language code narrowed to EN, FR or ES in onCreate; it selects which topic is
     * used.
     */
    public String language;


    /**
     * Positive answer from the rate dialog: logs the event and opens the url_app2 store link with
     * a generic view intent, so the system picks the handler.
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
     * A negative rating switches to the support dialog, passing type 1 in its arguments just as
     * the support menu item does.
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

        // When the activity is finishing, both the event log and the dialog are skipped.
        if (!isFinishing()) {
            AppEvent.logEvent(this, "SHOW_RATE_US_DIA_DONT_LIKE");
            dialog.show(getFragmentManager(), TAG);
        }
    }

    /**
     * Ends the activity outright instead of calling super, so back does not pop the back-stack
     * entry added with the main fragment.
     */
    @Override
    public void onBackPressed() {

        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the views inflated afterwards pick it up.
        setTheme(R.style.AppTheme2);
        super.onCreate(savedInstanceState);


        /*
         * We setup here Firebase Analytics.
         */

        analytics = FirebaseAnalytics.getInstance(this);
        FileTypeUtils.initAnalytics(getApplicationContext(), analytics);

        /*
        * getting binding object reference.
        * */
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The toolbar becomes the support action bar, which the home-button settings below then
        // configure.
        setSupportActionBar(findViewById(R.id.toolbar));

        remoteConfig = AppHelper.getRemoteConfig();
        // fetch(3600L) accepts cached values up to an hour old; the result goes to
        // ConfigFetchListener, which is tied to this activity and removed when it stops.
        remoteConfig.fetch(3600L).addOnCompleteListener(this, new ConfigFetchListener(this));
        // The fetch above runs asynchronously, so this reads the value the config already holds,
        // not necessarily the one being fetched.
        useNewHome = remoteConfig.getBoolean("use_new_home");

        // Either the remote flag or the local pref_use_new_home preference (default false) turns
        // on the up button and logo.
        if (useNewHome || PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_use_new_home", false)) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayUseLogoEnabled(true);
        }

        /*
         * AdMob setup.
         */
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
            }
        });

        // Test device ids are registered before the first ad request below, so those devices
        // receive test ads.
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(Constants.getTestDevices()).build();
        MobileAds.setRequestConfiguration(configuration);
        final AdRequest adRequest = new AdRequest.Builder().build();
        // The banner is built in code with SMART_BANNER size and the unit id from resources, then
        // placed in adContainer, whose visibility onResume controls.
        final BaseAdView bannerAdView = new AdView(this);
        bannerAdView.setAdSize(AdSize.SMART_BANNER);
        bannerAdView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        binding.appBarMain.contentMain.adContainer.addView(bannerAdView);
        bannerAdView.loadAd(adRequest);
        adRequest.isTestDevice(this);

        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }
        });

        final FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragment under this tag, so a new one
        // is only added when none is found, which avoids stacking two copies.
        MainFragment fragment = (MainFragment) fragmentManager.findFragmentByTag("TAG_MAIN_FRAGMENT");
        if (fragment == null) {
            final Bundle fragmentArgs = new Bundle();
            // Each newly created fragment gets a fresh random UUID string in its arguments.
            fragmentArgs.putString("RANDOM_UUID", UUID.randomUUID().toString());
            fragment = new MainFragment();
            fragmentArgs.getString("RANDOM_UUID");
            fragment.setArguments(fragmentArgs);
            // commitAllowingStateLoss lets the add go through even after the activity state has
            // been saved.
            fragmentManager.beginTransaction()
                    .add(R.id.container, fragment, "TAG_MAIN_FRAGMENT")
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }


        // A presenter is built on every onCreate around the restored or the new fragment, using
        // the shared MediaRepository.
        final MediaRepository repository = AppHelper.getMediaRepository(getApplicationContext());
        // binds the presenter to the main fragment
        new MainPresenter(repository, fragment);

        // The app locale's language is upper-cased and limited to EN, FR or ES: for example de
        // becomes DE and falls back to EN, while fr stays FR.
        locale = FileTypeUtils.getAppLocale(this);

        // store the language code
        language = locale.getLanguage().toUpperCase();

        // default language
        if (!("EN".equalsIgnoreCase(language) || "FR".equalsIgnoreCase(language) || "ES".equalsIgnoreCase(language))) {
            language = "EN";
        }


        // Both topic calls use the same narrowed language code, and the listener receives this
        // activity.
        AppHelper.getTopic(language).c(true);
        AppHelper.getTopic(language).a(new TopicListener(this));


        /*
         * Schedule the alarm depending on whether
         * the device runs Marshmallow or later.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Devices on API 23 (Marshmallow) or later get the receiver-based alarm, and older
            // devices get the service-based one.
            BootReceiver.scheduleReceiverAlarm(this);
        } else {
            BootReceiver.scheduleServiceAlarm(this);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        // Home finishes the activity but does not return, so execution runs on through the other
        // checks and ends at super.
        if (id == android.R.id.home)
            finish();
        /*
         * settings.
         */
        if (id == R.id.action_settings) {
            // Settings is consumed here with no further action.
            return true;
        }

        /*
         * rate us.
         */
        if (id == R.id.action_rate_us) {

            // Rate us shows RateUsDialog, whose Listener this activity implements through
            // onRateYes and onRateDontLike.
            final Bundle args = new Bundle();
            args.putInt("type", 1);
            final DialogFragment dialog = new RateUsDialog();
            dialog.setArguments(args);

            if (!isFinishing()) {
                AppEvent.logEvent(this, "SHOW_RATE_US_DIALOG");
                dialog.show(getFragmentManager(), TAG);
            }

        }


        // Share sends the url_app text through a chooser and returns true, which skips the later
        // checks.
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
            AppEvent.logEvent(this, "TERMS_AND_CODITIONS");
            String url = getResources().getString(R.string.url_terms_and_conditons);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            // A failure to start a viewer, such as no app handling the URL, is logged through
            // ErrorLogger instead of propagating.
            try {
                startActivity(i);
            } catch (Exception e) {
                ErrorLogger.logError(e, e);
            }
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

        // Home, rate us, terms, about, support and unknown ids all end here with the superclass
        // result.
        return super.onOptionsItemSelected(item);
    }

    /*
     * Overriding onResume() life cycle event,
     * inside this method we show or hide
     * the banner ad container and adjust
     * the content's bottom margin.
     */

    @Override
    public void onResume() {
        super.onResume();
        // An active subscription counts as premium, so either flag removes the ad space.
        boolean isPremium = FileTypeUtils.isPremium(this);
        boolean isSubscribed = FileTypeUtils.isSubscribed(this);
        if (isSubscribed) {
            isPremium = true;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.appBarMain.contentMain.mainContainer
                .getLayoutParams();

        // 60dp converted to pixels for the current screen: at density 2.0 this gives 120 px.
        int newBottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                60f, getResources().getDisplayMetrics());

        // Premium users get a zero bottom margin and an invisible ad container, while others get
        // the 60dp margin so the content ends above the visible banner.
        if (isPremium) {
            marginLayoutParams.bottomMargin = 0;
            binding.appBarMain.contentMain.mainContainer.setLayoutParams(marginLayoutParams);
            binding.appBarMain.contentMain.adContainer.setVisibility(View.INVISIBLE);

        } else {
            marginLayoutParams.bottomMargin = newBottomMargin;
            binding.appBarMain.contentMain.mainContainer.setLayoutParams(marginLayoutParams);
            binding.appBarMain.contentMain.adContainer.setVisibility(View.VISIBLE);
        }
    }
}
