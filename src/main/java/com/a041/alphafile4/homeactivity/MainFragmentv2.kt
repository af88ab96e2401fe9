/*
 * Drives the home screen: a spinner picks one of two app variants, the choice is stored in
 * EncryptedPrefRepository, and checkPermission then either asks for storage access or starts a
 * directory scan through the activity-scoped MainActivityViewModel. Scan results come back through
 * model.homeEvent, are saved, and bindUi turns them into file and size totals and the two
 * sub-directory shortcuts. Dialogs are shown as separate fragments and answer through
 * DialogFragmentViewModel events keyed by an action tag. Those events lead to the permission
 * launcher, the folder picker, the settings screen or a rewarded ad. Interstitial, native and
 * rewarded ads are loaded here, and earning a reward starts a timed no-ads mode that holds the
 * other ads back.
 */
package com.a041.alphafile4.homeactivity

import android.Manifest
import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.OpenDocumentTree
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.a041.alphafile4.R
import com.a041.alphafile4.databinding.FragmentMainv2Binding
import com.a041.alphafile4.datasource.EncryptedPrefRepository
import com.a041.alphafile4.datasource.Injection
import com.a041.alphafile4.detailactivity.DetailActivityWithTabs
import com.a041.alphafile4.dialog.ConfirmDialogFragmentYN
import com.a041.alphafile4.dialog.DialogFragmentViewModel
import com.a041.alphafile4.dialog.OkDialogFragment
import com.a041.alphafile4.entities.AppEvent
import com.a041.alphafile4.entities.ScanResult
import com.a041.alphafile4.entities.WhatsappSubDir
import com.a041.alphafile4.utilJava.MyLog
import com.a041.alphafile4.util.MyRemoteConfigUtil
import com.a041.alphafile4.util.VariousRoutines
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Implements View.OnClickListener itself, so the rows registered in initViews share one onClick
 * that branches on the clicked view's id.
 */
class MainFragmentv2 : Fragment(), View.OnClickListener {


    /**
     * Both view models are taken from requireActivity(), so other fragments of the same activity
     * that ask for them get the same instances.
     */
    private lateinit var dialogViewModel: DialogFragmentViewModel
    private lateinit var model: MainActivityViewModel

    /**
     * When true, bindUi will not show the interstitial. It is set after one is shown, on first
     * launch, when ads are off by preference and when the remove-ads offer is accepted; only
     * showRewardDialog clears it again.
     */
    private var disableInsterstitial: Boolean = false
    private lateinit var linearLayoutResume: LinearLayout
    private lateinit var linearPartialCalculation: LinearLayout
    private lateinit var linearLayoutBannerContainer: LinearLayout
    private lateinit var linearLayoutStatus:LinearLayout
    private lateinit var linearLayoutSavedMedia:LinearLayout
    private lateinit var linearLayoutSize:LinearLayout
    private lateinit var textViewTotalSize:TextView
    private lateinit var textViewTotalFiles:TextView
    private lateinit var texviewResetAds:TextView
    private lateinit var cardviewStatus:CardView
    private lateinit var cardviewSavedMedia:CardView
    private lateinit var cardviewUsedSize:CardView
    private lateinit var cardviewSelectWhatsapp:CardView
    private lateinit var cardViewFacebookNativeAds:CardView
    /**
     * Filled by bindUi from the scan entries of type 6 and 10; while null, a click on the matching
     * row does nothing.
     */
    private var mWhatsappSubDir: WhatsappSubDir? = null
    private var mWhatsappSubDirSavedMedia: WhatsappSubDir? = null
    /**
     * Set only by the load callback in onCreateView and cleared when loading or showing fails;
     * bindUi shows it when present.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private lateinit var textViewRemoveAds:TextView
    private lateinit var admobNativeTemplate:TemplateView
    private lateinit var encryptedPrefRepository: EncryptedPrefRepository
    private lateinit var spinnerSelectApp:Spinner
    private lateinit var textViewHint2:TextView
    private val LOG_TAG = MainFragmentv2::class.java.simpleName
    private val SCAN_RESULT = "SCAN_RESLUT"
    /**
     * -1 means no app chosen; 0 and 1 are the app indexes stored as savedAppType, each one less
     * than its spinner row.
     */
    private var mAppType = -1
    private var _binding: FragmentMainv2Binding? = null
    private var scanResult: ScanResult? = null
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig ? = null
    private lateinit var textViewCopyRight:TextView

    /**
     * This property is only valid between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Held from a successful load until the ad is dismissed; whether it is set decides if the
     * remove-ads offer can be made.
     */
    private var rewardedAd: RewardedAd? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Created before the views are set up because initSpinnerForSelectApp, called from
        // initViews, reads the saved app type from it.
        encryptedPrefRepository = EncryptedPrefRepository(requireContext())
        _binding = FragmentMainv2Binding.inflate(inflater, container, false)
        initViewBinding()
        this.saveStartDate()
        initViews()

        // Obtained after initViews; that is enough because the spinner listener only reaches the
        // model later, when a selection is reported after layout.
        model = ViewModelProvider(requireActivity()).get(MainActivityViewModel::class.java)
        dialogViewModel = ViewModelProvider(requireActivity()).get(DialogFragmentViewModel::class.java)

        mFirebaseRemoteConfig = MyRemoteConfigUtil.getRemoteConfig()

        val adRequest = AdRequest.Builder().build()

        // One interstitial is requested per view creation; the callback only stores it, and bindUi
        // decides whether to show it.
        InterstitialAd.load(requireActivity(), requireActivity().resources.getString(R.string.intersticiel_ad_unit_id), adRequest, object : InterstitialAdLoadCallback() {

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    mInterstitialAd = interstitialAd

                    mInterstitialAd?.fullScreenContentCallback = object: FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {

                        }

                        // Dropping the reference after a failed show keeps bindUi from trying the
                        // same ad again.
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            mInterstitialAd = null
                        }

                        override fun onAdShowedFullScreenContent() {

                        }
                    }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Handle the error
                    mInterstitialAd = null
                }
            })

        return binding.root
    }

    private fun initViewBinding() {
        linearLayoutResume = binding.linearResume
        linearPartialCalculation = binding.layoutSizeStatus.linearPartialCalculation
        linearLayoutBannerContainer = binding.bannerContainer
        cardViewFacebookNativeAds = binding.facebookNativeAdsViewId
        cardviewSelectWhatsapp = binding.cardviewSelectWhatsapp
        cardviewUsedSize = binding.cardviewUsedSize
        textViewHint2 = binding.textViewHint2
        spinnerSelectApp = binding.spinnerSelectApp
        linearLayoutSize = binding.layoutSizeStatus.linearLayoutSize
        cardviewStatus = binding.cardviewStatus
        linearLayoutStatus = binding.linearLayoutStatus
        linearLayoutSavedMedia = binding.linearLayoutSavedMedia
        cardviewSavedMedia = binding.cardviewSavedMedia
        textViewRemoveAds = binding.layoutSizeStatus.textViewRemoveAds
        texviewResetAds = binding.layoutSizeStatus.texviewResetAds
        textViewTotalSize = binding.layoutSizeStatus.textViewTotalSize
        textViewTotalFiles = binding.layoutSizeStatus.textViewTotalFiles
        textViewCopyRight = binding.textViewCopyRight
        admobNativeTemplate = binding.admobNativeTemplate
    }

    /**
     * Every clickable row set here is handled by the single onClick further down.
     */
    private fun initViews(){
        linearLayoutStatus.setOnClickListener(this)
        linearLayoutSavedMedia.setOnClickListener(this)
        linearLayoutSize.setOnClickListener(this)
        texviewResetAds.setOnClickListener(this)
        textViewRemoveAds.setOnClickListener(this)
        initSpinnerForSelectApp()
        initFilesFound()
        initTextViewCopyright()
    }

    private fun initSpinnerForSelectApp(){

        val savedAppType = encryptedPrefRepository.savedAppType

        val items = ArrayList<String>()
        // Row 0 is an empty entry so the spinner can show no choice; app type n sits at row n+1.
        items.add("");
        items.add(resources.getString(R.string.whatsapp))
        items.add(resources.getString(R.string.whatsapp_business))

        val adapter = ArrayAdapter(requireActivity(), R.layout.spinner_itemv2, items)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerSelectApp.adapter = adapter
        mAppType = savedAppType

        // Example: savedAppType 1 selects row 2. With nothing saved, the three cards stay
        // invisible until checkPermission reveals them once an app is chosen on first launch.
        if(savedAppType!=-1 ) spinnerSelectApp.setSelection(savedAppType+1)
        else {
            cardviewUsedSize.visibility = INVISIBLE
            cardviewStatus.visibility = INVISIBLE
            cardviewSavedMedia.visibility = INVISIBLE
        }


        spinnerSelectApp.setOnItemSelectedListener(object: OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val previousAppType = mAppType
                // Row 0 leaves mAppType unchanged.
                when(position){

                    1 -> mAppType = 0
                    2 -> mAppType = 1
                }
                // The spinner also reports the saved row selected above once it is laid out;
                // onResume runs the check for that one.
                if (mAppType == previousAppType) return

                // Saving before checkPermission matters, because checkPermission and both scans
                // read savedAppType from the repository rather than mAppType.
                encryptedPrefRepository.savedAppType = mAppType
                checkPermission()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Resets only the in-memory choice; the stored savedAppType keeps its value.
                mAppType = -1
            }
        })

    }

    private fun initAdmobNativeAd(){
        try {
            // The builder and the ad unit lookup need an attached activity, so a detached fragment
            // skips the request.
            if(activity==null) return
            val adLoader = AdLoader.Builder(requireActivity(), resources.getString(R.string.banner_native_nouvel_accueil))
                .forNativeAd { ad : NativeAd ->
                    // Show the ad.
                    val styles = NativeTemplateStyle.Builder().build()
                    // The template is made visible only once a native ad has arrived.
                    admobNativeTemplate.visibility = VISIBLE
                    admobNativeTemplate.setStyles(styles)
                    admobNativeTemplate.setNativeAd(ad)
                }
                .withAdListener(object: AdListener() {

                })
                .build()
            val adRequest = AdRequest.Builder().build()
            adLoader.loadAd(adRequest)
        }catch (e:Exception){
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers are bound to viewLifecycleOwner, so they stop with the view and are
        // registered again for each new view.
        initDialogViewModelGetEvent()
        initHomeActivityViewModel()

        // Shows the last saved scan at once, before any new scan has finished.
        scanResult = encryptedPrefRepository.getSavedScanResult()
        if(scanResult!=null) bindUi(scanResult)

        // The native ad is requested only when ads are neither turned off in preferences nor
        // suspended by no-ads mode.
        if(!VariousRoutines.disableAdsPreferecence(requireActivity()) && !VariousRoutines.isNoAdsModeActivated(requireActivity())) {

            try {
                initAdmobNativeAd()
            }catch (e:Exception){
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }

        }

        this.loadRewardedVideoAd()

    }

    override fun onResume() {
        super.onResume()
        // Running the check on every resume re-tests access after the user comes back from the
        // settings screen, the folder picker or the permission prompt.
        checkPermission()
        shakeRemoveAdsTextView()
    }

    fun initFilesFound(){
        // Zero placeholders stay until bindUi writes real totals.
        textViewTotalFiles.text = requireActivity().resources.getString(R.string.total_files,0)
        textViewTotalSize.text = "0"
    }

    fun initTextViewCopyright(){
        val d = Date()
        val c = Calendar.getInstance()
        c.time = d
        textViewCopyRight.text = requireActivity().resources.getString(R.string.copyright2, c.get(Calendar.YEAR).toString())
    }

    fun initDialogViewModelGetEvent(){
        dialogViewModel.getEventv2().observe(viewLifecycleOwner, Observer {
            // Only a non-null content from getContentIfNotHandled is acted on; each block below is
            // picked by the dialog's action tag, compared ignoring case.
            val dialogEvent = it.getContentIfNotHandled()
            dialogEvent?.let {
                //Select directory
                if("ACTION_SELECT_DIR".equals(dialogEvent.getTag(),true)){
                    when(it.getEvent()){
                        "YES_CLICK_EVENT" -> {
                            MyLog.d(LOG_TAG, "yes")
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // The tree picker opens only if no directory has been stored yet.
                                if("".equals(encryptedPrefRepository.selectedDirectory,true)) openSelectDirectoryDialog()
                            }
                        }
                        "NO_CLICK_EVENT" -> {
                            MyLog.d(LOG_TAG, "non")
                        }
                    }
                }
                //Permission READ / WRITE EXTERNAL
                if("ACTION_REQUEST_WRITE".equals(dialogEvent.getTag(),true)){
                    when(it.getEvent()){
                        "YES_CLICK_EVENT" -> {
                            // The system prompt's answer arrives in requestPermissionLauncher.
                            this.requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }
                    }
                }
                //Settings
                if("ACTION_SETTINGS".equals(dialogEvent.getTag(),true)){
                    when(it.getEvent()){
                        "YES_CLICK_EVENT" -> {
                            // Opens the system app-details screen so the user can grant the
                            // permission by hand.
                            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.a041.alphafile2")))
                        }
                    }
                }
                //REMOVE_ADS
                if("ACTION_LOAD_REWARDED_VIDEO".equals(dialogEvent.getTag(),true)){
                    when{
                        "YES_CLICK_EVENT".equals(dialogEvent.getEvent(),true) -> {
                            AppEvent.logEvent(activity, "CLICK_REMOVE_ADS_YES")
                            // The ad is shown only if one is still loaded; disableInsterstitial is
                            // set first so no interstitial follows the reward flow.
                            rewardedAd?.let { rewardedAd->
                                disableInsterstitial = true
                                if (!requireActivity().isFinishing) showRewardedAdv2()
                            }
                        }
                    }
                }
            }
        })
    }

    fun initHomeActivityViewModel(){
        model.homeEvent.observe(viewLifecycleOwner, Observer {
            val event = it.getContentIfNotHandled()
            event?.let {

                // The partial-calculation row is visible exactly while the event reports a running
                // scan.
                if (event.getScanRunning()) linearPartialCalculation.visibility = VISIBLE
                else linearPartialCalculation.visibility = GONE


                // Only a finished scan is persisted and bound, so intermediate scan events do not
                // overwrite the saved result.
                if ("EVENT_SCAN_DIRECTORIES" == event.getEventName() && !event.getScanRunning()) { //STOP SCAN

                    scanResult = event.getScanResult()
                    encryptedPrefRepository.saveScanResult(scanResult)
                    bindUi(scanResult)

                }
                if ("EVENT_CHECK_IF_WHATSAPP_EXIST" == event.getEventName()) { //CHECK_WHATSAPP_FOLDER SUCCESS

                    // The picked folder is rejected only when getWbExist and getWnExist are both
                    // false; if either is true, access is kept and a scan starts.
                    if (!event.getCheckWhatsappDir()!!.getWbExist()
                        ) {

                        if(!event.getCheckWhatsappDir()!!.getWnExist()){

                            //WHATSAPP AND WHATSAPP BUSINESS DOES NOT EXIST INTO THE SELECTED  DIRECTORY
                            val msg = resources.getString(R.string.choose_mediasave_dir2)
                            val title = resources.getString(R.string.storage_access)
                            // The ACTION_SELECT_DIR tag makes a YES answer reopen the picker while
                            // no directory is stored.
                            showOkDialog(title, msg, "ACTION_SELECT_DIR")
                            return@Observer
                        }


                    }

                            //Enable permission rights
                            requireContext().applicationContext.contentResolver
                                .takePersistableUriPermission(
                                    event.getCheckWhatsappDir()!!.getBaseUri(),
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                                            or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                )

                            // The read and write grant taken just above is made persistable, so
                            // the stored URI string stays usable after a restart; the scan then
                            // starts on it.
                            encryptedPrefRepository.selectedDirectory = event.getCheckWhatsappDir()!!.getBaseUri().toString()
                            scanNewVersion()



                }
            }

        })
    }

    //****************************************************************************************************************************************
    // DIALOG
    //****************************************************************************************************************************************

    private fun checkPermission(){

        // The reveal animations run only on first launch with an app chosen; this test uses
        // mAppType, the one below the stored type.
        if(mAppType != -1  ) {
            if(encryptedPrefRepository.firstLaunch){
                disableInsterstitial = true
                // The used-size card appears at once, the status card at 800 ms and the
                // saved-media card at 1600 ms.
                revealCardViewUsedSize()
                // A reveal is skipped once the view is gone.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (view != null) revealCardViewStatus()
                } ,800L)
                Handler(Looper.getMainLooper()).postDelayed({
                    if (view != null) revealCardViewSavedMedia()
                } ,1600L)
            }
        }

        // Without a stored app type nothing is scanned and firstLaunch stays set, so the
        // animations still run once a choice is made.
        if(encryptedPrefRepository.savedAppType==-1) return

        scanResult = encryptedPrefRepository.getSavedScanResult()

        if(scanResult!=null) bindUi(scanResult)

        var delay = 0L //DELAY ANIMATION FIRST TIME SHOW / NONE SHOW OTHERWISE
        // Both firstLaunch reads happen before setNotFirstLaunch, so on first launch the check
        // waits 2000 ms, after the last reveal at 1600 ms has begun.
        if(encryptedPrefRepository.firstLaunch){
            delay = 2000L
            encryptedPrefRepository.setNotFirstLaunch()
        }
        Handler(Looper.getMainLooper()).postDelayed({
            // Once the view is gone the check waits for the next onResume.
            if (view == null) return@postDelayed

            // From Android 10 access goes through a folder picked with the storage access
            // framework; below it the WRITE_EXTERNAL_STORAGE runtime permission is checked and the
            // older scan runs.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                if("".equals(encryptedPrefRepository.selectedDirectory,true)) {
                    showSelectDirectoryMessageDialog()
                } else {
                    scanNewVersion()
                }
            } else  {
                if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    showRequestPermissionDialog()
                } else {
                    scanOldVersion()
                }
            }
        },delay)

    }

    /**
     * The ACTION_SELECT_DIR tag routes a YES answer to openSelectDirectoryDialog.
     */
    private fun showSelectDirectoryMessageDialog(){
                            val msg = resources.getString(R.string.choose_mediasave_dir)
                            val title = resources.getString(R.string.storage_access)
                            showOkDialog(title, msg, "ACTION_SELECT_DIR")
    }

    /**
     * The title is optional and stored under "titre". Showing is skipped once the activity is
     * finishing or its state is saved, because committing a fragment transaction after
     * onSaveInstanceState throws.
     */
    fun showOkDialog(title:String?, message: String, actionTag:String) {

        val bundle = Bundle()
        if(title != null) bundle.putSerializable("titre", title)
        bundle.putString("message", message)
        bundle.putString("ACTION_TAG", actionTag)

        val dialog = OkDialogFragment()
        dialog.setArguments(bundle)

        if(!requireActivity().isFinishing() && !requireActivity().getSupportFragmentManager().isStateSaved()){
            dialog.show(requireActivity().supportFragmentManager, "OkDialogFragment")
        }
    }

    /**
     * The answer comes back through dialogViewModel under ACTION_REQUEST_WRITE, where YES launches
     * the permission request.
     */
    fun showRequestPermissionDialog(){

        val bundle = Bundle()
        val message = resources.getString(R.string.storage_permission_message)
        val textToBold1 = resources.getString(R.string.reward_message_text_to_bold2)

        bundle.putString("message", message)
        bundle.putInt("id",10)
        bundle.putString("TEXT_TO_BOLD_1", textToBold1)
        bundle.putString("OK_BUTTON_MESSAGE", resources.getString(R.string.rewarded_video_ok))
        bundle.putString("NO_BUTTON_MESSAGE", resources.getString(R.string.close))
        bundle.putString("ACTION_TAG", "ACTION_REQUEST_WRITE")

        val dialog = ConfirmDialogFragmentYN()
        dialog.setArguments(bundle)

        if (!requireActivity().isFinishing() ) {
            dialog.show(requireActivity().supportFragmentManager, "ConfirmDialogFragmentYN")
        }
    }

    /**
     * Offered when the permission can no longer be requested; YES under ACTION_SETTINGS opens the
     * app-details screen.
     */
    fun showSettingsDialog() {

        val bundle = Bundle()
        val message = resources.getString(R.string.storage_permission_message2)
        val textToBold1 = resources.getString(R.string.reward_message_text_to_bold2)

        bundle.putString("message", message)
        bundle.putInt("id",10)
        bundle.putString("TEXT_TO_BOLD_1", textToBold1)
        bundle.putString("OK_BUTTON_MESSAGE", resources.getString(R.string.settings))
        bundle.putString("NO_BUTTON_MESSAGE", resources.getString(R.string.close))
        bundle.putString("ACTION_TAG", "ACTION_SETTINGS")

        val dialog = ConfirmDialogFragmentYN()
        dialog.setArguments(bundle)

        if (!requireActivity().isFinishing() ) {
            dialog.show(requireActivity().supportFragmentManager, "ConfirmDialogFragmentYN")
        }

    }

    //****************************************************************************************************************************************
    // PERMISSIONS AND DIRECTORIES PICKER (ACTIVITY RESULT LAUNCHER)
    //****************************************************************************************************************************************

    private fun scanOldVersion(){
        // Both scans pass the stored app type, so they follow whatever the spinner last saved.
        model.scanDirectoriesOldWhatsapp(encryptedPrefRepository.savedAppType)
    }

    private fun scanNewVersion(){
        model.scanDirectories(encryptedPrefRepository.savedAppType)
    }

    /**
     * Registered in a property initializer so it exists before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()
    ){ isGranted: Boolean ->
        if (isGranted) {
            scanOldVersion()
        }else {
            // Selecting row 0 leaves mAppType alone in the listener, so the choice is cleared here
            // by hand; the stored savedAppType is kept.
            spinnerSelectApp.setSelection(0)
            mAppType =-1
            // After a denial, false from shouldShowRequestPermissionRationale means the system
            // will not show the prompt again, so only the settings screen can grant it.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showSettingsDialog()
            }
        }
    }

    // Open Select Directory
    private fun openSelectDirectoryDialog(){
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.putExtra("android.content.extra.SHOW_ADVANCED", true)

        // Given to the picker as the location it should start in.
        val uri: Uri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia")

        // The picked tree, or null on cancel, arrives in processResult.
        mOpenSelectDirectory.launch(uri)
    }

    /**
     * A cancelled pick gives null and is ignored; otherwise the tree URI is handed to the model as
     * a string.
     */
    private fun processResult(uri:Uri?){
        uri?.let {
            model.checkIfWhatsappExist(uri.toString())
        }

    }

    //****************************************************************************************************************************************
    private class CustomOpenDocumentTree : OpenDocumentTree() {
        override fun createIntent(context: Context, input: Uri?): Intent {
            return super.createIntent(context, input)
        }
    }

    /**
     * Also registered at construction time, like requestPermissionLauncher.
     */
    private val mOpenSelectDirectory = registerForActivityResult(CustomOpenDocumentTree()) {
        processResult(it)
    }
    //****************************************************************************************************************************************

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding with the view; the binding getter throws if used after this.
        _binding = null
    }

    override fun onClick(v: View?) {
        if (v != null) {

            // Status and size rows are matched by their bound views' ids, saved media and the two
            // ad links by resource ids.
            if(v.id == linearLayoutStatus.id){
                mWhatsappSubDir?.let {
                    openWhatsappSubDir(it)
                }
            }

            if (v.id == R.id.linearLayoutSavedMedia) {
                    mWhatsappSubDirSavedMedia?.let{
                        openWhatsappSubDir(it)
                    }
            }

            if (v.id == linearLayoutSize.id) {
                scanResult?.let{
                    // Navigation needs a scan result whose directory exists; with no result at all
                    // the click does nothing.
                    if(it.isDirExist()) {
                        scanResult?.let {
                            val action = MainFragmentv2Directions.actionMainFragmentv2ToMainFragment3(
                                it
                            )
                            findNavController().navigate(action)
                        }

                    } else {
                        Toast.makeText(requireActivity(),
                            resources.getString(R.string.this_version_of_whatsapp_is_not_installed),
                            Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }

            if (v.id == R.id.textViewRemoveAds) {


                // Outside no-ads mode the offer is made only when a rewarded ad is loaded,
                // otherwise a wait message appears; inside it, the remaining time replaces the :x:
                // marker in the message.
                if(!VariousRoutines.isNoAdsModeActivated(requireActivity())) {
                    rewardedAd?.let {
                        AppEvent.logEvent(requireActivity(), "CLICK_REMOVE_ADS")
                        showRewardedVideoDialog()
                    }?: kotlin.run {
                        Toast.makeText(requireActivity(), resources.getString(R.string.remove_ads_wait), Toast.LENGTH_LONG).show()
                    }

                } else {
                    val duration1 = VariousRoutines.noAdsModeRemainingTime(requireActivity())
                    val durationStr = VariousRoutines.convertDiffDateToString(duration1, requireActivity())
                    val msg  = resources.getString(R.string.ads_free_mode_enabled).replace(":x:",durationStr)
                    Toast.makeText(requireActivity(), msg, Toast.LENGTH_LONG).show()
                }

            }

            //DISABLE NO ADS MODE
            if (v.id == R.id.texviewResetAds) {
                // A new rewarded ad is then requested so the remove-ads offer can be made again.
                Injection.provideRepository2(requireContext()).saveNoAdsModeSettings(Date(), 0)
                loadRewardedVideoAd()
                Toast.makeText(requireActivity(), requireActivity().resources.getString(R.string.ads_free_mode_disabling),Toast.LENGTH_LONG).show()
            }

        }
    }

    /**
     * Requires a non-null scanResult, since the !! below throws otherwise; both callers check for
     * null first.
     */
    private fun bindUi(scanResult: ScanResult?) {

        // Totals add up every entry: entries with 3 files of 1000 bytes and 2 files of 500 bytes
        // give 5 files and 1500 bytes before convertSize formats the size.
        var nFiles = 0
        var totalSize = 0L
        scanResult!!.resultList.forEach { dir ->
            nFiles += dir.filesNumber
            totalSize += dir.filesSize
        }


        textViewTotalFiles.text = requireActivity().resources.getString(R.string.total_files, nFiles)
        textViewTotalSize.text = VariousRoutines.convertSize(totalSize, true)
        // type 6: status directory, type 10: saved media directory
        scanResult.resultList.forEach{ dir ->
            if(dir.type == 6) mWhatsappSubDir = dir
            if(dir.type == 10) mWhatsappSubDirSavedMedia = dir
        }

        if(VariousRoutines.disableAdsPreferecence(requireActivity())){
            disableInsterstitial = true
        }

        //mInterstitialAd
        if (mInterstitialAd != null && !disableInsterstitial) {

            if(!VariousRoutines.isNoAdsModeActivated(activity)){
                mInterstitialAd?.show(requireActivity())
                disableInsterstitial = true
            }

        } else {
            MyLog.d(LOG_TAG, "The interstitial wasn't loaded yet.")
        }
    }


    private fun openWhatsappSubDir(whatsappSubDir: WhatsappSubDir){

        // Single-activity directories open in a fragment through navigation; others open
        // DetailActivityWithTabs with the directory as an extra.
        if (whatsappSubDir.isSingleActivity()) {
            val action = MainFragmentv2Directions.actionMainFragmentv2ToDetailFragment(
                whatsappSubDir
            )
            findNavController().navigate(action)
        } else {
            val intent = Intent(requireActivity(), DetailActivityWithTabs::class.java)
            intent.putExtra("WHATSAPP_DIR", whatsappSubDir)
            startActivity(intent)
        }
    }

    private fun loadRewardedVideoAd() {
        val adRequest = AdRequest.Builder().build()

        // Dismissing the ad clears rewardedAd, so the remove-ads link asks the user to wait until
        // another load succeeds.
        val adDismissed  =  object: FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                rewardedAd = null
            }

            override fun onAdShowedFullScreenContent() {
            }
        }

        RewardedAd.load(requireActivity(), resources.getString(R.string.rewarded_ad_unit_id), adRequest, object : RewardedAdLoadCallback() {

            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
                rewardedAd?.fullScreenContentCallback = adDismissed

                // The link is enabled and shaken only outside no-ads mode.
                if(!VariousRoutines.isNoAdsModeActivated(activity)){
                    textViewRemoveAds.isEnabled = true
                    shakeRemoveAdsTextView()
                }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // A failed load is retried at once for as long as the fragment is attached, with
                // no delay or attempt limit.
                if(context!=null){
                    loadRewardedVideoAd()
                }
            }
        })
    }

    private fun shakeRemoveAdsTextView() {

        // The flag is true while no-ads mode is active.
        val rewardedVideAvailable = VariousRoutines.isNoAdsModeActivated(requireActivity())
        if (!rewardedVideAvailable){
            //REARM REWARDED VIDEO
            textViewRemoveAds.text = resources.getString(R.string.remove_ads2)
            if(rewardedAd!=null) AppEvent.logEvent(requireActivity(), "REWARD_VIDEO_LOADED")
            // The shake runs only when an ad is loaded; the text takes the accent colour while it
            // plays and returns to blue_document2 when it ends.
            if (rewardedAd!=null) {
                val myAnim = AnimationUtils.loadAnimation(requireActivity(), R.anim.shake2)
                myAnim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        textViewRemoveAds.setTextColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.colorAccent
                            )
                        )
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        textViewRemoveAds.setTextColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.blue_document2
                            )
                        )
                    }

                    override fun onAnimationRepeat(animation: Animation?) {

                    }

                })
                textViewRemoveAds.startAnimation(myAnim)

            }
        } else {
            // During no-ads mode the link shows the ad-free label, and a rewarded ad is still
            // requested for when the mode ends.
            textViewRemoveAds.setTextColor(ContextCompat.getColor(requireActivity(), R.color.blue_document2))
            textViewRemoveAds.text = resources.getString(R.string.ad_free_mode)
            loadRewardedVideoAd()
        }
    }

    private fun showRewardedVideoDialog() {

        val bundle = Bundle()
        val message = resources.getString(R.string.rewarded_video_explanation)
        val textToBold1 = resources.getString(R.string.reward_message_text_to_bold2)
        // A YES answer arrives as ACTION_LOAD_REWARDED_VIDEO and leads to showRewardedAdv2.
        bundle.putInt("id", 12)
        bundle.putString("message", message)
        bundle.putString("TEXT_TO_BOLD_1", textToBold1)
        bundle.putString("ACTION_TAG", "ACTION_LOAD_REWARDED_VIDEO")
        bundle.putString("OK_BUTTON_MESSAGE",  resources.getString(R.string.rewarded_video_ok))
        bundle.putString("NO_BUTTON_MESSAGE",  resources.getString(R.string.rewarded_video_not_now))

        val dialog = ConfirmDialogFragmentYN()
        dialog.setArguments(bundle)

        if (!requireActivity().isFinishing() ) {
            dialog.show(requireActivity().supportFragmentManager, LOG_TAG)
        }
    }

    //REWARD ON V2 - LOAD REWARED VIDEO
    private fun showRewardedAdv2() {

        // Reached only after the dialog handler found rewardedAd set; the lambda runs when the
        // user earns the reward.
        rewardedAd!!.let { ad ->
            ad.show(activity!!) { rewardItem ->
                MyLog.d(LOG_TAG, String.format(Locale.getDefault(), "You received %d %s!\n", rewardItem.getAmount(), rewardItem.getType()))
                AppEvent.logEvent(activity, "REWARD_GAINED")

                val defMinutes =  3
                // The range comes from remote config; a missing config (the !! fails) or a failed
                // read falls back to 3 and 5, and one value is then drawn between the two.
                val minutes = try {mFirebaseRemoteConfig?.getLong("min_reward_hours")!!.toInt()} catch(e:Exception){e.printStackTrace(); FirebaseCrashlytics.getInstance().recordException(e); defMinutes }

                val defMaxMinutes = 5
                val maxMinutes = try{mFirebaseRemoteConfig?.getLong("max_reward_hours")!!.toInt()}catch(e:Exception){e.printStackTrace(); FirebaseCrashlytics.getInstance().recordException(e); defMaxMinutes}
                val randomMinutes = VariousRoutines.getRandomNumberInRange(minutes,maxMinutes )
                AppEvent.logEvent(requireActivity(), "REMOVE_ADS_ACTIVATED")
                // Storing the drawn value with the current date starts no-ads mode, which
                // showRewardDialog checks right after.
                Injection.provideRepository2(requireContext()).saveNoAdsModeSettings(Date(), randomMinutes)
                showRewardDialog()
            }
        }

    }

    private fun showRewardDialog() {

        var reward_message = ""
        MyLog.d(LOG_TAG, "onRewardedVideoAdClosed")

        // If no-ads mode did not take effect, ads are re-armed: interstitials allowed again, the
        // link refreshed and a new rewarded ad requested.
        if (!VariousRoutines.isNoAdsModeActivated(activity)) {
            disableInsterstitial = false
            shakeRemoveAdsTextView()
            loadRewardedVideoAd()
        }

        else
            {
                // Any failure while building or showing the reward dialog is recorded, and the
                // message, as far as it was built, is shown as a toast.
                try {
                    val bundle = Bundle()
                    reward_message = resources.getString(R.string.reward_message, Injection.provideRepository2(requireContext()).getNoAdsDuration())
                    val textToBold1 = resources.getString(R.string.reward_message_text_to_bold1, Injection.provideRepository2(requireContext()).getNoAdsDuration())
                    val textToBold2 = resources.getString(R.string.reward_message_text_to_bold2)
                    val titre = resources.getString(R.string.your_reward)
                    bundle.putString("message", reward_message)
                    bundle.putString("titre", titre)
                    bundle.putString("TEXT_TO_BOLD_1", textToBold1)
                    bundle.putString("TEXT_TO_BOLD_2", textToBold2)
                    bundle.putString("titre", titre)

                    val dialog = OkDialogFragment()
                    dialog.setArguments(bundle)

                    if(!requireActivity().isFinishing()) dialog.show(requireActivity().supportFragmentManager, LOG_TAG + "OK")

                } catch(exc:Exception) {
                    exc.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(exc)
                    Toast.makeText(requireActivity(), reward_message, Toast.LENGTH_LONG).show()
                }

            }

    }

    private fun saveStartDate() {

        val repository = Injection.provideRepository2(requireContext())
        val date = Date()
        val lastReviewDate = repository.getLongFromPreference("LAST_SHOW_REVIEW_DATE", "LAST_SHOW_REVIEW_DATE", -1L)

        // The date is written only when absent, so it keeps the time of the first start.
        if (lastReviewDate == -1L) {
            repository.setLongOnPreference("LAST_SHOW_REVIEW_DATE", "LAST_SHOW_REVIEW_DATE", date.time)
        }
    }

    /**
     * Circular reveal from the card's centre whose final radius reaches the corners: a 200 by 100
     * px card gives centre (100, 50) and radius about 111.8.
     */
    private fun revealCardViewUsedSize() {

        // get the center for the clipping circle
        val cx: Int = cardviewUsedSize.getWidth() / 2
        val cy: Int = cardviewUsedSize.getHeight() / 2

        // get the final radius for the clipping circle
        val finalRadius = Math.hypot(cx.toDouble(), cy.toDouble()).toFloat()

        // create the animator for this view (the start radius is zero)
        val anim: Animator = ViewAnimationUtils.createCircularReveal(cardviewUsedSize, cx, cy, 0f, finalRadius)
        // make the view visible and start the animation
        cardviewUsedSize.setVisibility(VISIBLE)
        anim.start()

    }

    /**
     * Same reveal as revealCardViewUsedSize, applied to the status card.
     */
    private fun revealCardViewStatus() {

        // get the center for the clipping circle
        val cx: Int = cardviewStatus.getWidth() / 2
        val cy: Int = cardviewStatus.getHeight() / 2

        // get the final radius for the clipping circle
        val finalRadius = Math.hypot(cx.toDouble(), cy.toDouble()).toFloat()

        // create the animator for this view (the start radius is zero)
        val anim: Animator = ViewAnimationUtils.createCircularReveal(cardviewStatus, cx, cy, 0f, finalRadius)
        // make the view visible and start the animation
        cardviewStatus.setVisibility(VISIBLE)
        anim.start()

    }

    /**
     * Same reveal as revealCardViewUsedSize, applied to the saved-media card.
     */
    private fun revealCardViewSavedMedia() {

        // get the center for the clipping circle
        val cx: Int = cardviewSavedMedia.getWidth() / 2
        val cy: Int = cardviewSavedMedia.getHeight() / 2

        // get the final radius for the clipping circle
        val finalRadius = Math.hypot(cx.toDouble(), cy.toDouble()).toFloat()

        // create the animator for this view (the start radius is zero)
        val anim: Animator = ViewAnimationUtils.createCircularReveal(cardviewSavedMedia, cx, cy, 0f, finalRadius)
        // make the view visible and start the animation
        cardviewSavedMedia.setVisibility(VISIBLE)
        anim.start()

    }

}
