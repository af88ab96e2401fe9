/*
 * Displays the totals and the per-directory list of a WhatsApp or WhatsApp Business folder scan,
 * with a spinner for choosing which app is scanned. It also shows a banner ad and, at most once,
 * an interstitial ad. Scans run through the activity-scoped MainActivityViewModel. The chosen app
 * type and the last finished result are persisted in EncryptedPrefRepository. onCreateView binds
 * the views, builds the spinner and list, and starts both ad loads. onViewCreated subscribes to
 * homeEvent and binds the saved or argument result. onResume starts a scan and sets ad visibility,
 * and each finished-scan event is saved and rebound. Tapping a row opens either a navigation-graph
 * detail fragment or DetailActivityWithTabs.
 */
package com.a041.alphafile4.homeactivity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Display
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.a041.alphafile4.R
import com.a041.alphafile4.adapter.WhatsAppDirAdapter
import com.a041.alphafile4.databinding.FragmentMain3Binding
import com.a041.alphafile4.datasource.EncryptedPrefRepository
import com.a041.alphafile4.detailactivity.DetailActivityWithTabs
import com.a041.alphafile4.dialog.DialogFragmentViewModel
import com.a041.alphafile4.entities.HomeActivityEvent
import com.a041.alphafile4.entities.ScanResult
import com.a041.alphafile4.entities.WhatsappSubDir
import com.a041.alphafile4.utilJava.MyLog
import com.a041.alphafile4.util.VariousRoutines
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class MainFragment3 : Fragment(), RecyclerView.OnItemTouchListener {

    private val LOG_TAG = MainFragment3::class.simpleName

    private var _binding: FragmentMain3Binding? = null // This property is only valid between onCreateView and onDestroyView.

    /**
     * Holds the stored app type and the last scan result. It is created first in onCreateView
     * because initSpinnerForSelectApp already reads from it.
     */
    private lateinit var encryptedPrefRepository: EncryptedPrefRepository

    private var gestureDetector: GestureDetectorCompat? = null

    private lateinit var linearTotalSize: LinearLayout

    private lateinit var textViewTotalSize: TextView
    private lateinit var textViewTotalFiles: TextView
    private lateinit var textViewUnit: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var linearPartialCalculation: LinearLayout

    /**
     * Once true, bindUi never shows the interstitial again for this fragment instance. It is set
     * after one showing, or whenever the ads preference is disabled.
     */
    private var disableInsterstitial: Boolean = false

    private lateinit var mRecyclerView: RecyclerView
    /**
     * Created in initRecycleView; bindUi and openWhatsappSubDir dereference it with !!, so they
     * rely on initViews having run.
     */
    private var mWhatsAppDirAdapter: WhatsAppDirAdapter? = null
    private var mListState: Parcelable? = null
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Stays null until the load callback delivers an ad, and is reset to null on a load or show
     * failure.
     */
    private var mInterstitialAd: InterstitialAd? = null

    private lateinit var model: MainActivityViewModel
    private lateinit var dialogViewModel: DialogFragmentViewModel
    /**
     * The result last bound to the UI, taken from preferences, navigation arguments or a finished
     * scan event.
     */
    private var scanResult : ScanResult? = null

    private lateinit var textViewRemoveAds : TextView
    private lateinit var  texviewResetAds : TextView
    /**
     * -1 means no app chosen, 0 is WhatsApp and 1 is WhatsApp Business; the matching spinner
     * position is this value plus one.
     */
    private var mAppType: Int = -1

    private lateinit var spinnerSelectApp : Spinner

    /**
     * Receives the banner AdView built in onCreateView; onDestroyView expects the banner to be its
     * first child.
     */
    private lateinit var adMobView: RelativeLayout

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    /**
     * The order matters: the repository is created before the spinner reads it, and the binding is
     * inflated before initViewBinding fills the lateinit views that initViews uses. Both
     * ViewModels come from requireActivity(), so they are shared with the host activity.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        encryptedPrefRepository = EncryptedPrefRepository(requireContext())

        _binding = FragmentMain3Binding.inflate(inflater, container, false)

        initViewBinding()
        initViews()

        model = ViewModelProvider(requireActivity()).get(MainActivityViewModel::class.java)
        dialogViewModel = ViewModelProvider(requireActivity()).get(DialogFragmentViewModel::class.java)

        val adRequest = AdRequest.Builder().build()
        //Interstitial AD
        val fullScreenContentCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when fullscreen content failed to show.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                mInterstitialAd = null
            }

            override fun onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
            }

            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
            }
        }
        // Loading is asynchronous. If a result is bound before onAdLoaded runs, mInterstitialAd is
        // still null and no interstitial appears for that bind.
        InterstitialAd.load(requireActivity(), resources.getString(R.string.intersticiel_ad_unit_id), adRequest, object: InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                mInterstitialAd = interstitialAd
                mInterstitialAd!!.fullScreenContentCallback = fullScreenContentCallback
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                mInterstitialAd = null
            }
        })

        // AdMob
        // Create a new ad view.
        val adView = AdView(requireActivity())
        // The adaptive size from getAdSize is set before loadAd is called.
        adView.adSize = getAdSize()
        adView.adUnitId = resources.getString(R.string.banner_ad_unit_id)

        // Add the new ad view to your view hierarchy.
        adMobView.addView(adView)

        val adRequestAdView = AdRequest.Builder().build()

        // Start loading the ad in the background.
        adView.loadAd(adRequestAdView)


        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDialogViewModelGetEvent()
        initHomeActivityViewModel()
        // Without arguments the method returns before binding, so the zero totals from
        // initFilesFound stay on screen.
        val args = arguments?.let { MainFragment3Args.fromBundle(it) } ?: return
        // A previously saved result takes precedence over the one passed in the navigation
        // arguments.
        scanResult = encryptedPrefRepository.getSavedScanResult() ?: args.scanResult
        scanResult!!.let {
            bindUi(it)
        }
    }

    /**
     * Each resume starts a new scan for the stored app type, then recomputes ad visibility in case
     * no-ads mode has changed.
     */
    override fun onResume() {
        super.onResume()
        checkPermission()
        val noAdsEnabled: Boolean = VariousRoutines.isNoAdsModeActivated(requireActivity())
        showAds(noAdsEnabled)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The banner made in onCreateView goes with the view.
        (adMobView.getChildAt(0) as AdView).destroy()
        // After this, the binding getter throws until onCreateView runs again.
        _binding = null
    }

    private fun initViewBinding() {

        linearTotalSize = binding.linearTotalSize

        textViewTotalSize = binding.textViewTotalSize
        textViewTotalFiles = binding.textViewTotalFiles
        textViewUnit = binding.textViewUnit
        mRecyclerView = binding.recyclerView
        progressBar = binding.progressBar
        linearPartialCalculation = binding.linearPartialCalculation

        textViewRemoveAds = binding.texviewRemoveAds
        texviewResetAds = binding.texviewResetAds

        spinnerSelectApp = binding.spinnerSelectApp

        adMobView = binding.adMobView
    }

    private fun initViews() {
        initSpinnerForSelectApp()
        initFilesFound()
        initRecycleView()
    }

    // Resets the totals shown before any scan result is bound
    fun initFilesFound() {
            textViewTotalFiles.setText(requireContext().resources
                    .getString(R.string.total_files, 0))
            textViewTotalSize.text = "0"
    }

    private fun initSpinnerForSelectApp() {
        // The stored type is read before the adapter is built so that the previous selection can
        // be restored below.
        mAppType = encryptedPrefRepository.savedAppType
        // Create an ArrayAdapter using the string array and a default spinner layout
        val appNames: MutableList<String> = ArrayList()
        // The blank first entry stands for no choice; positions 1 and 2 map to app types 0 and 1.
        appNames.add("")
        appNames.add(resources.getString(R.string.whatsapp))
        appNames.add(resources.getString(R.string.whatsapp_business))

        val adapter: ArrayAdapter<String> = ArrayAdapter(
                requireActivity(),
                R.layout.spinner_item,
                appNames
        )
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // Apply the adapter to the spinner
        spinnerSelectApp.adapter = adapter

        // Go to old position
        if (mAppType != -1) {
            // For example, a stored type of 1 selects position 2, WhatsApp Business.
            spinnerSelectApp.setSelection(mAppType + 1)
        }

        spinnerSelectApp.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Position 0 matches no branch, so mAppType keeps its previous value, which is
                // still saved and scanned.
                when (position) {
                    1 -> {
                        mAppType = 0
                    }

                    2 -> {
                        mAppType = 1
                    }
                }

                // This is saved before checkPermission because checkPermission reads the type from
                // the repository, not from mAppType.
                encryptedPrefRepository.savedAppType = mAppType
                // initialie WhatsApp scan
                checkPermission()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
                // Only the field is reset here; the stored type that checkPermission reads stays
                // as it was.
                mAppType = -1

                checkPermission()
            }
        }
    }

    fun initRecycleView() {
        layoutManager = LinearLayoutManager(activity).also {
            it.orientation = LinearLayoutManager.VERTICAL
        }

        mRecyclerView.apply {
            setHasFixedSize(true)
            addOnItemTouchListener(this@MainFragment3)
            layoutManager = this@MainFragment3.layoutManager
            // The divider follows the layout manager's vertical orientation, so lines are drawn
            // between rows.
            val dividerItemDecoration = DividerItemDecoration(binding.recyclerView.context, this@MainFragment3.layoutManager!!.orientation)
            addItemDecoration(dividerItemDecoration)
        }


        mWhatsAppDirAdapter = WhatsAppDirAdapter(activity)

        binding.recyclerView.adapter = mWhatsAppDirAdapter

        // The tapped row's adapter position is passed on, and openWhatsappSubDir uses it to index
        // the adapter data.
        mWhatsAppDirAdapter?.setOnTapListener2({ _, position, _ ->
            openWhatsappSubDir(position)
        })
    }

    /**
     * Events whose contentIfNotHandled is null are skipped. While a scan runs, only the
     * partial-calculation panel is shown. A finished scan is saved first, so that onViewCreated
     * later prefers it over the arguments, and is then bound.
     */
    fun initHomeActivityViewModel() {
        // Observe the LiveData, passing in this fragment as the LifecycleOwner and the observer.
        model.homeEvent.observe(viewLifecycleOwner, { event ->
            val homeActivityEvent: HomeActivityEvent? = event.contentIfNotHandled
            homeActivityEvent?.let {
                if (it.scanRunning) {
                    linearPartialCalculation.visibility = View.VISIBLE
                } else {
                    scanResult = it.scanResult
                    encryptedPrefRepository.saveScanResult(scanResult)
                    linearPartialCalculation.visibility = View.GONE
                    bindUi(it.scanResult)
                }
            }
        })
    }

    /**
     * Nothing is scanned while the stored type is -1. On Android 10 (API 29) and later,
     * scanDirectories is used; earlier versions use scanDirectoriesOldWhatsapp. Both receive the
     * stored type.
     */
    private fun checkPermission() {
        if (encryptedPrefRepository.savedAppType == -1) {
            // No dir to scan
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 Q
            scanNewVersion()
        } else {
            // older version of android
            scanOldVersion()
        }
    }

    private fun scanOldVersion() {
        model.scanDirectoriesOldWhatsapp(encryptedPrefRepository.savedAppType)
    }

    private fun scanNewVersion() {
        model.scanDirectories(encryptedPrefRepository.savedAppType)
    }

    /**
     * Totals are summed over every subdirectory. For example, entries with 3 files of 1000 bytes
     * and 2 files of 500 bytes give 5 files and 1500 bytes, formatted by convertSize. The adapter
     * is emptied before the rows are re-added, so repeated binds do not duplicate entries.
     */
    private fun bindUi(scanResult : ScanResult?) {
        var size: Long = 0
        var files = 0
        val list: MutableList<WhatsappSubDir> = scanResult!!.resultList
        for (whatsappSubDir in list) {
            files += whatsappSubDir.filesNumber
            size += whatsappSubDir.filesSize
        }
        textViewTotalFiles.text = requireContext().resources
                .getString(R.string.total_files, files)

        textViewTotalSize.text = VariousRoutines.convertSize(size, true)
        mWhatsAppDirAdapter!!.removeAllItem()

        for (dir in list) {
            mWhatsAppDirAdapter!!.addData(dir)
        }

        // The ads preference sets the flag permanently for this instance, even if the preference
        // is later turned off.
        if (VariousRoutines.disableAdsPreferecence(activity)) disableInsterstitial = true
        // The interstitial is shown only when an ad has loaded, it has not been shown or disabled
        // yet, and no-ads mode is off.
        if (mInterstitialAd != null) {
            if (!disableInsterstitial) {
                if (!VariousRoutines.isNoAdsModeActivated(activity)) { // no ads not enabled
                    mInterstitialAd!!.show(requireActivity())
                    disableInsterstitial = true // After show the interstitial no longer you show it
                }
            }
        }

    }

    private fun openWhatsappSubDir(position: Int) {

        val whatsappSubDir = mWhatsAppDirAdapter!!.getData()[position]
        // isSingleActivity selects the navigation-graph detail fragment; otherwise the
        // subdirectory is passed to DetailActivityWithTabs as the "WHATSAPP_DIR" extra.
        if (whatsappSubDir.isSingleActivity) {
            // create argument to get the right fragment
            if (whatsappSubDir == null) return

            val directions = MainFragment3Directions.actionMainFragment3ToDetailFragment(whatsappSubDir)
            findNavController().navigate(directions)
        } else {
            val intent = Intent(activity, DetailActivityWithTabs::class.java)
            intent.putExtra("WHATSAPP_DIR", whatsappSubDir)
            startActivity(intent)
        }
    }

    // Shows or hides the banner and adjusts the list's bottom margin (60dp when ads are shown)
    private fun showAds(isNoAds: Boolean) {
        // The parameter is shadowed so that the ads preference can force no-ads mode on.
        var isNoAds = isNoAds
        // disable ads is setted in preferences
        if (VariousRoutines.disableAdsPreferecence(activity)) isNoAds = true
        MyLog.d(LOG_TAG, "noAdsEnabled : $isNoAds")
        // The cast assumes the RecyclerView's parent supplies margin layout params.
        val params = mRecyclerView.layoutParams as ViewGroup.MarginLayoutParams
        // convert dp to pixel
        val pixelBig = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                60f,
                requireActivity().resources.displayMetrics
        ).toInt()
        if (isNoAds) {
            // The margins here are raw pixels, not dp. The banner is made invisible and the list's
            // bottom margin shrinks to 8.
            params.setMargins(8, 8, 8, 8)
            adMobView.visibility = View.INVISIBLE
        }
        else {
            params.setMargins(8, 8, 8, pixelBig)
            adMobView.visibility = View.VISIBLE
        }
        mRecyclerView.layoutParams = params
    }

    private fun getAdSize(): AdSize {
        // Determine the screen width to use for the ad width.
        val display: Display?
        val outMetrics = DisplayMetrics()
        // On API 30 and later the activity's display reports real metrics; earlier versions use
        // the deprecated defaultDisplay metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display = requireActivity().display
            display?.getRealMetrics(outMetrics)
        } else {
            @Suppress("DEPRECATION")
            display = requireActivity().windowManager.defaultDisplay
            @Suppress("DEPRECATION")
            display?.getMetrics(outMetrics)
        }

        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density

        // The pixel width is converted to dp for the adaptive banner; for example, 1080 px at a
        // density of 2.75 gives 392 dp.
        val adWidth = (widthPixels / density).toInt()

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
    }

    //-------------------- DIALOG VIEW MODEL -----------------------
    fun initDialogViewModelGetEvent() {
    }
    //---------------------- END DIALOG VIEW MODEL ----------------------

    //---------------------------- RECYCLE VIEW GESTURE ----------------------------------
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Returning false never intercepts touches, so rows and scrolling get every event; the
        // other two listener methods do nothing.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
    //---------------------------- END RECYCLE VIEW GESTURE ------------------------------

}
