/*
 * Lists the files of one WhatsappSubDir in a RecyclerView and lets the user open, select, share,
 * delete or move them. Scans, sorts, deletes and moves are started on a MainActivityViewModel
 * fetched from the activity under the directory's titre. The list is redrawn only from the events
 * its homeEvent delivers. Dialog answers come back through a DialogFragmentViewModel fetched under
 * the same key. Taps reach clickOnFile through a gesture detector, a long press opens the action
 * mode, and positions returned by the media viewer are mapped back to adapter rows through
 * mHashtableImageUri, which createMediaArrays must have filled first. On save, large state such as
 * the file lists is written through RepositoryJava, and only flags and small values go in the
 * Bundle.
 */
package com.a041.alphafile4.homeactivity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.os.bundleOf
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.a041.alphafile4.R
import com.a041.alphafile4.adapter.WhatsappFileAdapter
import com.a041.alphafile4.databinding.FragmentDetail2Binding
import com.a041.alphafile4.datasource.EncryptedPrefRepository
import com.a041.alphafile4.datasource.Injection
import com.a041.alphafile4.datasource.RepositoryJava
import com.a041.alphafile4.detailactivity.DetailActivityDuplicate
import com.a041.alphafile4.dialog.ConfirmDialogFragmentYNWithOption
import com.a041.alphafile4.dialog.CustomDialogActionList
import com.a041.alphafile4.dialog.CustomDialogList3
import com.a041.alphafile4.dialog.DialogFragmentViewModel
import com.a041.alphafile4.dialog.MessageCenterDialog2
import com.a041.alphafile4.dialog.OkDialogFragmentWithOptionAx
import com.a041.alphafile4.dialog.RateUsDialog2
import com.a041.alphafile4.dialog.TaskInProgressDialogFragment
import com.a041.alphafile4.displayimagepageractivity.ActivityDisplayImagePager
import com.a041.alphafile4.entities.AppEvent
import com.a041.alphafile4.entities.AppInfo
import com.a041.alphafile4.entities.DeleteFileResult
import com.a041.alphafile4.entities.FileUri
import com.a041.alphafile4.entities.PositionToDelete
import com.a041.alphafile4.entities.ScanFileResult
import com.a041.alphafile4.entities.WhatsappFile
import com.a041.alphafile4.entities.WhatsappSubDir
import com.a041.alphafile4.util.FileUtils
import com.a041.alphafile4.utilJava.MyLog
import com.a041.alphafile4.util.MyRemoteConfigUtil
import com.a041.alphafile4.util.Utility
import com.a041.alphafile4.util.VariousRoutines
import com.a041.alphafile4.videoplayeractivity.VideoPlayerActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.HashMap

/**
 * Acts as its own View.OnClickListener and RecyclerView.OnItemTouchListener. Every touch on the
 * list goes to a GestureDetectorCompat whose confirmed single taps call onClick and whose long
 * presses start the action mode.
 */
class DetailFragment : Fragment(), View.OnClickListener, RecyclerView.OnItemTouchListener {
    private lateinit var progressBar: ProgressBar
    private lateinit var textViewNoFileFound: TextView
    private lateinit var mRecyclerView: RecyclerView
    private var mGridLayoutManager: GridLayoutManager? = null
    private var mLinearLayoutManager: LinearLayoutManager? = null
    private var gestureDetector: GestureDetectorCompat? = null
    /**
     * Starts true, so the interstitial stays off unless onCreate reads
     * "second_interstitial_disabled" as false from remote config. The ads preference can set it
     * back to true at show time.
     */
    private var disableInsterstitial = true
    private var mAdapter: WhatsappFileAdapter? = null
    private var actionMode: ActionMode? = null
    /**
     * Action codes put in the confirmation dialog's bundle under "ACTION" and compared with
     * dialogEvent.action when the answer comes back.
     */
    private val ACTION_DELETE = 0
    private val ACTION_SAVE = 1
    private val ACTION_SHARE = 2
    /**
     * Both view models are fetched from the activity's ViewModelProvider under
     * mWhatsappSubDir.titre, so fragments with the same titre share them. Every dialog opened here
     * is given that titre as VIEWMODEL_KEY.
     */
    private lateinit var model: MainActivityViewModel
    private lateinit var dialogViewModel: DialogFragmentViewModel
    /**
     * Holds the progress dialog last shown; hideTaskInProgressDialog looks it up again by tag
     * rather than relying on this reference.
     */
    private var taskInProgressDialog: TaskInProgressDialogFragment? = null
    /**
     * Set by processResult when a viewer result arrives while the adapter has no rows; bindUi
     * applies the pending delete and resets it.
     */
    private var deleteLater = false
    /**
     * Only the provider matching the titre is initialized in onResume; onPause uses the same titre
     * test, so it touches only that initialized one.
     */
    private lateinit var menuProviderReceived: MyMenuProvider
    private lateinit var menuProviderSent: MyMenuProviderSent
    private lateinit var menuProviderDuplicate: MyMenuProviderDuplicate
    private lateinit var menuHost: MenuHost
    private lateinit var adMobView: RelativeLayout
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null

    /**
     * Sort code chosen in the sort dialog. It is passed to the non-duplicate scans and to
     * model.sort, preselected in the sort dialog and kept across recreation.
     */
    private var mSortOption = 0
    /**
     * Non-null only after a successful load, which happens only for the received filter; it is set
     * back to null when loading or showing fails.
     */
    private var mInterstitialAd: InterstitialAd? = null
    lateinit var resultLauncherDuplicate: ActivityResultLauncher<Intent>
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private val LOG_TAG = DetailFragment::class.java.simpleName
    /**
     * Set in onCreate; the rest of the class dereferences it with !!, so every later callback
     * expects it present.
     */
    private var mWhatsappSubDir: WhatsappSubDir? = null
    private var filterType: String? = null
    /**
     * mImagesURi2 is the media list handed to the viewer, and mHashtableImageUri maps each index
     * of that list to its adapter row. Both are rebuilt together in createMediaArrays.
     */
    private val mImagesURi2 = ArrayList<FileUri>()
    private var mHashtableImageUri = HashMap<Int, Int>()
    /**
     * Indexes into the media list reported back by the viewer, not adapter rows;
     * deleteSelectedFile converts them.
     */
    private var positionToDeleteList = ArrayList<PositionToDelete>()
    private var adapterElementCount = 0
    /**
     * Scroll state of the attached layout manager, restored after each bind and cleared by a new
     * sort.
     */
    private var mListState: Parcelable? = null
    private var mRecyclerType = 0
    /**
     * FileUri targets of the current delete, move or share, built from the selection. It is
     * written to storage on save and read back on recreation when LIST_FILE is set.
     */
    private var listFile = ArrayList<FileUri>()
    /**
     * WhatsappFile rows involved in the current operation. The dialog path appends to it, and it
     * is cleared after a delete or move result that removed files.
     */
    private var mFile = ScanFileResult()
    /**
     * Selection restored from the Bundle; bindUi reapplies it once rows exist.
     */
    private var selectedItems: ArrayList<Int?>? = null
    private lateinit var repositoryJava: RepositoryJava
    private var appList: ArrayList<AppInfo>? = null
    private var idxToOpenAs = 0
    private var encryptedPrefRepository: EncryptedPrefRepository? = null
    /**
     * Filters accepted by createMediaArrays.
     */
    private val TYPE_AUDIO = 1
    private val TYPE_IMAGE_VIDEO_AND_AUDIO = 2
    private val TYPE_IMAGE_AND_VIDEO = 0
    /**
     * Set by showTaskInProgressDialog for message codes 0 and 1, cleared by
     * hideTaskInProgressDialog, and kept across recreation.
     */
    private var isDeleteInProgress = false
    private var isBackupInProgress = false

    private var isActionModeVisible = false
    /**
     * Set true after a delete or move that removed files and when the duplicate screen is opened;
     * kept across recreation.
     */
    private var mCacheInvalidated = false
    /**
     * Checkbox state of the last delete or save confirmation. After a move it decides whether the
     * moved rows stay in the list.
     */
    private var mKeepCopy = false

    private var _binding: FragmentDetail2Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: FragmentDetail2Binding get() = _binding!!


    /**
     * Both result callers are registered in the constructor because the Activity Result API needs
     * registration before the fragment is started. Doing it in init meets that on every creation,
     * including after recreation.
     */
    init {
        // Rescan when returning from the duplicate screen
        resultLauncherDuplicate =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    scan()
                }
            }

        // The media viewer returns the positions of the files to delete
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    // Android 13 added a typed getSerializableExtra; older versions use the
                    // untyped overload. Both casts are unchecked, so the viewer must return an
                    // ArrayList of PositionToDelete together with RESULT_OK and a data Intent.
                    positionToDeleteList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.data!!.getSerializableExtra(
                            "RESULT",
                            ArrayList::class.java
                        ) as ArrayList<PositionToDelete>
                    } else {
                        it.data!!.getSerializableExtra("RESULT") as ArrayList<PositionToDelete>
                    }

                    //disable full screen ads when ads are disabled in preferences
                    if (VariousRoutines.disableAdsPreferecence(activity)) {
                        disableInsterstitial = true
                    }
                    // The interstitial is shown before the delete starts; processResult runs
                    // whether or not an ad appeared.
                    if (mInterstitialAd != null && !disableInsterstitial) {
                        showInterstitial()
                    }
                    processResult()
                }
            }
    } // end of init block for result launcher


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The directory comes first from the WHATSAPP_DIR argument set by newInstance, and
        // otherwise from DetailFragmentArgs parsed from the same bundle.
        val bundle = arguments
        mFirebaseRemoteConfig = MyRemoteConfigUtil.getRemoteConfig()
        // When no remote config instance is available, disableInsterstitial keeps its initial true
        // and no interstitial is ever shown.
        if (mFirebaseRemoteConfig != null) {
            disableInsterstitial =
                mFirebaseRemoteConfig!!.getBoolean("second_interstitial_disabled")
        }
        if (bundle != null) {
            // Android 13 and later use the typed getSerializable; earlier versions cast the
            // untyped result.
            mWhatsappSubDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(
                    WHATSAPP_DIR,
                    WhatsappSubDir::class.java
                )
            } else {
                bundle.getSerializable(WHATSAPP_DIR) as WhatsappSubDir?
            }
        }
        if (mWhatsappSubDir == null) {
            if (bundle == null) return
            // Reached when WHATSAPP_DIR was absent from the arguments; fromBundle then reads the
            // whatsappSubDir argument instead.
            val args = DetailFragmentArgs.fromBundle(bundle)
            mWhatsappSubDir = args.whatsappSubDir
        }

        MyLog.d(LOG_TAG, "onCreate detail fragment " + mWhatsappSubDir!!.titre)
        // repositoryJava is used later for saving and restoring lists, for preferences and for the
        // media list handed to the viewers.
        repositoryJava = Injection.provideRepository2(requireActivity())

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentDetail2Binding.inflate(inflater, container, false)
        binding.root.id = mWhatsappSubDir!!.filterType
        // This must run before anything touches mRecyclerView, progressBar, textViewNoFileFound or
        // adMobView, which are all lateinit.
        initViewBinding()
        initViews()
        //Get a viewModel the Android way
        model =
            ViewModelProvider(requireActivity()).get(
                mWhatsappSubDir!!.titre,
                MainActivityViewModel::class.java
            )
        dialogViewModel =
            ViewModelProvider(requireActivity()).get(
                mWhatsappSubDir!!.titre,
                DialogFragmentViewModel::class.java
            )
        MyLog.d(LOG_TAG, "onCreateView detail fragment " + mWhatsappSubDir!!.titre)
        // One AdRequest serves the banner, whose unit id is chosen below from filterType.
        val adRequest = AdRequest.Builder().build()

        // The banner is built in code and added as adMobView's child; onDestroyView expects child
        // 0 to be this AdView.
        val adView = AdView(requireActivity())
        adView.setAdSize(adSize)
        // Only the received filter loads an interstitial. Loading is asynchronous, so
        // mInterstitialAd stays null until onAdLoaded and a viewer result that arrives earlier
        // shows no ad.
        if (mWhatsappSubDir!!.filterType == DirectoryType.RECEIVED.ordinal) {
            adView.adUnitId =
                resources.getString(R.string.banner_detailfragment_receive_ad_unit_id)
            val fullScreenContentCallback: FullScreenContentCallback =
                object : FullScreenContentCallback() {
                    // A failed show drops the ad, so showInterstitial will not try the same one
                    // again.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        mInterstitialAd = null
                    }

                    override fun onAdShowedFullScreenContent() {}
                }

            InterstitialAd.load(
                requireActivity(),
                resources.getString(R.string.intersticiel_mediapager_id),
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        mInterstitialAd = interstitialAd
                        // The callback is attached as soon as the ad is loaded, so a later show
                        // failure can clear the field.
                        mInterstitialAd!!.fullScreenContentCallback = fullScreenContentCallback
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        mInterstitialAd = null
                    }
                })

        }
        if (mWhatsappSubDir!!.filterType == DirectoryType.SENT.ordinal) {
            adView.adUnitId = resources.getString(R.string.banner_detailfragment_sent_ad_unit_id)
        }
        if (mWhatsappSubDir!!.filterType == DirectoryType.DUPLICATE.ordinal) {
            adView.adUnitId =
                resources.getString(R.string.banner_detailfragment_duplicate_ad_unit_id)
        }
        adMobView.addView(adView)
        adView.loadAd(adRequest)
        return binding.root
    }

    /**
     * Anchored adaptive banners take a width in dp, so the screen width in pixels is divided by
     * density. For example, 1080 px at density 2.625 gives 411.4, truncated to 411 dp. Android 11
     * and later read the activity's display with getRealMetrics; older versions use
     * defaultDisplay.getMetrics.
     */
    private val adSize: AdSize
        get() {
            val outMetrics = DisplayMetrics()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val display = requireActivity().display
                display?.getRealMetrics(outMetrics)
            } else {
                val display = requireActivity().windowManager.defaultDisplay
                display.getMetrics(outMetrics)
            }
            val density = outMetrics.density
            val adWidthPixels = outMetrics.widthPixels
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                requireContext(),
                adWidth
            )
        }

    private fun initViewBinding() {
        mRecyclerView = binding.recyclerView
        progressBar = binding.progressBar
        textViewNoFileFound = binding.textViewNoFileFound
        adMobView = binding.adMobView
    }


    private fun initRecyclerView() {
        // display type 0 is a list, 1 a grid and 2 a grid with large icons
        val columnCount = if (mWhatsappSubDir!!.displayType == WhatsappFileAdapter.GRID_LARGE) {
            Utility.calculateNoOfColumnsLarge(activity)
        } else {
            Utility.calculateNoOfColumns(activity)
        }
        // Both managers are always created, so onSaveInstanceState can read whichever one matches
        // displayType.
        mGridLayoutManager = GridLayoutManager(requireActivity(), columnCount)
        mLinearLayoutManager = LinearLayoutManager(activity)
        mLinearLayoutManager!!.orientation = LinearLayoutManager.VERTICAL

        // setHasFixedSize tells RecyclerView that adapter changes never alter the view's own size,
        // so it can skip a parent relayout on each change.
        mRecyclerView.setHasFixedSize(true)
        // The fragment intercepts the list's touches itself; see onInterceptTouchEvent.
        mRecyclerView.addOnItemTouchListener(this)

        mAdapter = WhatsappFileAdapter(activity)
        // Each display type pairs a layout manager with the adapter's matching row style, and only
        // the linear list gets divider lines between rows.
        when (mWhatsappSubDir!!.displayType) {
            WhatsappFileAdapter.GRID -> {
                binding.recyclerView.layoutManager = mGridLayoutManager
                mAdapter!!.setmRecyclerType(WhatsappFileAdapter.GRID)
            }
            WhatsappFileAdapter.GRID_LARGE -> {
                binding.recyclerView.layoutManager = mGridLayoutManager
                mAdapter!!.setmRecyclerType(WhatsappFileAdapter.GRID_LARGE)
            }
            WhatsappFileAdapter.LINEAR ->{
                binding.recyclerView.layoutManager = mLinearLayoutManager
                mAdapter!!.setmRecyclerType(WhatsappFileAdapter.LINEAR)
                val context = binding.recyclerView.context
                val dividerItemDecoration = DividerItemDecoration(
                    context,
                    mLinearLayoutManager!!.orientation
                )
                binding.recyclerView.addItemDecoration(dividerItemDecoration)
            }
        }
        mRecyclerView.adapter = mAdapter
        // gestureDetector must exist before the first touch reaches onInterceptTouchEvent, which
        // dereferences it with !!.
        val listener: GestureDetector.OnGestureListener = RecyclerViewDemoOnGestureListener()
        gestureDetector = GestureDetectorCompat(requireActivity(), listener)
    } // end of initRecyclerView method


    /**
     * The order matters here: the observers and the adapter are set up before scan(), so the first
     * scan result has an adapter to fill. Saved state is read before scan(), so bindUi can reapply
     * the selection and scroll position.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MyLog.d(LOG_TAG, "onViewCreated detail fragment " + mWhatsappSubDir!!.titre)
        // The action bar title follows the directory shown by this fragment.
        val appCompatActivity: AppCompatActivity? = activity as AppCompatActivity?
        if (appCompatActivity != null) {
            val actionBar = appCompatActivity.supportActionBar
            actionBar?.title = mWhatsappSubDir!!.getTitle(requireContext())
        }

        initHomeActivityViewModel()
        initDialogViewModelGetEvent()
        initRecyclerView()
        // The host is the activity; the menu providers are added to it in onResume and removed in
        // onPause.
        menuHost = requireActivity()
        if (mWhatsappSubDir != null) {
            // type 6 shows the status hint
            if (mWhatsappSubDir!!.type == WhatsappSubDir.STATUS) {
                showStatusHint()
            }
        }
        // Small values come back from the Bundle. listFile and mFile come back from files written
        // by onSaveInstanceState, and only when the LIST_FILE flag says a list was written.
        if (savedInstanceState != null) {
            mKeepCopy = savedInstanceState.getBoolean(OPTION_KEEP_COPY, false)
            mCacheInvalidated = savedInstanceState.getBoolean(CACHE_INVALIDATED, false)
            idxToOpenAs = savedInstanceState.getInt(IDX_TO_OPEN_AS)
            mListState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable(
                    LIST_STATE_KEY,
                    Parcelable::class.java
                )
            } else {
                savedInstanceState.getParcelable<Parcelable>(LIST_STATE_KEY)
            }
            mSortOption = savedInstanceState.getInt(SORT_OPTION)
            // The restored selection is not applied here; bindUi applies it once a scan result has
            // filled the adapter.
            selectedItems = savedInstanceState.getIntegerArrayList(SELECTED_ITEMS_LIST)
            if (savedInstanceState.getBoolean(LIST_FILE, false)) {
                listFile = repositoryJava.listFileFromFile
                mFile = repositoryJava.getScanFileResultFromFile(mWhatsappSubDir!!.filterType)
            }
            adapterElementCount = savedInstanceState.getInt(ADAPTER_ELEMENT_COUNT, 0)
            isDeleteInProgress = savedInstanceState.getBoolean(DELETE_IN_PROGRESS)
            isBackupInProgress = savedInstanceState.getBoolean(BACKUP_IN_PROGRESS)
            // Android 13 and later use the typed getSerializable for the media-position map; older
            // versions use the untyped call. Either way the map is restored only when one was
            // saved.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val serializable = savedInstanceState.getSerializable(
                    HASHMAP_MEDIA_POSITION,
                    HashMap::class.java
                )
                if (serializable != null) {
                    mHashtableImageUri = serializable as HashMap<Int, Int>
                }
            } else {
                if (savedInstanceState.getSerializable(HASHMAP_MEDIA_POSITION) != null) {
                    val serializable = savedInstanceState.getSerializable(
                        HASHMAP_MEDIA_POSITION
                    )
                    mHashtableImageUri = serializable as HashMap<Int, Int>
                }
            }
        }
        // Restores the scroll position on the manager attached in initRecyclerView; bindUi
        // restores it again after rows are added.
        if (mListState != null) {
            mRecyclerView.layoutManager!!.onRestoreInstanceState(mListState)
        }
        // The results arrive asynchronously through homeEvent, which calls bindUi.
        scan()
    }


    override fun onResume() {
        super.onResume()
        MyLog.d(LOG_TAG, "on resume detail fragment " + mWhatsappSubDir!!.titre)
        MyLog.d(LOG_TAG, "mSortOption : $mSortOption")
        // A new provider is created on each resume and added with the view lifecycle and the
        // RESUMED state, so its items show only while the fragment is resumed. Titres other than
        // received, duplicate and single fall through to the sent menu.
        if (WhatsappSubDir.VIEW_MODEL_RECEIVED == mWhatsappSubDir!!.titre) {
            menuProviderReceived = MyMenuProvider()
            menuHost.addMenuProvider(
                menuProviderReceived,
                viewLifecycleOwner,
                Lifecycle.State.RESUMED
            )
        } else if (WhatsappSubDir.VIEW_MODEL_DUPLICATE == mWhatsappSubDir!!.titre || WhatsappSubDir.VIEW_MODEL_SINGLE == mWhatsappSubDir!!.titre) {
            menuProviderDuplicate = MyMenuProviderDuplicate()
            menuHost.addMenuProvider(
                menuProviderDuplicate,
                viewLifecycleOwner,
                Lifecycle.State.RESUMED
            )
        } else {
            menuProviderSent = MyMenuProviderSent()
            menuHost.addMenuProvider(
                menuProviderSent,
                viewLifecycleOwner,
                Lifecycle.State.RESUMED
            )
        }
        // invalidateMenu makes the host rebuild its menu, so the provider just added gets its
        // onCreateMenu call.
        menuHost.invalidateMenu()
        // Ad visibility is rechecked on every resume, so a change to no-ads mode made elsewhere
        // applies on return.
        val noAdsEnabled =
            VariousRoutines.isNoAdsModeActivated(requireActivity())
        showAds(noAdsEnabled)

    }


    override fun onPause() {
        super.onPause()
        MyLog.d(LOG_TAG, "on pause detail fragment " + mWhatsappSubDir!!.titre)
        // This test must mirror onResume exactly, because each provider is lateinit and only the
        // one created there is initialized.
        if (WhatsappSubDir.VIEW_MODEL_RECEIVED == mWhatsappSubDir!!.titre) {
            menuHost.removeMenuProvider(menuProviderReceived)
        } else if (WhatsappSubDir.VIEW_MODEL_DUPLICATE == mWhatsappSubDir!!.titre || WhatsappSubDir.VIEW_MODEL_SINGLE == mWhatsappSubDir!!.titre) {
            menuHost.removeMenuProvider(menuProviderDuplicate)
        } else {
            menuHost.removeMenuProvider(menuProviderSent)
        }
        // finish() runs onDestroyActionMode, which sets actionMode to null and clears the
        // adapter's selection.
        if (actionMode != null) {
            actionMode!!.finish()
            isActionModeVisible = false
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // The saved scroll state comes from whichever manager matches displayType, which is the
        // one attached in initRecyclerView.
        when (mWhatsappSubDir!!.displayType) {
            WhatsappFileAdapter.LINEAR -> mListState =
                mLinearLayoutManager!!.onSaveInstanceState()
            WhatsappFileAdapter.GRID, WhatsappFileAdapter.GRID_LARGE -> mListState =
                mGridLayoutManager!!.onSaveInstanceState()
        }
        // The Bundle gets only flags and small values. File lists and the adapter's rows are
        // written to storage through the model and repositoryJava, and onViewCreated reads them
        // back when the matching flag is set.
        outState.putParcelable(LIST_STATE_KEY, mListState)
        outState.putInt(SORT_OPTION, mSortOption)
        outState.putBoolean(DELETE_IN_PROGRESS, isDeleteInProgress)
        outState.putBoolean(BACKUP_IN_PROGRESS, isBackupInProgress)
        outState.putInt(IDX_TO_OPEN_AS, idxToOpenAs)
        outState.putBoolean(OPTION_KEEP_COPY, mKeepCopy)
        outState.putBoolean(CACHE_INVALIDATED, mCacheInvalidated)
        outState.putInt(ADAPTER_ELEMENT_COUNT, mAdapter!!.data.size)
        // Rows are written only when the adapter holds some, so an empty list leaves any earlier
        // saved result untouched.
        if (mAdapter!!.data.size > 0) {
            model.saveScanFileResultToFile(mAdapter!!.data2, mWhatsappSubDir!!.filterType)
        }
        if (listFile.size > 0) {
            outState.putBoolean(LIST_FILE, true)
            repositoryJava.saveListFileToFile(listFile)
        }
        outState.putBoolean(SCAN_FILE, true)
        repositoryJava.saveMlistFileToFile(mFile)
        if (mAdapter != null) {
            // The cast expects selectedItems to return an ArrayList, because putIntegerArrayList
            // takes that concrete type.
            val selectedItems: List<Int?> = mAdapter!!.selectedItems
            outState.putIntegerArrayList(SELECTED_ITEMS_LIST, selectedItems as ArrayList<Int?>)
        }
        if (mHashtableImageUri.size > 0) {
            outState.putSerializable(HASHMAP_MEDIA_POSITION, mHashtableImageUri)
        }
        super.onSaveInstanceState(outState)
    }


    /**
     * Each event goes through independent checks in order: progress bar versus list visibility
     * from scanRunning, a redraw for scan and sort results, the task dialog, and finally the
     * delete or move message.
     */
    private fun initHomeActivityViewModel() {
        //This is used when the scan, sort, delete or move state changes
        model.homeEvent.observe(viewLifecycleOwner) { event ->
            val homeActivityEvent = event.contentIfNotHandled
            // A null content means there is nothing to apply, and the event is ignored.
            if (homeActivityEvent != null) {
                // INVISIBLE keeps the list's layout space, so nothing shifts when it becomes
                // visible again.
                if (homeActivityEvent.scanRunning) {
                    progressBar.visibility = View.VISIBLE
                    mRecyclerView.visibility = View.INVISIBLE
                } else {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.VISIBLE
                }
                // Only scan and sort events with a result redraw the list; other events leave the
                // rows as they are.
                if (("EVENT_SCAN_DIRECTORY" == homeActivityEvent.eventName
                            || "EVENT_SORT".equals(homeActivityEvent.eventName))
                    && homeActivityEvent.scanFileResult != null
                ) {
                    MyLog.d(LOG_TAG, mWhatsappSubDir!!.titre)
                    bindUi(homeActivityEvent.scanFileResult)
                }
                // Every event either shows or hides the progress dialog, so an event without the
                // flag closes any open one.
                if (homeActivityEvent.showTaskInProgressDialog) {
                    showTaskInProgressDialog(homeActivityEvent.messageCode)
                } else {
                    hideTaskInProgressDialog()
                }
                // Delete and move results share the DeleteFileResult type and are told apart only
                // by eventName.
                if ("EVENT_DELETE_FILE" == homeActivityEvent.eventName && homeActivityEvent.deleteFileResult != null) {
                    val deleteFileResult = homeActivityEvent.deleteFileResult
                    if (deleteFileResult != null) {
                        showFileDeletedMessage(deleteFileResult)
                    }
                }
                if ("EVENT_MOVE_FILE" == homeActivityEvent.eventName && homeActivityEvent.deleteFileResult != null) {
                    val deleteFileResult = homeActivityEvent.deleteFileResult
                    if (deleteFileResult != null) {
                        showFileMovedMessage(deleteFileResult)
                    }
                }
            }
        }
    }


    /**
     * All dialogs opened here report through this one stream. The tag and event fields pick the
     * handler, and the checks are separate ifs, so each is tested on every event.
     */
    private fun initDialogViewModelGetEvent() {
        //Used for custom dialog choice
        dialogViewModel.getEventv2().observe(viewLifecycleOwner) { event ->
            val dialogEvent = event.contentIfNotHandled
            if (dialogEvent != null) {
                if ("YES_CLICK_EVENT".equals(dialogEvent.event, ignoreCase = true)) {
                    // Builds listFile from the selected rows, walking from the last selected entry
                    // to the first. On Android 10 and later each entry carries a document id, root
                    // URI, name, parent URI and mime type; earlier versions carry only the file
                    // path.
                    val selectedPositions = mAdapter!!.selectedItems
                    listFile.clear()
                    var idx = selectedPositions.size - 1
                    while (idx > -1) {
                        val position: Int = selectedPositions[idx]
                        try {
                            val fileUri = FileUri()
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                fileUri.docId = mAdapter!!.data[position].docId
                                fileUri.filepath = mAdapter!!.data[position].rootUri
                                fileUri.filename = mAdapter!!.data[position].fileName
                                fileUri.parentUri = mAdapter!!.data[position].parentUri
                                fileUri.mime = mAdapter!!.data[position].mimeType
                            } else {
                                fileUri.filepath = mAdapter!!.data[position].filePath
                            }
                            listFile.add(fileUri)
                            // mFile.resultList is appended to, not reset, here; it is cleared once
                            // a delete or move result reports removed files.
                            mFile.resultList.add(mAdapter!!.data[position])
                            val file =
                                mAdapter!!.data[position]
                            // When deleting with the dialog's option unchecked, each file's other
                            // copies are added too, skipping any already in listFile by docId
                            // (Android 10 and later) or by path. Example: if a row lists copies A2
                            // and A3 and A3 is already in listFile, only A2 is appended.
                            if (!dialogEvent.isChecked && ACTION_DELETE == dialogEvent.action) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    for (uri in file.filepathListNewWhatsapp) {
                                        val duplicateFileUri = FileUri()
                                        duplicateFileUri.docId = uri.docId
                                        duplicateFileUri.filepath = uri.rootUri
                                        duplicateFileUri.filename = uri.filename
                                        duplicateFileUri.parentUri = uri.parentUri
                                        duplicateFileUri.mime = uri.mimeType
                                        var isURiAlreadyPresent = false
                                        for (listedFileUri in listFile) {
                                            if (listedFileUri.docId == duplicateFileUri.docId) {
                                                isURiAlreadyPresent = true
                                            }
                                        }
                                        if (!isURiAlreadyPresent) {
                                            listFile.add(duplicateFileUri)
                                        }
                                    }
                                } else {
                                    for (path in file.filepathList) {
                                        val duplicateFileUri = FileUri()
                                        duplicateFileUri.filepath = path
                                        var isURiAlreadyPresent = false
                                        for (listedFileUri in listFile) {
                                            if (listedFileUri.filepath == duplicateFileUri.filepath) {
                                                isURiAlreadyPresent = true
                                            }
                                        }
                                        if (!isURiAlreadyPresent) {
                                            listFile.add(duplicateFileUri)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                        idx--
                    }
                    // The checkbox state is stored before the delete starts; Android 10 and later
                    // and older versions use separate model methods, the same split as for scans
                    // and moves.
                    if (ACTION_DELETE == dialogEvent.action) {
                        mKeepCopy = dialogEvent.isChecked
                        // implement deleting file based on support of document provider
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            model.deleteFile(listFile)
                        } else {
                            model.deleteFileOldWhatsapp(listFile)
                        }
                    }
                    // ACTION_SAVE moves the files. mKeepCopy is passed to the model, and later
                    // decides in showFileMovedMessage whether the moved rows stay listed.
                    if (ACTION_SAVE == dialogEvent.action) {
                        mKeepCopy = dialogEvent.isChecked
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            model.moveFile(listFile, mKeepCopy)
                        } else {
                            model.moveFileOldWhatsapp(listFile, mKeepCopy)
                        }
                    }
                }
                if ("OPEN_SORT_OPTION_ID" == dialogEvent.tag
                    && "SORT_EVENT".equals(dialogEvent.event, ignoreCase = true)
                ) {
                    MyLog.d(LOG_TAG, " code : " + dialogEvent.code)
                    // Clearing mListState stops bindUi from restoring the old scroll position onto
                    // the newly sorted rows.
                    mListState = null
                    mSortOption = dialogEvent.code
                    if (mWhatsappSubDir != null) {
                        model.sort(mSortOption, mWhatsappSubDir!!)
                    }
                }
                // Codes 0 to 4 from the open-as list choose the mime filter for the app list; any
                // other code does nothing.
                if ("OPEN_WITH_ACTION_ID" == dialogEvent.tag) {
                    when (dialogEvent.code) {
                        0 -> listInstalledApp("text/*")
                        1 -> listInstalledApp("audio/*")
                        2 -> listInstalledApp("video/*")
                        3 -> listInstalledApp("image/*")
                        4 -> listInstalledApp("*/*")
                    }
                }
                // Opens the URL from R.string.url_app2 with ACTION_VIEW, after logging the choice.
                if ("RATE_YES".equals(dialogEvent.event, ignoreCase = true)) {
                    AppEvent.logEvent(requireActivity(), "SHOW_RATE_US_DIALOG_YES")
                    val url = resources.getString(R.string.url_app2)
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                }
                // A "don't like" answer opens MessageCenterDialog2 as an activity-type message
                // dialog instead of the store page.
                if ("RATE_I_DONT_LIKE".equals(dialogEvent.event, ignoreCase = true)) {
                    val bundle = Bundle()
                    bundle.putInt("type", MessageCenterDialog2.TYPE_ACTIVITY)
                    val messageCenterDialog2 = MessageCenterDialog2()
                    messageCenterDialog2.arguments = bundle
                    if (!requireActivity().isFinishing) {
                        AppEvent.logEvent(
                            requireActivity(),
                            "SHOW_RATE_US_DIA_DONT_LIKE"
                        )
                        messageCenterDialog2.show(parentFragmentManager, LOG_TAG)
                    }
                }
                // The hint dialog's checkbox is stored under SHOW_STATUS_HELP_KEY; showStatusHint
                // shows the hint only while that value is false.
                if ("SHOW_STATUS_HINT".equals(dialogEvent.event, ignoreCase = true)) {
                    Injection.provideRepository2(requireContext()).setBooleanOnPreference(
                        "SHOW_STATUS_HELP_KEY",
                        "SHOW_STATUS_HELP_KEY", dialogEvent.isChecked
                    )
                }
            }
        }
    } // end of initDialogViewModelGetEvent


    /**
     * Replaces the adapter's rows one at a time with the new result, then restores the scroll
     * position, reapplies any restored selection and runs a deferred viewer delete. It is called
     * only for scan and sort events that carry a result.
     */
    private fun bindUi(scanFileResult: ScanFileResult?) {
        if (mAdapter != null) {
            mAdapter!!.removeAllItem()
            for (file in scanFileResult!!.resultList) {
                mAdapter!!.addData(file)
            }
            if (mAdapter!!.data.size == 0) {
                textViewNoFileFound.visibility = View.VISIBLE
            } else {
                textViewNoFileFound.visibility = View.GONE
            }
        }
        adapterElementCount = mAdapter!!.data.size
        if (mListState != null && mGridLayoutManager != null) {
            mGridLayoutManager!!.onRestoreInstanceState(mListState)
        }
        // The scroll state is restored after the rows are added, so the saved position has items
        // to land on.
        if (mListState != null) {
            mRecyclerView.layoutManager!!.onRestoreInstanceState(mListState)
        }

        // refresh selected item remain selected
        if (selectedItems != null) {
            // Reapplying the selection goes through modifyActionModeBar, which opens the action
            // mode if anything ends up selected.
            myToggleSelectionMany(selectedItems!!)
        }
        // A viewer result that came while the list was empty is applied now.
        if (deleteLater) {
            deleteLater = false
            processResult()
        }
        if (mAdapter!!.data.size == 0) {
            textViewNoFileFound.visibility = View.VISIBLE
        } else {
            textViewNoFileFound.visibility = View.GONE
        }
    }

    // end of bindUi method


    override fun onClick(v: View?) {
        // Called from the gesture listener with the tapped row view. Outside action mode, a view
        // without an adapter position (-1) makes the data lookup in clickOnFile throw, and the
        // method returns there.
        if (v != null) {
            val pos = mRecyclerView.getChildAdapterPosition(v)
            clickOnFile(pos)
        }
    }

    /**
     * In action mode a tap only toggles the row, and the mode is finished when that leaves nothing
     * selected. Outside it, the file's mime type picks the route: media files open in the pager,
     * others go to an ACTION_VIEW intent.
     */
    private fun clickOnFile(idx: Int) {
        try {
            if (actionMode != null) {
                myToggleSelection(idx)
                if (mAdapter!!.selectedItemCount == 0) {
                    actionMode!!.finish()
                    isActionModeVisible = false
                }
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        //show full screen viewer if it is an image mime type
        val file: WhatsappFile
        try {
            file = mAdapter!!.data[idx]
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            return
        }

        //get mime type
        var mimeType = VariousRoutines.getMimeType(file.fileName)

        //check for the opus extension, which has no known mime type
        val extension = FileUtils.getExtensionNoDot(file.fileName)
        MyLog.d(LOG_TAG, "mime type : $mimeType")
        // Opus files whose mime type is unknown are treated as audio/opus, so they still reach the
        // media viewer.
        if (mimeType != null || OPUS_EXTENTION.equals(extension, ignoreCase = true)) {
            if (OPUS_EXTENTION.equals(extension, ignoreCase = true) && mimeType == null) mimeType =
                "audio/opus"
            // Images, videos and audio all open in ActivityDisplayImagePager. newClickedPosition
            // is the media-list index whose mapped row equals idx. Example: for rows a.jpg, b.pdf,
            // c.mp4 where only the first and last have image or video types, the media list is [a,
            // c] with map {0→0, 1→2}, so tapping row 2 starts at 1. With no match it stays 0.
            if (mimeType!!.contains("image")
                || mimeType.contains("video")
                || mimeType.contains("audio")
            ) {
                createMediaArrays(mAdapter!!.data, TYPE_IMAGE_VIDEO_AND_AUDIO)
                val size = mHashtableImageUri.size
                var newClickedPosition = 0
                for (i in 0 until size) {
                    if (mHashtableImageUri[i] != null && idx == mHashtableImageUri[i]) {
                        newClickedPosition = i
                    }
                }
                try {
                    showImageViewer(mImagesURi2, newClickedPosition)
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            // For audio this is reached only when launching the pager above threw. It then builds
            // an audio-only list and opens VideoPlayerActivity in audio mode.
            if (mimeType.contains("audio") || OPUS_EXTENTION.equals(extension, ignoreCase = true)) {
                createMediaArrays(mAdapter!!.data, TYPE_AUDIO)
                val size = mHashtableImageUri.size
                var newClickedPosition = 0
                for (i in 0 until size) {
                    if (mHashtableImageUri[i] != null && idx == mHashtableImageUri[i]) {
                        newClickedPosition = i
                    }
                }
                try {
                    showAudioPlayer(mImagesURi2, newClickedPosition)
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        // Other files with a known mime type go to any app handling ACTION_VIEW, with read
        // permission on the shared URI. A file with no mime type and no opus extension gets no
        // action.
        if (mimeType != null) {
            val intent = Intent(Intent.ACTION_VIEW)
            val fileUri = FileUri()
            fileUri.filename = file.fileName
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                fileUri.docId = file.docId
                fileUri.filepath = file.rootUri
            } else {
                fileUri.filepath = file.filePath
            }
            intent.setDataAndType(
                fileUri.getFileUriForSharing(requireContext()),
                VariousRoutines.getMimeType(file.fileName)
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                requireActivity().startActivity(intent)


            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                Toast.makeText(requireContext(),resources.getString(R.string.no_handler_for_file), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The intent carries only the start position; createMediaArrays wrote the media list to
     * storage just before. The result comes back to resultLauncher, whose callback deletes
     * whatever the viewer reports.
     */
    private fun showImageViewer(imagesUri: ArrayList<FileUri>, startPosition: Int) {
        val intent = Intent(activity, ActivityDisplayImagePager::class.java)
        intent.putExtra("KEY_START_POSITION", startPosition)
        resultLauncher.launch(intent)
    }

    /**
     * The audio player shares resultLauncher with the image pager, so its results go through the
     * same delete flow.
     */
    private fun showAudioPlayer(imagesUri: ArrayList<FileUri>, startPosition: Int) {
        AppEvent.logEvent(activity, "OPEN_AUDIO_PLAYER")
        val intent = Intent(activity, VideoPlayerActivity::class.java)
        intent.putExtra("KEY_START_POSITION", startPosition)
        intent.putExtra("PLAYER_TYPE", VideoPlayerActivity.AUDIO_TYPE)
        resultLauncher.launch(intent)
    }

    /**
     * Every selection change goes through here, so the action bar's title and size stay current;
     * selecting the first row also starts the action mode.
     */
    private fun myToggleSelection(idx: Int) {
        mAdapter!!.toggleSelection(idx)
        modifyActionModeBar()
    }


    /**
     * Rebuilds mImagesURi2 from the rows matching type and records each entry's adapter row in
     * mHashtableImageUri, keyed by media index. TYPE_IMAGE_VIDEO_AND_AUDIO and TYPE_AUDIO apply
     * the opus fallback; TYPE_IMAGE_AND_VIDEO does not. Both containers are cleared first, so no
     * old mapping survives a rebuild.
     */
    private fun createMediaArrays(whatsappFileList: ArrayList<WhatsappFile>, type: Int) {
        mImagesURi2.clear()
        mHashtableImageUri.clear()
        if (type == TYPE_IMAGE_VIDEO_AND_AUDIO) {
            val mediaItemCount = whatsappFileList.size
            for (i in 0 until mediaItemCount) {
                var mimeType = VariousRoutines.getMimeType(whatsappFileList[i].fileName)
                if (FileUtils.getExtensionNoDot(whatsappFileList[i].fileName).equals(
                        OPUS_EXTENTION,
                        ignoreCase = true
                    ) && mimeType == null
                ) mimeType = "audio/opus"
                if (mimeType != null) {
                    if (mimeType.contains("image")
                        || mimeType.contains("video")
                        || mimeType.contains("audio")
                    ) {
                        val fileUri = FileUri()
                        fileUri.filename = whatsappFileList[i].fileName
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            fileUri.docId = whatsappFileList[i].docId
                            fileUri.filepath = whatsappFileList[i].rootUri
                        } else {
                            fileUri.filepath = whatsappFileList[i].filePath
                        }
                        mImagesURi2.add(fileUri)
                        // The key is the index just appended, so keys run 0, 1, 2 without gaps;
                        // clickOnFile relies on that when it scans them with 0 until size.
                        mHashtableImageUri[mImagesURi2.size - 1] = i
                    }
                }
            }
        }
        if (type == TYPE_IMAGE_AND_VIDEO) {
            val mediaItemCount = whatsappFileList.size
            for (i in 0 until mediaItemCount) {
                val mimeType = VariousRoutines.getMimeType(whatsappFileList[i].fileName)
                if (mimeType != null) {
                    if (mimeType.contains("image") || mimeType.contains("video")) {
                        val fileUri = FileUri()
                        fileUri.filename = whatsappFileList[i].fileName
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            fileUri.docId = whatsappFileList[i].docId
                            fileUri.filepath = whatsappFileList[i].rootUri
                        } else {
                            fileUri.filepath = whatsappFileList[i].filePath
                        }
                        mImagesURi2.add(fileUri)
                        mHashtableImageUri[mImagesURi2.size - 1] = i
                    }
                }
            }
        }
        if (type == TYPE_AUDIO) {
            val mediaItemCount = whatsappFileList.size
            for (i in 0 until mediaItemCount) {
                var mimeType: String? = VariousRoutines.getMimeType(whatsappFileList[i].fileName)
                val extension = FileUtils.getExtensionNoDot(whatsappFileList[i].fileName)
                if (OPUS_EXTENTION.equals(extension, ignoreCase = true) && mimeType == null) mimeType =
                    "audio/opus"
                if (mimeType != null) {
                    // The audio filter accepts a mime type containing "audio", or any file with
                    // the opus extension.
                    if (mimeType.contains("audio") || OPUS_EXTENTION.equals(extension, ignoreCase = true)) {
                        val fileUri = FileUri()
                        fileUri.filename = whatsappFileList[i].fileName
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            fileUri.docId = whatsappFileList[i].docId
                            fileUri.filepath = whatsappFileList[i].rootUri
                        } else {
                            fileUri.filepath = whatsappFileList[i].filePath
                        }
                        mImagesURi2.add(fileUri)
                        mHashtableImageUri[mImagesURi2.size - 1] = i
                    }
                }
            }
        }
        // The list is persisted through repositoryJava; the launch intents carry only a start
        // position.
        repositoryJava.saveMediaListToFile(mImagesURi2)
    }

    // end of createMediaList method

    private fun modifyActionModeBar() {
        // The title uses the plural string for more than one item and the singular for zero or
        // one: 3 selected gives selected_count_many with "3". With nothing selected the bar is
        // left as is, and callers finish the mode themselves.
        var text = ""
        if (mAdapter!!.selectedItemCount > 1) {
            text = getString(R.string.selected_count_many, mAdapter!!.selectedItemCount.toString())
        }
        if (mAdapter!!.selectedItemCount <= 1) {
            text = getString(R.string.selected_count, mAdapter!!.selectedItemCount.toString())
        }
        if (mAdapter!!.selectedItemCount > 0) {
            // The mode is started only when it is not already open, so repeated toggles reuse it.
            if (actionMode == null) {
                actionMode = (activity as AppCompatActivity?)!!.startSupportActionMode(
                    modeCallBack
                )
            }
            try {
                actionMode!!.title = text
                // The subtitle shows the total size of the selection, formatted by convertSize.
                actionMode!!.subtitle =
                    VariousRoutines.convertSize(mAdapter!!.selectedItemSize, true)
                isActionModeVisible = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    } // end of modifyActionModeBar method


    /**
     * toggleSelection flips each row, so a partial selection is cleared first and flipping every
     * row then selects all. Example: 5 rows with 2 selected are cleared, and 5 toggles leave all 5
     * selected.
     */
    private fun toggleSelectionAll() {
        if (mAdapter!!.selectedItems.size < mAdapter!!.data.size) {
            mAdapter!!.clearSelections()
        }
        for (i in 0 until mAdapter!!.data.size) {
            mAdapter!!.toggleSelection(i)
        }
        modifyActionModeBar()
    }


    /**
     * Callbacks for the contextual bar opened by a long press or by the first selection.
     */
    private val modeCallBack: ActionMode.Callback = object : ActionMode.Callback {
        override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
            val inflater = actionMode.menuInflater
            inflater.inflate(R.menu.fragment_detail_actionmode, menu)
            return true
        }

        // DATABASE and SAVED directories hide the save button, and DATABASE also hides share.
        override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
            if (mWhatsappSubDir != null) {
                if (mWhatsappSubDir!!.type == WhatsappSubDir.DATABASE
                    || mWhatsappSubDir!!.type == WhatsappSubDir.SAVED
                ) {
                    menu.findItem(R.id.action_save).isVisible = false
                }
                if (mWhatsappSubDir!!.type == WhatsappSubDir.DATABASE) {
                    menu.findItem(R.id.action_share).isVisible = false
                }
            }
            return false
        }

        override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                R.id.action_delete -> {
                    // the keep-copy option is offered for the duplicate filter (3)
                    val showOption =
                        DirectoryType.DUPLICATE.ordinal == mWhatsappSubDir!!.filterType
                    // Delete offers the keep-copy option only for the duplicate filter; save below
                    // always offers it.
                    showConfirmationDialog(ACTION_DELETE, showOption)
                }
                R.id.action_save -> showConfirmationDialog(ACTION_SAVE, true)
                R.id.action_share -> share()
                // Select all does nothing when every row is already selected, because
                // toggleSelectionAll would then deselect them.
                R.id.action_select_all -> if (mAdapter!!.selectedItemCount != mAdapter!!.data.size) {
                    toggleSelectionAll()
                }
                else -> {}
            }
            return false
        }

        // Runs however the mode ends, including finish() and the close button. Setting actionMode
        // to null lets the next long press start a new mode.
        override fun onDestroyActionMode(mode: ActionMode) {
            actionMode = null
            mAdapter!!.clearSelections()
        }
    }


    /**
     * Needs at least one selected row, and uses the plural text for more than one. The dialog gets
     * the action code, the option flag and this titre as VIEWMODEL_KEY. Its yes answer reaches
     * initDialogViewModelGetEvent, which rebuilds the file list from the selection at that moment.
     */
    private fun showConfirmationDialog(action: Int, showOption: Boolean) {
        var messageSingle: String? = null
        var message: String? = null
        val bundle = Bundle()
        if (mAdapter!!.selectedItemCount == 0) {
            Toast.makeText(
                activity,
                resources.getString(R.string.no_file_selected),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        if (action == ACTION_DELETE) {
            bundle.putInt("ACTION", ACTION_DELETE)
            message = resources.getString(R.string.delete_many_file)
            messageSingle = resources.getString(R.string.delete_one_file)
        }
        if (action == ACTION_SAVE) {
            bundle.putInt("ACTION", ACTION_SAVE)
            message = resources.getString(R.string.save_many_file)
            messageSingle = resources.getString(R.string.save_one_file)
        }
        if (mAdapter!!.selectedItemCount > 1) {
            bundle.putString("message", message)
        } else {
            bundle.putString("message", messageSingle)
        }
        bundle.putBoolean("SHOW_OPTION", showOption)
        bundle.putString("VIEWMODEL_KEY", mWhatsappSubDir!!.titre)
        val confirmDialogFragmentYNWithOption = ConfirmDialogFragmentYNWithOption()
        confirmDialogFragmentYNWithOption.arguments = bundle
        // Dialogs are not shown while the activity is finishing.
        if (!requireActivity().isFinishing) {
            confirmDialogFragmentYNWithOption.show(requireActivity().supportFragmentManager, "TAG")
        }
    } // end of ShowConfirmationDialog method


    /**
     * Every touch is fed to the detector for tap and long-press recognition. Returning false keeps
     * scrolling with the RecyclerView itself.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, motionEvent: MotionEvent): Boolean {
        gestureDetector!!.onTouchEvent(motionEvent)
        return false
    }

    /**
     * Nothing to do here, because onInterceptTouchEvent never claims a gesture.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    private fun scan() {
        // Android 10 and later and older versions use separate model scans. The duplicate titre
        // runs a duplicate scan, which takes no sort option.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            scanNewVersion()
        } else {
            scanOldVersion()
        }
    }

    private fun scanOldVersion() {
        val isDuplicate = WhatsappSubDir.VIEW_MODEL_DUPLICATE == mWhatsappSubDir!!.titre
        if (isDuplicate) {
            //scan for duplicate
            model.scanDirectoryForDuplicateOldWhatsapp(mWhatsappSubDir!!)
        } else {
            model.scanDirectoryOldWhatsapp(mWhatsappSubDir!!, mSortOption)
        }
    }

    private fun scanNewVersion() {
        val isDuplicate = WhatsappSubDir.VIEW_MODEL_DUPLICATE == mWhatsappSubDir!!.titre
        if (isDuplicate) {
            //scan for duplicate
            model.scanDirectoryForDuplicateWithCursor(mWhatsappSubDir!!)
        } else {
            model.scanDirectory(mWhatsappSubDir!!, mSortOption)
        }
    }


    /**
     * Codes other than 0 and 1 show the generic wait text and set no flag. The dialog is not
     * cancelable. It is skipped once state is saved, because showing a DialogFragment after that
     * throws, but the flag stays set.
     */
    private fun showTaskInProgressDialog(messageCode: Int) {
        var message = resources.getString(R.string.processing_wait)
        // message code 0 is a delete, 1 a backup
        if (messageCode == 0) {
            message = resources.getString(R.string.delete_in_progress)
            isDeleteInProgress = true
        }
        if (messageCode == 1) {
            message = resources.getString(R.string.Backup_in_progress)
            isBackupInProgress = true
        }
        val bundle = Bundle()
        bundle.putString("dialog_text", message)
        bundle.putInt("type", TaskInProgressDialogFragment.TYPE_FRAGMENT)
        bundle.putBoolean("IS_CANCELABLE", false)
        try {
            taskInProgressDialog = TaskInProgressDialogFragment()
            taskInProgressDialog!!.arguments = bundle
            if (!requireActivity().isFinishing && !requireActivity().supportFragmentManager.isStateSaved) {
                taskInProgressDialog!!.show(
                    requireActivity().supportFragmentManager,
                    "TaskInProgressDialog"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Clears both flags and finds the dialog by tag, so a dialog re-added by the FragmentManager
     * after recreation is still found and dismissed.
     */
    private fun hideTaskInProgressDialog() {
        isDeleteInProgress = false
        isBackupInProgress = false
        taskInProgressDialog =
            requireActivity().supportFragmentManager.findFragmentByTag("TaskInProgressDialog") as TaskInProgressDialogFragment?
        if (taskInProgressDialog != null) {
            requireActivity().supportFragmentManager.beginTransaction()
                .remove(taskInProgressDialog!!)
            taskInProgressDialog!!.dismiss()
            taskInProgressDialog = null
        }
    }

    // end of hideTaskInProgressdialog


    private fun showFileDeletedMessage(deleteFileResult: DeleteFileResult) {
        // Cleanup runs only when something was deleted. The rows removed are the adapter's current
        // selection, which deleteSelectedFile sets for deletes started from the viewer.
        if (deleteFileResult.deletedFiles.size > 0) {
            mCacheInvalidated = true
            if (deleteFileResult.deletedFiles.size == 1) {
                // The snackbar stays until closed (LENGTH_INDEFINITE); one deleted file uses the
                // singular string, more use the plural.
                val snackbar = Snackbar.make(
                    binding.recyclerView,
                    resources.getString(
                        R.string.file_deleted_count,
                        deleteFileResult.deletedFiles.size
                    ),
                    Snackbar.LENGTH_INDEFINITE
                )
                snackbar.setAction(
                    R.string.close
                ) { snackbar.dismiss() }
                snackbar.show()
            } else {
                val snackbar = Snackbar.make(
                    mRecyclerView,
                    resources.getString(
                        R.string.files_deleted_count,
                        deleteFileResult.deletedFiles.size
                    ),
                    Snackbar.LENGTH_INDEFINITE
                )
                snackbar.setAction(
                    R.string.close
                ) { snackbar.dismiss() }
                snackbar.show()
            }
            try {
                // Walks the selection from its end, so removals start from the later positions
                // and, with positions kept in ascending order, leave the earlier indexes
                // unchanged.
                var x = mAdapter!!.selectedItems.size - 1
                while (x > -1) {
                    val dataIndex: Int = mAdapter!!.selectedItems[x]
                    mAdapter!!.removeData(dataIndex)
                    x--
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            listFile.clear()
            mFile.resultList.clear()
        }
        // The action mode is closed even when nothing was deleted, so a failed delete still leaves
        // selection mode.
        try {
            if (actionMode != null) {
                actionMode!!.finish()
                isActionModeVisible = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        mAdapter!!.clearSelections()
        adapterElementCount = mAdapter!!.data.size
        // Persists the trimmed rows, so a restore after recreation does not bring deleted files
        // back.
        model.saveScanFileResultToFile(mAdapter!!.data2, mWhatsappSubDir!!.filterType)
    } // end of showFileDeletedMessage method


    /**
     * Same steps as showFileDeletedMessage but with toasts. Rows are removed only when mKeepCopy
     * is false, because a kept copy leaves the file listed here.
     */
    fun showFileMovedMessage(deleteFileResult: DeleteFileResult) {
        if (deleteFileResult.deletedFiles.size > 0) {
            mCacheInvalidated = true
            if (deleteFileResult.deletedFiles.size == 1) {
                Toast.makeText(
                    activity,
                    resources.getString(
                        R.string.file_moved_count,
                        deleteFileResult.deletedFiles.size
                    ),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                Toast.makeText(
                    activity,
                    resources.getString(
                        R.string.files_moved_count,
                        deleteFileResult.deletedFiles.size
                    ),
                    Toast.LENGTH_LONG
                ).show()
            }
            try {
                if (!mKeepCopy) {
                    var x = mAdapter!!.selectedItems.size - 1
                    while (x > -1) {
                        val dataIndex: Int = mAdapter!!.selectedItems[x]
                        mAdapter!!.removeData(dataIndex)
                        x--
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            listFile.clear()
            mFile.resultList.clear()
        }
        if (actionMode != null) {
            actionMode!!.finish()
        }
        isActionModeVisible = false
        mAdapter!!.clearSelections()
        adapterElementCount = mAdapter!!.data.size
        model.saveScanFileResultToFile(mAdapter!!.data2, mWhatsappSubDir!!.filterType)
    }

    // end of showFileMovedMessage method


    private fun share() {
        // Builds listFile from the selection, last selected first, then sends ACTION_SEND for one
        // file or ACTION_SEND_MULTIPLE for several through a chooser. With nothing selected it
        // returns before any intent starts.
        val selectedPositions = mAdapter!!.selectedItems
        listFile.clear()
        var idx = selectedPositions.size - 1
        while (idx > -1) {
            val position: Int = selectedPositions[idx]
            try {
                val fileUri = FileUri()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    fileUri.docId = mAdapter!!.data[position].docId
                    fileUri.filepath = mAdapter!!.data[position].rootUri
                    fileUri.filename = mAdapter!!.data[position].fileName
                } else {
                    fileUri.filepath = mAdapter!!.data[position].filePath
                    fileUri.filename = mAdapter!!.data[position].fileName
                }
                listFile.add(fileUri)
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            idx--
        }
        // The directory's type gives a fallback mime type, used when a file's own type is unknown.
        var mimeType = when (mWhatsappSubDir!!.type) {
            WhatsappSubDir.IMAGES -> "image/*"
            WhatsappSubDir.VIDEOS -> "video/*"
            WhatsappSubDir.AUDIOS -> "audio/*"
            WhatsappSubDir.DOCUMENTS -> "text/*"
            else -> "*/*"
        }
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        if (listFile.size == 0) return
        // A single file uses its own mime type when one is known.
        if (listFile.size == 1) {
            val f = listFile[0]
            intent.putExtra(Intent.EXTRA_STREAM, f.getFileUriForSharing(requireActivity()))
            val fileMimeType = VariousRoutines.getMimeType(listFile[0].filename)
            if (fileMimeType != null) {
                mimeType = fileMimeType
            }
        } else {
            val arrayList = ArrayList<Uri>()
            if (VariousRoutines.getMimeType(listFile[0].filename) != null) {
                mimeType = VariousRoutines.getMimeType(listFile[0].filename)!!
            }
            for (f in listFile) {
                val u = f.getFileUriForSharing(requireActivity())
                if (!mimeType.equals(VariousRoutines.getMimeType(f.filename), ignoreCase = true)) {
                    mimeType = "*/*"
                }
                arrayList.add(u)
            }
            intent.action = Intent.ACTION_SEND_MULTIPLE
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayList)
        }
        // The share text comes from a stored preference, defaulting to R.string.share_addon.
        val shareMessage = repositoryJava.getStringFromPreference(
            "SHARE_MESSAGE", "SHARE_MESSAGE",
            resources.getString(R.string.share_addon)
        )
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        // The grant lets the receiving app read the shared content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.type = mimeType
        // Any exception while starting the chooser shows the too_many_files_to_share toast.
        try {
            startActivity(
                Intent.createChooser(
                    intent,
                    resources.getText(R.string.share)
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            Toast.makeText(
                activity,
                resources.getString(R.string.too_many_files_to_share),
                Toast.LENGTH_SHORT
            ).show()
        }
    } // end of share method

    /**
     * Icons are read from a TypedArray, which must be recycled after reading; -1 marks a missing
     * icon. The OPEN_SORT_OPTION_ID tag is what initDialogViewModelGetEvent matches, and
     * selected_item preselects the current mSortOption.
     */
    fun showSortOption() {
        val items = ArrayList(Arrays.asList(*resources.getStringArray(R.array.titles_sort_comment)))
        val iconTypedArray = resources.obtainTypedArray(R.array.icons_sort)
        val iconArray = IntArray(iconTypedArray.length())
        for (i in iconArray.indices) {
            iconArray[i] = iconTypedArray.getResourceId(i, -1)
        }
        iconTypedArray.recycle()
        val bundle = Bundle()
        bundle.putStringArrayList("title_array", items)
        bundle.putIntArray("icon_array", iconArray)
        bundle.putString(
            "title",
            resources.getString(R.string.sort_by, mWhatsappSubDir!!.getTitle(activity))
        )
        bundle.putString("VIEWMODEL_KEY", mWhatsappSubDir!!.titre)
        bundle.putInt("type", 0) // type 0 is one submit for custom dialog
        bundle.putInt("selected_item", mSortOption)
        bundle.putString("TAG", "OPEN_SORT_OPTION_ID")
        val customDialogActionList = CustomDialogActionList()
        customDialogActionList.arguments = bundle
        customDialogActionList.onAttach(requireActivity().applicationContext)
        if (!requireActivity().isFinishing) {
            customDialogActionList.show(requireActivity().supportFragmentManager, "SORT_COMMENT")
        }
    } // end of showSortOption method

    private fun myToggleSelectionMany(validSelection: ArrayList<Int?>) {
        // Applies a whole list of positions at once, then updates the bar as a single toggle
        // would.
        mAdapter!!.toggleSelectionMany(validSelection)
        modifyActionModeBar()
    }


    private fun processResult() {
        // With an empty adapter the viewer positions cannot be mapped to rows, so deleteLater
        // leaves them to bindUi.
        if (mAdapter!!.data.size > 0) {
            deleteSelectedFile()
        } else {
            deleteLater = true
        }
    }


    /**
     * Viewer positions index the media list from the last createMediaArrays call, so they are
     * mapped to rows through mHashtableImageUri. Example: with map {0→0, 1→2}, positions [1]
     * select row 2 only, and positions without a mapping are skipped. Rows are only selected here;
     * showFileDeletedMessage removes them when the delete result arrives.
     */
    private fun deleteSelectedFile() {
        if (positionToDeleteList.size > 0) {
            try {
                mAdapter!!.clearSelections()
                mFile.resultList.clear()
                for (i in 0 until positionToDeleteList.size) {
                    val positionToDelete = positionToDeleteList[i].position
                    val adapterPosition = mHashtableImageUri[positionToDelete]
                    if (adapterPosition != null) {
                        myToggleSelection(adapterPosition)
                        mFile.resultList.add(mAdapter!!.data[adapterPosition])
                    }
                }
                deleteFile(mFile.resultList, false)
                // The mapping is dropped because removing rows shifts them; the next media tap
                // rebuilds it.
                updateMediaArrays()
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        // The rate-dialog check runs after every viewer result, even when nothing was deleted.
        showRateUsDialog(mFirebaseRemoteConfig!!.getLong("delai_for_rate_dialog"))
    }

    /**
     * Converts rows to FileUri with the same Android 10 split. Unlike the dialog delete, the
     * files' other copies are not added.
     */
    private fun deleteFile(list: ArrayList<WhatsappFile>, keepCopy: Boolean) {
        val filesToDelete = ArrayList<FileUri>()
        for (file in list) {
            val fileUri = FileUri()
            fileUri.filename = file.fileName
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                fileUri.docId = file.docId
                fileUri.filepath = file.rootUri
            } else {
                fileUri.filepath = file.filePath
            }
            filesToDelete.add(fileUri)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            model.deleteFile(filesToDelete)
        } else {
            model.deleteFileOldWhatsapp(filesToDelete)
        }
    }

    private fun updateMediaArrays() {
        mImagesURi2.clear()
        mHashtableImageUri.clear()
    }

    /**
     * The ads preference overrides the flag passed in. A 60 dp bottom margin leaves room for the
     * banner: at density 2.0 that is 120 px, while the other margins are 8 raw pixels. The banner
     * is made INVISIBLE rather than GONE when hidden.
     */
    private fun showAds(withNoAds: Boolean) {
        var noAdsEnabled = withNoAds
        if (VariousRoutines.disableAdsPreferecence(activity)) {
            noAdsEnabled = true
        }
        MyLog.d(LOG_TAG, "noAdsEnabled : $noAdsEnabled")
        val params = mRecyclerView.layoutParams as ViewGroup.MarginLayoutParams
        val bottomMarg = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 60f,
            requireActivity().resources.displayMetrics
        ).toInt()

        //Leave room at the bottom for the banner when ads are shown
        if (noAdsEnabled) {
            params.setMargins(8, 8, 8, 8)
            adMobView.visibility = View.INVISIBLE
        } else {
            params.setMargins(8, 8, 8, bottomMarg)
            adMobView.visibility = View.VISIBLE
        }
        mRecyclerView.layoutParams = params
    }


    /**
     * Preferences and no-ads mode are checked again at show time, since they can change after the
     * ad was loaded.
     */
    private fun showInterstitial() {
        if (VariousRoutines.disableAdsPreferecence(activity)) {
            disableInsterstitial = true
        }
        if (mInterstitialAd != null && !disableInsterstitial) {
            if (!VariousRoutines.isNoAdsModeActivated(activity)) {
                mInterstitialAd?.show(requireActivity())
            }
        }
    } // end showInterstitial


    private fun startActivityForDuplicateFile() {
        AppEvent.logEvent(activity, "DetailActivityDuplicate")
        mCacheInvalidated = true
        val intent = Intent(activity, DetailActivityDuplicate::class.java)
        intent.putExtra(WHATSAPP_DIR, mWhatsappSubDir)
        resultLauncherDuplicate.launch(intent)
    }

    /**
     * Shows the rate dialog once at least delai whole days have passed since the stored time, then
     * stores the current time. Example: 3 days 5 hours divides to 3 and passes for delai 3. With
     * no stored time the default is now, giving 0, so only a delai of 0 or less shows it.
     */
    private fun showRateUsDialog(delai: Long) {
        val currentDateTime = Date().time
        val oldTime: Long = repositoryJava.getLongFromPreference(
            "LAST_SHOW_REVIEW_DATE",
            "LAST_SHOW_REVIEW_DATE", currentDateTime
        )
        // elapsed time in days
        val elapsedTime: Long = (currentDateTime - oldTime) / (1000 * 60 * 60 * 24)
        if (elapsedTime.toFloat() >= delai) {
            val bundle = Bundle()
            bundle.putString("VIEWMODEL_KEY", mWhatsappSubDir!!.titre)
            val rateUsDialog = RateUsDialog2()
            rateUsDialog.arguments = bundle
            if (!requireActivity().isFinishing) {
                AppEvent.logEvent(requireActivity(), "SHOW_RATE_US_DIALOG")
                rateUsDialog.show(parentFragmentManager, LOG_TAG)
            }
            Injection.provideRepository2(requireActivity()).setLongOnPreference(
                "LAST_SHOW_REVIEW_DATE",
                "LAST_SHOW_REVIEW_DATE", Date().time
            )
        }
    }

    //----------------------  supporting open as action-----------------------
    private fun showOpenAsDialog() {
        val items = ArrayList(Arrays.asList(*resources.getStringArray(R.array.titles_open_as)))
        val bundle = Bundle()
        bundle.putStringArrayList("title_array", items)
        bundle.putIntArray("icon_array", null)
        bundle.putString("title", resources.getString(R.string.open_as))
        bundle.putInt("type", 0) //type 0 is one submit for custom dialog
        bundle.putString(
            "VIEWMODEL_KEY",
            mWhatsappSubDir!!.titre
        )
        bundle.putInt("selected_item", -1)
        bundle.putString("TAG", "OPEN_WITH_ACTION_ID")
        val customDialogActionList = CustomDialogActionList()
        customDialogActionList.arguments = bundle
        if (!requireActivity().isFinishing) {
            customDialogActionList.show(requireActivity().supportFragmentManager, "OPEN_AS")
        }
    }

    private fun listInstalledApp(mimeType: String?) {
        appList = ArrayList()
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "1")
        if ("audio/*".equals(mimeType, ignoreCase = true)) {
            intent.setDataAndType(uri, mimeType)
        } else if ("image/*".equals(mimeType, ignoreCase = true)) {
            intent.setDataAndType(uri, mimeType)
        } else if ("video/*".equals(mimeType, ignoreCase = true)) {
            intent.setDataAndType(uri, mimeType)
        } else if ("text/*".equals(mimeType, ignoreCase = true)) {
            intent.setDataAndType(uri, mimeType)
        } else if ("*/*".equals(mimeType, ignoreCase = true)) {
            intent.setDataAndType(uri, mimeType)
        }
        val packageManager = requireActivity().packageManager
        if ("".equals(mimeType, ignoreCase = true)) {
            val installed = packageManager.getInstalledPackages(PackageManager.GET_META_DATA)
            for (i in installed.indices) {
                val packageInfo = installed[i]
                if (isSystemPackage(packageInfo)) continue
                val appName =
                    packageInfo.applicationInfo.loadLabel(packageManager).toString()
                packageInfo.applicationInfo.loadIcon(packageManager)
                MyLog.d(LOG_TAG, "app name : $appName")
            }
        } else {
            // From Android 11 the results cover only packages visible to this app.
            val resInfoList = packageManager.queryIntentActivities(
                intent,
                PackageManager.GET_RESOLVED_FILTER
            )
            var isAlredyExist: Boolean
            for (resolveInfo in resInfoList) {
                val appInfo = AppInfo()
                appInfo.setAppName(
                    resolveInfo.activityInfo
                        .loadLabel(packageManager).toString()
                )
                appInfo.packageName = resolveInfo.activityInfo.packageName
                isAlredyExist = false
                // Duplicates are checked against packages already added, so a package whose first
                // entry had no filter can still be added by a later entry.
                for (i in appList!!.indices) {
                    if (appList!![i].packageName == appInfo.packageName) {
                        isAlredyExist = true
                    }
                }
                if (!isAlredyExist && resolveInfo.filter != null) {
                    val typesIterator = resolveInfo.filter.typesIterator()
                    var filter = ""
                    if (typesIterator != null) {
                        while (typesIterator.hasNext()) {
                            filter = filter + " " + typesIterator.next()
                        }
                    }
                    MyLog.d(LOG_TAG, appInfo.appName + " filter : " + filter)
                    appInfo.filter = filter
                    appList!!.add(appInfo)
                }
            }
        }
        // The list is sorted by appName in ascending order before it is handed to the dialog.
        appList = ArrayList(appList!!.sortedWith(compareBy { it.appName }))
        val bundle = Bundle()
        bundle.putString("TITLE", resources.getString(R.string.select))
        bundle.putInt("type", 0)
        bundle.putSerializable("LIST_ITEM", appList)
        bundle.putString("VIEWMODEL_KEY", mWhatsappSubDir!!.titre)
        bundle.putString("TAG", "OPEN_APP")
        val customDialogList = CustomDialogList3()
        customDialogList.arguments = bundle
        if (!requireActivity().isFinishing) {
            customDialogList.show(requireActivity().supportFragmentManager, "OPEN_APP")
        }
    }

    private fun isSystemPackage(pkgInfo: PackageInfo): Boolean {
        return pkgInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
    }

    inner class MyMenuProvider : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // Clearing first removes items other providers put in the menu, so only this
            // fragment's menu is shown.
            menu.clear()
            menuInflater.inflate(R.menu.fragment_detail, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.action_refresh -> {
                    scan()
                    true
                }
                R.id.action_sort -> {
                    showSortOption()
                    true
                }
                else -> false
            }
        }
    }

    inner class MyMenuProviderSent : MenuProvider {
        override fun onCreateMenu(
            menu: Menu,
            menuInflater: MenuInflater,
        ) {
            // Same pattern as MyMenuProvider, but with the sent menu and its own item ids.
            menu.clear()
            menuInflater.inflate(R.menu.fragment_detail_sent, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.action_refresh_sent -> {
                    scan()
                    true
                }
                R.id.action_sort_sent -> {
                    showSortOption()
                    true
                }
                else -> false
            }
        }
    }

    inner class MyMenuProviderDuplicate : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // Used for both the duplicate and single titres; the items are handled like those of
            // the received menu.
            menu.clear()
            menuInflater.inflate(R.menu.fragment_detail_duplicate, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.action_refresh -> {
                    scan()
                    true
                }
                R.id.action_sort -> {
                    showSortOption()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Nothing to track, because this listener never blocks its parent from intercepting.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onDestroyView() {
        super.onDestroyView()
        // The banner made in onCreateView goes with the view.
        (adMobView.getChildAt(0) as AdView).destroy()
        // Once this runs, binding throws; the view model observers stop with viewLifecycleOwner,
        // so they do not reach it.
        _binding = null
    }


    private fun initViews() {}


    //---------------- support status saver view hint----------------
    private fun showStatusHint() {
        // Reads the key that the SHOW_STATUS_HINT handler writes. While the value is false an OK
        // dialog with a "do not display anymore" option is shown, and its checkbox state comes
        // back as that event.
        val show = Injection.provideRepository2(requireContext()).getBooleanFromPreference(
            "SHOW_STATUS_HELP_KEY", "SHOW_STATUS_HELP_KEY", false
        )

        if (!show) {
            val bundle = Bundle()
            bundle.putString("message", resources.getString(R.string.status_help))
            bundle.putString(
                "OPTION_TEXT",
                resources.getString(R.string.do_not_display_anymore)
            )
            bundle.putString("TAG", "SHOW_STATUS_HELP")
            bundle.putString("VIEWMODEL_KEY", mWhatsappSubDir!!.titre)
            bundle.putBoolean("SHOW_OPTION", true)
            bundle.putInt("action", 0)
            val okDialog = OkDialogFragmentWithOptionAx()
            okDialog.arguments = bundle
            if (!requireActivity().isFinishing) {
                okDialog.show(
                    parentFragmentManager,
                    "SHOW_STATUS_HELP"
                )
            }
        }
    }


    /**
     * onSingleTapConfirmed fires only after the double-tap timeout passes without a second tap, so
     * a tap acts slightly later than a raw touch would.
     */
    inner class RecyclerViewDemoOnGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // The single tap has actually been recognized as a single tap and not another tap.
            val child = mRecyclerView.findChildViewUnder(e.x, e.y)
            if (child != null) {
                onClick(child)
            }
            return super.onSingleTapConfirmed(e)
        }

        override fun onLongPress(e: MotionEvent) {
            val child = mRecyclerView.findChildViewUnder(e.x, e.y)
            // A long press does nothing while the action mode is open, nor off the rows. While the
            // action mode is open, taps toggle the selection through clickOnFile.
            if (actionMode != null || child == null) {
                return
            }

            // The mode is started before the toggle, so modifyActionModeBar finds it set and only
            // updates its title and size.
            actionMode = (activity as AppCompatActivity).startSupportActionMode(
                modeCallBack
            )
            val pos = binding.recyclerView.getChildAdapterPosition(child)
            MyLog.d(LOG_TAG, "long click : $pos")
            myToggleSelection(pos)
            super.onLongPress(e)
        }
    } // end of RecyclerViewDemoOnGestureListener

    /**
     * The string constants are Bundle keys for saved state and arguments. OPUS_EXTENTION is
     * compared case-insensitively with extensions returned without the dot.
     */
    companion object {
        const val ADAPTER_ELEMENT_COUNT = "ADAPTER_ELEMENT_COUNT"
        const val BACKUP_IN_PROGRESS = "BACKUP_IN_PROGRESS"
        const val CACHE_INVALIDATED = "CACHE_INVALIDATED"
        const val DATE_ASC = 3
        const val DATE_DESC = 2
        const val DELETE_IN_PROGRESS = "DELETE_IN_PROGRESS"
        const val HASHMAP_MEDIA_POSITION = "HASHMAP_MEDIA_POSITION"
        const val IDX_TO_OPEN_AS = "IDX_TO_OPEN_AS"
        const val IMAGE_VIEWER_REQUEST = 101
        const val LIST_FILE = "LIST_FILE"
        const val LIST_STATE_KEY = "list_state_key"
        const val OPTION_KEEP_COPY = "OPTION_KEEP_COPY"
        const val OPUS_EXTENTION = "OPUS"
        const val SCAN_FILE = "SCAN_FILE"
        const val SELECTED_ITEMS_LIST = "selected_items_list"
        const val SIZE_ASC = 1
        const val SIZE_DESC = 0
        const val SORT_OPTION = "SORT_OPTION"
        const val WHATSAPP_DIR = "WHATSAPP_DIR"

        /**
         * Puts the directory under WHATSAPP_DIR, which onCreate reads before it tries
         * DetailFragmentArgs.
         */
        fun newInstance(whatsappSubDir: WhatsappSubDir): DetailFragment {
            val fragment = DetailFragment()
            fragment.arguments = bundleOf(WHATSAPP_DIR to whatsappSubDir)
            return fragment
        }
    }
}
