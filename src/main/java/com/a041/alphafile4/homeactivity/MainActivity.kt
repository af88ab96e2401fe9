/*
 * Hosts the navigation graph under a toolbar action bar and runs the app's startup work in
 * onCreate. It sets the theme, binds the layout and ties the action bar to the NavController. It
 * then subscribes to dialog events on a DialogFragmentViewModel, copies a localized share message
 * from Firebase Realtime Database into preferences, gathers ad consent before starting the ad
 * SDKs, and fetches remote config. The options menu opens the about, support, share, rate and
 * terms actions. The rate dialog is handed the same LOGTAG key under which onCreate stores and
 * observes the view model.
 */
package com.a041.alphafile4.homeactivity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController

import com.a041.alphafile4.R
import com.a041.alphafile4.aboutactivity.AboutActivity
import com.a041.alphafile4.databinding.ActivityMainBinding
import com.a041.alphafile4.datasource.Injection
import com.a041.alphafile4.dialog.DialogFragmentViewModel
import com.a041.alphafile4.dialog.MessageCenterDialog2
import com.a041.alphafile4.dialog.RateUsDialog2
import com.a041.alphafile4.entities.AppEvent
import com.a041.alphafile4.entities.DialogEvent
import com.a041.alphafile4.entities.Event
import com.a041.alphafile4.entities.ShareMessage
import com.a041.alphafile4.util.MyDatabaseUtil
import com.a041.alphafile4.utilJava.MyLog
import com.a041.alphafile4.util.MyRemoteConfigUtil
import com.a041.alphafile4.util.VariousRoutines
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class MainActivity : AppCompatActivity() {

    private val LOGTAG = MainActivity::class.simpleName

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityMainBinding

    private lateinit var dialogViewModel: DialogFragmentViewModel
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    /**
     * Set by initializeMobileAdsSdk on its first call, so later calls on this instance return
     * early.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    private var mCurrentLocale: Locale? = null
    /**
     * Upper-case language code used to pick the share message node; loadSharedMessage limits it to
     * EN, FR or ES.
     */
    private var mLang: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set the theme before onCreate so it applies to this activity.
        setTheme(R.style.AppTheme2)

        super.onCreate(savedInstanceState)


        binding = ActivityMainBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        val navController = findNavController(R.id.nav_host_fragment_content_main)

        // Only the graph's start destination is top level, so it alone shows no Up arrow. No
        // drawer is attached, and the fallback returns false so onSupportNavigateUp can defer to
        // super.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                false
            }
            .build()


        setupActionBarWithNavController(navController, appBarConfiguration)

        val viewModelProvider = ViewModelProvider(this)
        // Stored under the LOGTAG key, which the rate-us menu item also passes to RateUsDialog2 as
        // VIEWMODEL_KEY.
        dialogViewModel =
            viewModelProvider.get(LOGTAG!!, DialogFragmentViewModel::class.java)
        initDialogViewModelGetEvent()
        loadSharedMessage()



        // Gather consent and only initialize the ads SDKs once ads can be requested

        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false).build()
        val consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // The update runs asynchronously. On success the form is shown only if required, and its
        // callback runs whether a form was shown, skipped or failed, so canRequestAds decides
        // there. On failure the error is only logged and the ad SDKs are not started from here.
        consentInformation.requestConsentInfoUpdate(this,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { formError ->
                    MyLog.d(LOGTAG, String.format("%s: %s", formError?.errorCode, formError?.message))
                    // Consent has been gathered.
                    if (consentInformation.canRequestAds()) {
                        initializeMobileAdsSdk()
                    }
                }
            },
            { requestConsentError ->
                MyLog.d(LOGTAG,
                    String.format("%s: %s",
                        requestConsentError.errorCode,
                        requestConsentError.message))
            })


        //Do remote config update
        fetchRemoteConfig()


    }

    private fun initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.get()) {
            return
        }
        isMobileAdsInitializeCalled.set(true)
        // Audience Network is initialized before AdMob; the AdMob completion callback only logs.
        AudienceNetworkAds.initialize(this)
        MobileAds.initialize(this) { initializationStatus: InitializationStatus? ->
            if (LOGTAG != null) {
                MyLog.d(LOGTAG, "admob init")
            }
        }
        // Test device ids from VariousRoutines apply to every ad request made after this
        // configuration is set.
        val requestConfiguration =
            RequestConfiguration.Builder()
                .setTestDeviceIds(VariousRoutines.getTestDevices())
                .build()
        MobileAds.setRequestConfiguration(requestConfiguration)
    }

    private fun initDialogViewModelGetEvent() {

        // A null result from getContentIfNotHandled skips all handling. Event names are matched
        // case-insensitively, and any name other than the two below is ignored.
        dialogViewModel.getEventv2().observe(this
        ) { dialogEventEvent: Event<DialogEvent> ->
            val dialogEvent =
                dialogEventEvent.getContentIfNotHandled()

            if (dialogEvent != null) {
                //RATE_YES
                if ("RATE_YES".equals(dialogEvent.event, ignoreCase = true)) {
                    AppEvent.logEvent(this, "SHOW_RATE_US_DIALOG_YES")
                    // Opens the url_app2 string with ACTION_VIEW; startActivity throws
                    // ActivityNotFoundException if no app can handle it.
                    val url = resources.getString(R.string.url_app2)
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(url)
                    startActivity(i)
                }

                if ("RATE_I_DONT_LIKE".equals(dialogEvent.event, ignoreCase = true)) {
                    val messageCenterDialog2 =
                        MessageCenterDialog2()

                    val bundle = Bundle()
                    bundle.putInt("type", MessageCenterDialog2.TYPE_ACTIVITY)
                    messageCenterDialog2.arguments = bundle
                    // While the activity is finishing, both the analytics event and the dialog are
                    // skipped.
                    if (!this.isFinishing) {
                        AppEvent.logEvent(this, "SHOW_RATE_US_DIA_DONT_LIKE")
                        messageCenterDialog2.show(supportFragmentManager, LOGTAG)
                    }
                }

            }
        }

    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        return when (item.itemId) {
            R.id.action_settings -> {
                // Consumes the click without any further action.
                true
            }

            R.id.action_about -> {
                val aboutIntent = Intent(this, AboutActivity::class.java)
                startActivity(aboutIntent)
                true
            }

            R.id.action_support -> {
                val messageCenterDialog2 =
                    MessageCenterDialog2()

                 val bundle = Bundle()
                bundle.putInt("type", MessageCenterDialog2.TYPE_ACTIVITY)
                messageCenterDialog2.arguments = bundle
                if (!this.isFinishing) {
                    AppEvent.logEvent(this, "SUPPORT_CENTER_MENU")
                    messageCenterDialog2.show(supportFragmentManager, LOGTAG)
                }
                true
            }

            R.id.action_share -> {
                AppEvent.logEvent(this, "SHARE_APP_EVENT")
                // Shares the url_app string as plain text through a chooser titled with the share
                // string.
                val shareBody = resources.getString(R.string.url_app)
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.setType("text/plain")
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                startActivity(Intent.createChooser(sendIntent, resources.getString(R.string.share)))
                true
            }

            R.id.action_rate_us -> {
                val bundleRateUs = Bundle()
                bundleRateUs.putString("VIEWMODEL_KEY", LOGTAG)
                val rateUsDialog2 =
                    RateUsDialog2()
                rateUsDialog2.arguments = bundleRateUs
                // Skipped while finishing, so SHOW_RATE_US_DIALOG is logged only when the dialog
                // is shown.
                if (!this.isFinishing) {
                    AppEvent.logEvent(this, "SHOW_RATE_US_DIALOG")
                    rateUsDialog2.show(supportFragmentManager, LOGTAG) //LOGTAG is viewmodel key as well
                }
                true
            }

            R.id.action_t_and_c -> {
                AppEvent.logEvent(this, "TERMS_AND_CODITIONS")
                val url = resources.getString(R.string.url_terms_and_conditons)
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                startActivity(i)
                true
            }


            else -> {
                // Unhandled ids go to the framework, which returns false when it does not consume
                // them.
                super.onOptionsItemSelected(item)
            }

        }
    }

    private fun loadSharedMessage() {
        // Languages other than EN, FR or ES fall back to EN; for example, a DE locale reads the EN
        // node. The language is upper-cased with the default locale before the case-insensitive
        // comparison.
        mCurrentLocale = VariousRoutines.getCurrentLocale(this)
        mLang = mCurrentLocale?.getLanguage()?.uppercase(Locale.getDefault())
        if ("EN".equals(mLang, ignoreCase = true) || "FR".equals(
                mLang, ignoreCase = true) || "ES".equals(
                mLang, ignoreCase = true)) {

        } else {
            mLang = "EN"
        }

        // keepSynced keeps this path mirrored locally even without active listeners, so the single
        // read below can use cached data.
        MyDatabaseUtil.getShareMessageRefereence(mLang!!).keepSynced(true)
        MyDatabaseUtil.getShareMessageRefereence(mLang!!)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // Each non-null child overwrites the same preference key, so with several
                    // messages the last one read is the one kept.
                    for (postSnapshot in dataSnapshot.children) {
                        val shareMessage = postSnapshot.getValue(
                            ShareMessage::class.java)
                        if (shareMessage != null) {
                            Injection.provideRepository2(this@MainActivity)
                                .setStringOnPreference(
                                    "SHARE_MESSAGE",
                                    "SHARE_MESSAGE",
                                    shareMessage.text)

                        }

                    }
                }

                // Read errors are ignored, and the stored preference is left unchanged.
                override fun onCancelled(databaseError: DatabaseError) {}
            })

    }

    /**
     * A null config from MyRemoteConfigUtil skips fetching. fetch(3600) reuses cached values
     * younger than 3600 seconds instead of calling the server. The listener is bound to this
     * activity, so it is removed when the activity stops. On success, activate makes the fetched
     * values the active ones.
     */
    private fun fetchRemoteConfig() {
        mFirebaseRemoteConfig = MyRemoteConfigUtil.getRemoteConfig()

        if (mFirebaseRemoteConfig != null) {
            val task: Task<Void>? = mFirebaseRemoteConfig?.fetch(3600)
            if (task != null) {
                task.addOnCompleteListener(this) { task ->
                    if (task.isSuccessful()) {
                        mFirebaseRemoteConfig?.activate()
                    }
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        // Tries the NavController first; if the fallback returns false, the default Up handling
        // runs.
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }

}
