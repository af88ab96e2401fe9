/*
 * Lists the files of one WhatsappSubDir in a RecyclerView and lets the user open media, select
 * rows in an action mode, and delete, move or share them. onResume calls scan, which asks the
 * activity-scoped ViewModelForReceived to scan the directory; its homeEvent observer toggles the
 * progress bar, binds results through bindUi, and reports delete and move outcomes. Confirmation
 * and sort dialogs answer through a DialogFragmentViewModel keyed by the directory title, read in
 * initDialogViewModelGetEvent. Opening media builds a list plus a map from viewer index to adapter
 * row; positions the viewer returns are mapped back through that map, selected, and deleted. State
 * survives recreation through the bundle and through files written by the repository and the
 * ViewModel.
 */
package com.a041.alphafile4.homeactivity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Display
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
import com.a041.alphafile4.databinding.FragmentDetailReceivedBinding
import com.a041.alphafile4.datasource.EncryptedPrefRepository
import com.a041.alphafile4.datasource.Injection
import com.a041.alphafile4.datasource.RepositoryJava
import com.a041.alphafile4.dialog.ConfirmDialogFragmentYNWithOption
import com.a041.alphafile4.dialog.CustomDialogActionList
import com.a041.alphafile4.dialog.DialogFragmentViewModel
import com.a041.alphafile4.dialog.TaskInProgressDialogFragment
import com.a041.alphafile4.displayimagepageractivity.ActivityDisplayImagePager
import com.a041.alphafile4.entities.AppEvent
import com.a041.alphafile4.entities.DeleteFileResult
import com.a041.alphafile4.entities.FileUri
import com.a041.alphafile4.entities.PositionToDelete
import com.a041.alphafile4.entities.ScanFileResult
import com.a041.alphafile4.entities.WhatsappFile
import com.a041.alphafile4.entities.WhatsappSubDir
import com.a041.alphafile4.util.FileUtils
import com.a041.alphafile4.utilJava.MyLog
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

/**
 * Acts as its own click listener and RecyclerView item touch listener: every touch is fed to a
 * GestureDetectorCompat, whose listener turns confirmed taps into opens or selection toggles and
 * long presses into the start of the action mode.
 */
class DetailFragmentReceived : Fragment(), View.OnClickListener, RecyclerView.OnItemTouchListener {
    private val LOG_TAG = DetailFragmentReceived::class.java.simpleName
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Selection read back from the saved bundle; bindUi reapplies it once after the next scan
     * result and then sets it to null, so it never survives a second bind.
     */
    private var selectedItems: ArrayList<Int>? = null
    /**
     * Non-null while the contextual action bar is open; clickOnFile checks it so that a tap
     * toggles the row instead of opening the file.
     */
    private var actionMode: ActionMode? = null
    private var isActionModeVisible = false
    /**
     * Both managers are built in initRecyclerView, but only the one matching recyclerType is
     * attached; onSaveInstanceState reads the scroll state from that same one.
     */
    private var mGridLayoutManager: GridLayoutManager? = null
    private var mLinearLayoutManager: LinearLayoutManager? = null
    private var mAdapter: WhatsappFileAdapter? = null
    private var encryptedPrefRepository: EncryptedPrefRepository? = null
    private lateinit var progressBar: ProgressBar
    private lateinit var textViewNoFileFound: TextView
    /**
     * Action codes written under "ACTION" in the confirmation bundle and compared with
     * dialogEvent.action when the user answers yes.
     */
    private val ACTION_SAVE = 1
    private val ACTION_DELETE = 0
    private val ACTION_SHARE = 2
    /**
     * Filters for createMediaArrays, choosing which mime families enter the media list handed to a
     * viewer.
     */
    private val TYPE_AUDIO = 1
    private val TYPE_IMAGE_VIDEO_AND_AUDIO = 2
    private val TYPE_IMAGE_AND_VIDEO = 0
    /**
     * Media entries for the viewer, in adapter order, holding only the rows that passed the chosen
     * filter.
     */
    private val mImagesURi2 = ArrayList<FileUri>()
    /**
     * Maps each index of mImagesURi2 to its adapter row. Keys are added as 0, 1, 2 and so on with
     * no gaps, which the lookup loops in clickOnFile rely on when they scan keys from 0 up to size
     * - 1.
     */
    private var mHashtableImageUri = HashMap<Int, Int>()
    private lateinit var repositoryJava: RepositoryJava
    /**
     * Set in onCreate from the arguments; almost every method dereferences it with !!, so the
     * fragment cannot work without it.
     */
    private var mWhatsappSubDir: WhatsappSubDir? = null
    private var mRecyclerType = 0
    /**
     * Taken from the confirmation dialog's checkbox; when true, a successful move leaves the moved
     * rows in the list.
     */
    private var mKeepCopy = false
    /**
     * Sort code passed to every scan and to sort; the companion defines SIZE_DESC through DATE_ASC
     * as 0 to 3. It is kept across recreation.
     */
    private var mSortOption = 0
    /**
     * Set by showTaskInProgressDialog for message codes 0 and 1, cleared by
     * hideTaskInProgressDialog, and written to the saved bundle.
     */
    private var isDeleteInProgress = false
    private var isBackupInProgress = false
    private var taskInProgressDialog: TaskInProgressDialogFragment? = null
    /**
     * Filled asynchronously in onCreateView, for RECEIVED directories only; reset to null when
     * loading or showing fails, so later checks skip it.
     */
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * While true, the interstitial is not shown; the ad preference checks can only set it to true.
     */
    private var disableInsterstitial = true
    /**
     * Viewer-relative positions returned by the image viewer or audio player; deleteSelectedFile
     * maps them through mHashtableImageUri and clears the list once the files are queued.
     */
    private var positionToDeleteList = ArrayList<PositionToDelete>()
    private lateinit var modelForReceived: ViewModelForReceived
    private lateinit var dialogViewModel: DialogFragmentViewModel
    /**
     * Receives the result of both viewers. On RESULT_OK it takes the PositionToDelete list stored
     * under "RESULT", may show the interstitial, and then processes the deletions. It is
     * registered as a field initializer because registerForActivityResult has to be called during
     * initialization, before the fragment is created.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // There are no request codes
            val data = result.data

            // API 33 added the typed getSerializableExtra; older versions use the untyped call and
            // an unchecked cast. Both branches need the intent and its "RESULT" extra to be
            // present, because a null from either makes the !! or the non-null cast throw.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                positionToDeleteList =
                    data!!.getSerializableExtra("RESULT", ArrayList<PositionToDelete>().javaClass) as ArrayList<PositionToDelete>
            } else {
                positionToDeleteList =
                    data!!.getSerializableExtra("RESULT") as ArrayList<PositionToDelete>
            }

            // Rechecked on each result, so turning off ads in the preferences takes effect without
            // recreating the fragment.
            if (VariousRoutines.disableAdsPreferecence(activity)) disableInsterstitial = true
            if (mInterstitialAd != null && !disableInsterstitial) {
                showInterstitial()
            }

            // Runs even when the interstitial is shown. Its dismiss callback calls processResult
            // again, which finds the position list already cleared.
            processResult()
        }
    }

    /**
     * Set by processResult when a viewer result arrives while the adapter is empty; bindUi clears
     * it and applies the result once rows exist.
     */
    private var deleteLater = false

    /**
     * Carried through the saved bundle under IDX_TO_OPEN_AS.
     */
    private var  idxToOpenAs = 0

    //other variable
    private var mCacheInvalidated = false
    private var mListState: Parcelable? = null // Saves the layout's State

    private var filterType: String? = null
    /**
     * Working list of the files being acted on. It is filled from the selected rows when a dialog
     * is confirmed and from viewer positions in deleteSelectedFile, emptied after a delete or move
     * result, and written to a file on every save.
     */
    private var mFile = ScanFileResult()
    /**
     * FileUri list for the pending delete, move or share, rebuilt from the selection each time;
     * written to a file on save when it is not empty.
     */
    private var listFile = ArrayList<FileUri>()
    /**
     * Row count recorded after each bind, delete or move, and stored in the saved bundle.
     */
    private var adapterElementCount = 0
    /**
     * Container for the banner; onCreateView adds the AdView as its only child, and onDestroyView
     * reads it back as child 0.
     */
    private lateinit var adMobView: RelativeLayout

    companion object {
        /**
         * Compared case-insensitively with the file extension; a file with this extension and no
         * known mime type is treated as "audio/opus".
         */
        const val OPUS_EXTENTION = "OPUS"
        /**
         * Bundle keys for the saved state. LIST_FILE marks that listFile was also written to a
         * file and has to be read back.
         */
        const val SCAN_FILE = "SCAN_FILE"
        const val LIST_FILE = "LIST_FILE"
        const val OPTION_KEEP_COPY = "OPTION_KEEP_COPY"
        const val IDX_TO_OPEN_AS = "IDX_TO_OPEN_AS"
         const val SORT_OPTION = "SORT_OPTION"
        /**
         * Sort codes carried in mSortOption and sent to the sort dialog as the selected entry.
         */
        const val SIZE_DESC = 0
        const val SIZE_ASC = 1
        const val DATE_DESC = 2
        const val DATE_ASC = 3
        const val WHATSAPP_DIR = "WHATSAPP_DIR"
        const val CACHE_INVALIDATED = "CACHE_INVALIDATED"
        const val SELECTED_ITEMS_LIST = "selected_items_list"
        const val ADAPTER_ELEMENT_COUNT = "ADAPTER_ELEMENT_COUNT"
        const val DELETE_IN_PROGRESS = "DELETE_IN_PROGRESS"
        const val BACKUP_IN_PROGRESS = "BACKUP_IN_PROGRESS"
        const val HASHMAP_MEDIA_POSITION = "HASHMAP_MEDIA_POSITION"
        const val LIST_STATE_KEY = "list_state_key"
        const val IMAGE_VIEWER_REQUEST = 101

        /**
         * Stores the subdirectory under WHATSAPP_DIR, which onCreate reads back before trying the
         * navigation arguments.
         */
        fun newInstance(whatsappSubDir: WhatsappSubDir): DetailFragmentReceived {
            val fragment = DetailFragmentReceived()
            val arguments = bundleOf(
                WHATSAPP_DIR to whatsappSubDir
            )
            fragment.arguments = arguments
            return fragment
        }

    }

    /**
     * binding only works between onCreateView and onDestroyView; the getter throws with _binding
     * null outside that span.
     */
    private var _binding: FragmentDetailReceivedBinding? = null
    private val binding get() = _binding!!
    /**
     * Created in initRecyclerView; onInterceptTouchEvent dereferences it with !!, so it must exist
     * whenever this fragment is registered as the touch listener.
     */
    private var gestureDetector: GestureDetectorCompat? = null
    /**
     * Resolves mWhatsappSubDir before any view exists: first from the WHATSAPP_DIR argument, using
     * the typed getSerializable on API 33 and later, and then from navigation arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU) {
                mWhatsappSubDir = it.getSerializable(WHATSAPP_DIR, WhatsappSubDir::class.java)
            }
            else {
                mWhatsappSubDir = it.getSerializable(WHATSAPP_DIR) as WhatsappSubDir?
            }
        }

        // Fallback when WHATSAPP_DIR is absent: the same bundle is parsed as DetailFragmentArgs.
        // With no arguments at all, onCreate returns here and repositoryJava is never assigned.
        if (mWhatsappSubDir == null) {
            val args = arguments?.let { DetailFragmentArgs.fromBundle(it) }
                ?: return
            mWhatsappSubDir = args.whatsappSubDir

        }

        // Obtained with the host activity, so it is available before onViewCreated reads saved
        // files through it.
        repositoryJava = Injection.provideRepository2(requireActivity())
    }

    /**
     * Inflates the binding, binds the view fields, takes both ViewModels from the activity scope
     * so they outlive recreation, and sets up the banner and, for RECEIVED, the interstitial.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDetailReceivedBinding.inflate(inflater, container, false)
        initViewBinding()
        this.initViews()

        // create ViewModel
        modelForReceived = ViewModelProvider(requireActivity()).get(ViewModelForReceived::class.java)

        //initialise le viewmodel de dialogue
        val viewModelProvider = ViewModelProvider(requireActivity())
        // Keyed by the directory title so each detail fragment gets its own dialog ViewModel in
        // the activity scope; showSortOption sends the same title under VIEWMODEL_KEY.
        dialogViewModel = viewModelProvider[mWhatsappSubDir!!.titre, DialogFragmentViewModel::class.java]

        val adRequest = AdRequest.Builder().build()
        val adView = AdView(requireActivity())
        // The banner width follows the current screen width; see adSize.
        adView.setAdSize(adSize)

        // Only RECEIVED loads an interstitial. SENT and DUPLICATE get only their own banner unit
        // id, and any other filter type leaves the banner's unit id unset.
        if (mWhatsappSubDir!!.filterType == DirectoryType.RECEIVED.ordinal) {
            adView.adUnitId = resources.getString(R.string.banner_detailfragment_receive_ad_unit_id)

            // Dismissing the ad runs processResult, so the viewer result is applied once the ad is
            // closed; a failed show drops the ad reference.
            val fullScreenContentCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    processResult()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when fullscreen content failed to show.
                    mInterstitialAd = null
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                }
            }

            // Loading is asynchronous; until onAdLoaded runs, mInterstitialAd stays null and
            // viewer results are processed without an ad.
            InterstitialAd.load(requireActivity(), resources.getString(R.string.intersticiel_mediapager_id), AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        // Store a reference to the interstitial ad object so you can display it later
                        mInterstitialAd = interstitialAd
                        // The callback is attached on load, so it is in place before
                        // showInterstitial can show the ad.
                        mInterstitialAd!!.fullScreenContentCallback = fullScreenContentCallback
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // Handle the error
                        mInterstitialAd = null
                    }
                })
        }
        if (mWhatsappSubDir!!.filterType == DirectoryType.SENT.ordinal) {
            adView.adUnitId = resources.getString(R.string.banner_detailfragment_sent_ad_unit_id)
        }
        if (mWhatsappSubDir!!.filterType == DirectoryType.DUPLICATE.ordinal) {
            adView.adUnitId = resources.getString(R.string.banner_detailfragment_duplicate_ad_unit_id)
        }
        // Added before loadAd so the banner is in the layout when it fills; onDestroyView later
        // destroys this same view as child 0.
        adMobView.addView(adView)
        adView.loadAd(adRequest)

        return binding.root
    }
    /**
     * Returns an anchored adaptive banner size for the full display width in dp, using the real
     * display metrics from API 30 on and the deprecated default display before that. Example: 1080
     * pixels at density 2.75 gives 392.7, truncated to 392 dp.
     */
    private val adSize: AdSize
        get() {
            val outMetrics = DisplayMetrics()
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.R) {
                val display: Display? = requireActivity().display
                display?.getRealMetrics(outMetrics)
            }
            else @Suppress("DEPRECATION") requireActivity().windowManager.defaultDisplay.getMetrics(outMetrics)

            val density = outMetrics.density
            val adWidthPixels = outMetrics.widthPixels.toFloat()
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
        }

    /**
     * Must run right after inflation, because the lateinit view fields are read by
     * initRecyclerView, the observers and showAds.
     */
    private fun initViewBinding(){
        mRecyclerView = binding.recyclerView
        progressBar = binding.progressBar
        textViewNoFileFound = binding.textViewNoFileFound
        adMobView = binding.adMobView
    }

    /**
     * The column count follows displayType while the chosen layout manager follows recyclerType;
     * both grid variants share mGridLayoutManager, and only the linear one gets a divider.
     */
    private fun initRecyclerView() {
        val columnCount = if (mWhatsappSubDir!!.displayType == WhatsappFileAdapter.GRID_LARGE) {
            Utility.calculateNoOfColumnsLarge(activity)
        } else {
            Utility.calculateNoOfColumns(activity)
        }
        mGridLayoutManager = GridLayoutManager(requireActivity(), columnCount)
        mLinearLayoutManager = LinearLayoutManager(activity)
        mLinearLayoutManager!!.orientation = RecyclerView.VERTICAL
        mRecyclerView.setHasFixedSize(true)
        // Registers this fragment so onInterceptTouchEvent sees every touch on the list and feeds
        // the gesture detector.
        mRecyclerView.addOnItemTouchListener(this)

        // A new adapter for each view, so data shows only after the next scan result reaches
        // bindUi.
        mAdapter = WhatsappFileAdapter(activity)

        when (mWhatsappSubDir!!.recyclerType) {
            WhatsappFileAdapter.GRID_LARGE -> {
                binding.recyclerView.layoutManager = mGridLayoutManager
                mAdapter!!.setmRecyclerType(WhatsappFileAdapter.GRID_LARGE)
            }
            WhatsappFileAdapter.GRID -> {
                binding.recyclerView.layoutManager = mGridLayoutManager
                mAdapter!!.setmRecyclerType(WhatsappFileAdapter.GRID)
            }
            WhatsappFileAdapter.LINEAR -> {
                binding.recyclerView.layoutManager = mLinearLayoutManager
                mAdapter!!.setmRecyclerType(WhatsappFileAdapter.LINEAR)
                // Dividers are added only in linear mode, following the linear manager's vertical
                // orientation.
                val dividerItemDecoration = DividerItemDecoration(
                    binding.recyclerView.context,
                    mLinearLayoutManager!!.orientation
                )

                binding.recyclerView.addItemDecoration(dividerItemDecoration)
            }
        }
        mRecyclerView.adapter = mAdapter

        //Create gesture detector

        val gestureListener: RecyclerViewDemoOnGestureListener = RecyclerViewDemoOnGestureListener()
        // Built from the inner listener, so taps and long presses reach onClick and the action
        // mode code of this fragment.
        gestureDetector = GestureDetectorCompat(requireActivity(), gestureListener)
    }

    /**
     * The observers are registered before initRecyclerView creates mAdapter. That works because
     * LiveData delivers only once the view lifecycle is started, by which point the adapter
     * exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModelForReceived()
        initDialogViewModelGetEvent()
        initRecyclerView()


        //add menu
        val menuHost: MenuHost = requireActivity()

        // Bound to viewLifecycleOwner at RESUMED, so the menu is added when the fragment resumes
        // and removed when it pauses or its view goes; menu.clear drops the items already in the
        // host menu first.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clear the existing menu items before inflating this fragment's menu
                menu.clear()
                menuInflater.inflate(R.menu.fragment_detail, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Validate and handle the selected menu item

                return when (menuItem.itemId) {
                    R.id.action_sort -> {
                        showSortOption()
                        true
                    }
                    R.id.action_refresh -> {
                        // Rescans with the current sort code, just as onResume does.
                        scan(this@DetailFragmentReceived.mSortOption)
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        //restore state if activity has been destroyed and re-created
        //needs the following instructions
        if (savedInstanceState != null){
            // Restores the values written by onSaveInstanceState; the scroll state is applied at
            // the end of this method and again in bindUi.
            mKeepCopy = savedInstanceState.getBoolean(OPTION_KEEP_COPY, false)
            mCacheInvalidated = savedInstanceState.getBoolean(CACHE_INVALIDATED, false)
            idxToOpenAs = savedInstanceState.getInt(IDX_TO_OPEN_AS)

            //restore list state
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU) {
                mListState = savedInstanceState.getParcelable(LIST_STATE_KEY, Parcelable::class.java)
            }
            else {
                mListState = savedInstanceState.getParcelable(LIST_STATE_KEY)
            }

            mSortOption = savedInstanceState.getInt(SORT_OPTION)
            selectedItems = savedInstanceState.getIntegerArrayList(SELECTED_ITEMS_LIST)

            //restore list from file
            if (savedInstanceState.getBoolean(LIST_FILE, false)) {
                // Reads back the lists that onSaveInstanceState wrote through the repository, only
                // when the LIST_FILE flag shows they were written.
                listFile = repositoryJava.getListFileFromFile()
                mFile = repositoryJava.getScanFileResultFromFile(mWhatsappSubDir!!.filterType)
            }


            adapterElementCount = savedInstanceState.getInt(ADAPTER_ELEMENT_COUNT, 0)

            //restore indetermiate progress bar
            isDeleteInProgress = savedInstanceState.getBoolean(DELETE_IN_PROGRESS)
            isBackupInProgress = savedInstanceState.getBoolean(BACKUP_IN_PROGRESS)


            // The map is saved only when it has entries, so a missing entry leaves the empty map
            // in place.
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU) {
                val savedData = savedInstanceState.getSerializable(HASHMAP_MEDIA_POSITION, HashMap::class.java) as HashMap<Int, Int>?
                if (savedData != null){
                    mHashtableImageUri = savedData
                }
            }
            else {
                @Suppress("DEPRECATION")
                if (savedInstanceState.getSerializable(HASHMAP_MEDIA_POSITION) != null){
                    mHashtableImageUri =
                        savedInstanceState.getSerializable(HASHMAP_MEDIA_POSITION) as HashMap<Int, Int>
                }
            }

        }

        // Retrieve list state and list/item positions
        if (mListState != null) {
            // Applies the saved scroll right away; bindUi applies it again once rows have been
            // bound.
            mRecyclerView.layoutManager!!.onRestoreInstanceState(mListState)
        }
    }

    /**
     * Rescans each time the fragment resumes, so the list also reflects changes made while another
     * screen was on top, and then shows or hides the banner.
     */
    override fun onResume() {
        super.onResume()

        MyLog.d(LOG_TAG, "on resume detail fragment " + mWhatsappSubDir!!.titre)
        scan(mSortOption)
        showAds(VariousRoutines.isNoAdsModeActivated(requireActivity()))
    }

    override fun onPause() {
        super.onPause()
        MyLog.d(LOG_TAG, "on pause detail fragment " + mWhatsappSubDir!!.titre)
    }

    /**
     * -----------------------------------------------------------------------------
     * Method used to Save Data to Bundle
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // The list state comes from the layout manager that initRecyclerView attaches: linear
        // for recyclerType 0, grid for 1 and 2.
        when (mWhatsappSubDir!!.recyclerType) {
            // The state is taken from the manager that initRecyclerView attached for this
            // recyclerType.
            WhatsappFileAdapter.LINEAR -> {
                mListState = mLinearLayoutManager!!.onSaveInstanceState()
            }
            WhatsappFileAdapter.GRID, WhatsappFileAdapter.GRID_LARGE -> {
                mListState = mGridLayoutManager!!.onSaveInstanceState()
            }
        }
        // Save list state
        outState.putParcelable(LIST_STATE_KEY, mListState)

        // Save sort order
        outState.putInt(SORT_OPTION, mSortOption)
        //save state for progress bar
        outState.putBoolean(DELETE_IN_PROGRESS, isDeleteInProgress)
        outState.putBoolean(BACKUP_IN_PROGRESS, isBackupInProgress)
        outState.putInt(IDX_TO_OPEN_AS, idxToOpenAs)
        outState.putBoolean(OPTION_KEEP_COPY, mKeepCopy)
        outState.putBoolean(CACHE_INVALIDATED,mCacheInvalidated)
        //save element count
        outState.putInt(ADAPTER_ELEMENT_COUNT, mAdapter!!.data.size)

        //save full data
        if (mAdapter!!.data.size > 0) {
            // Rows are written to a file through the ViewModel, not into the bundle; an empty
            // adapter writes nothing.
            modelForReceived.saveScanFileResultToFile(mAdapter!!.data2, mWhatsappSubDir!!.filterType)
        }
        //save list file selected
        if (listFile.size > 0) {
            // onViewCreated reads the repository files back only when this flag is set.
            outState.putBoolean(LIST_FILE, true)
            repositoryJava.saveListFileToFile(listFile)
        }
        outState.putBoolean(SCAN_FILE, true)

        // Written on every save, even when the list is empty.
        repositoryJava.saveMlistFileToFile(mFile)

        if (mAdapter != null) {
            // The selected rows go into the bundle, and bindUi reapplies them after the next scan
            // result.
            outState.putIntegerArrayList(SELECTED_ITEMS_LIST, mAdapter!!.selectedItems as ArrayList<Int?>)
        }
        // Only a non-empty map is saved; the read side keeps its empty map when the entry is
        // absent.
        if (mHashtableImageUri.size > 0) outState.putSerializable(HASHMAP_MEDIA_POSITION, mHashtableImageUri)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The banner made in onCreateView goes with the view.
        (adMobView.getChildAt(0) as AdView).destroy()
        _binding = null
    }

    private fun initViews() {
    }

    /**
     * Reads each event through contentIfNotHandled and ignores it when that is null. Every event
     * sets the progress bar and the task dialog; only scan and sort events rebind the list, and
     * delete and move events report their results.
     */
    private fun initViewModelForReceived() {
        // set up ViewModel
        modelForReceived.homeEvent.observe(viewLifecycleOwner) { event ->
            val eventForReceived = event.contentIfNotHandled

            if (eventForReceived != null) {
                //observer called when viewmodel send scanrunning as true
                if (eventForReceived.scanRunning) {
                    // INVISIBLE keeps the list's space in the layout while the progress bar is
                    // shown.
                    progressBar.visibility = View.VISIBLE
                    mRecyclerView.visibility = View.INVISIBLE
                } else {
                    progressBar.visibility = View.GONE
                    mRecyclerView.visibility = View.VISIBLE
                }

                // A scan or sort event with no result changes only the visibility of the progress
                // bar and the dialog.
                if ("EVENT_SCAN_DIRECTORY_RECEIVED" == eventForReceived.eventName || "EVENT_SORT" == eventForReceived.eventName) {
                    if (eventForReceived.scanFileResult != null) bindUi(eventForReceived.scanFileResult!!)
                }

                // Each event either shows or hides the task dialog, so an event without the flag
                // closes one that is open.
                if (eventForReceived.showTaskInProgressDialog) {
                    showTaskInProgressDialog(eventForReceived.messageCode)
                } else {
                    hideTaskInProgressDialog()
                }

                if ("EVENT_DELETE_FILE" == eventForReceived.eventName) {
                    if (eventForReceived.deleteFileResult != null) showFileDeletedMessage(eventForReceived.deleteFileResult!!)
                }

                if ("EVENT_MOVE_FILE" == eventForReceived.eventName) {
                    if (eventForReceived.deleteFileResult != null) showFileMovedMessage(eventForReceived.deleteFileResult!!)
                }
            }
        }
    }

    /**
     * Handles dialog answers: YES_CLICK_EVENT runs the confirmed delete or save on the current
     * selection, and SORT_EVENT re-sorts with the chosen code.
     */
    private fun initDialogViewModelGetEvent() {
        //Dialog Get event
        dialogViewModel.getEventv2().observe(viewLifecycleOwner) { event ->
            val dialogEvent = event.contentIfNotHandled

            if (dialogEvent != null) {
                if ("YES_CLICK_EVENT".equals(dialogEvent.event, true)) {
                    val selectedPositions = mAdapter!!.selectedItems
                    listFile.clear()
                    // Walks the selection from its last entry back to the first. From Q on it
                    // copies the document fields; below Q only the path. A row that throws is
                    // skipped and reported to Crashlytics, and the loop goes on.
                    var k = selectedPositions.size - 1
                    while (k >= 0) {
                        val idx = selectedPositions[k]
                        try {
                            val tempFileUri = FileUri()
                            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q) {
                                tempFileUri.docId = mAdapter!!.data[idx].docId
                                tempFileUri.filepath = mAdapter!!.data[idx].rootUri
                                tempFileUri.filename = mAdapter!!.data[idx].fileName
                                tempFileUri.parentUri = mAdapter!!.data[idx].parentUri
                                tempFileUri.mime = mAdapter!!.data[idx].mimeType
                            } else {
                                tempFileUri.filepath = mAdapter!!.data[idx].filePath
                            }
                            listFile.add(tempFileUri)

                            // mFile.resultList is not cleared here; it grows until a delete or
                            // move result clears it.
                            mFile.resultList.add(mAdapter!!.data[idx])
                        } catch (e: Exception) {
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                        k--
                    }

                    // dialogEvent.action carries the "ACTION" value that showConfirmationDialog put
                    // in the dialog bundle. isChecked is the dialog's option and becomes mKeepCopy.
                    if (ACTION_DELETE == dialogEvent.action) {
                        mKeepCopy = dialogEvent.isChecked
                        //api 29 and upwards
                        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q) {
                            // From Q on, the ViewModel works with document ids and tree URIs;
                            // below Q, with the plain paths set above.
                            modelForReceived.deleteFile(listFile)
                        } else {
                            //lower than api 29
                            modelForReceived.deleteFileOldWhatsapp(listFile)
                        }
                    }
                    if (ACTION_SAVE == dialogEvent.action) {
                        mKeepCopy = dialogEvent.isChecked

                        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q) {
                            // The keep-copy choice goes with the move; showFileMovedMessage reads
                            // mKeepCopy again to decide whether to remove the rows.
                            modelForReceived.moveFile(listFile, mKeepCopy)
                        } else {//api < 29
                            modelForReceived.moveFileOldWhatsapp(listFile, mKeepCopy)
                        }
                    }
                }
                if ("SORT_EVENT".equals(dialogEvent.event, true)) {
                    MyLog.d(LOG_TAG, " code : " + dialogEvent.code)
                    // With the saved state gone, bindUi does not restore the old scroll position
                    // over the re-sorted list.
                    mListState = null

                    //start sort
                    mSortOption = dialogEvent.code
                    // The sort result comes back as an EVENT_SORT event and is bound like a scan.
                    if (mWhatsappSubDir != null) modelForReceived.sort(mSortOption, mWhatsappSubDir!!)
                }
            }
        }
    }

    /**
     * Replaces the adapter content row by row, shows the empty message if needed, restores the
     * scroll, reapplies a saved selection, and applies a viewer result that was waiting for data.
     */
    private fun bindUi(fileResult: ScanFileResult) {
        if (mAdapter != null) {
            mAdapter!!.removeAllItem()
            for (file in fileResult.resultList) {
                mAdapter!!.addData(file)
            }
            if (mAdapter!!.data.size == 0) {
                textViewNoFileFound.visibility = View.VISIBLE
            } else {
                textViewNoFileFound.visibility = View.GONE
            }
        }

        adapterElementCount = mAdapter!!.data.size

        if (mListState != null) {
            if (mGridLayoutManager != null) mGridLayoutManager!!.onRestoreInstanceState(mListState)
        }
        // Retrieve list state and list/item positions
        if (mListState != null) {
            // Applied to whichever manager is attached, so linear mode also gets its scroll back.
            mRecyclerView.layoutManager!!.onRestoreInstanceState(mListState)
        }
        // Reapplies the selection saved in onSaveInstanceState once, which also restarts the
        // action mode bar through modifyActionModeBar.
        if (selectedItems != null) myToggleSelectionMany(selectedItems!!)
        selectedItems = null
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

    /**
     * Called by the gesture listener with the tapped child. The adapter position can be
     * RecyclerView.NO_POSITION (-1), and outside the action mode the data lookup in clickOnFile
     * catches that.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            val idx = mRecyclerView.getChildAdapterPosition(v)
            clickOnFile(idx)
        }
    }


    /**
     * In the action mode a tap toggles the row and closes the bar once nothing is selected.
     * Otherwise a file with an image, video or audio mime type opens the media pager over all such
     * rows. If launching the pager throws, an audio file falls back to the audio player over the
     * audio rows only. Files with no mime type, other than .opus, do nothing.
     */
    private fun clickOnFile(idx: Int) {
        //if action mode active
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
        // An index outside the data, such as -1, is reported and the tap is ignored.
        val receivedFile: WhatsappFile = try {
            mAdapter!!.data[idx]
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            return
        }
        var mimeType = VariousRoutines.getMimeType(receivedFile.fileName)
        val ext = FileUtils.getExtensionNoDot(receivedFile.fileName)
        MyLog.d(LOG_TAG, "mime type : $mimeType")
        //no action below if no mime type found
        //special case for opus file.
        if (mimeType != null || OPUS_EXTENTION.equals(ext, true)) {
            // Example: "note.OPUS" with no mime type from the file name becomes "audio/opus" and
            // is handled as media.
            if (OPUS_EXTENTION.equals(ext, true) && mimeType == null) mimeType = "audio/opus"
            if (mimeType!!.contains("image") || mimeType.contains("video") || mimeType.contains("audio")) {
                createMediaArrays(mAdapter!!.data, TYPE_IMAGE_VIDEO_AND_AUDIO)
                //check position in array list
                val mySize = mHashtableImageUri.size
                var newClickedPosition = 0
                // Reverse lookup of the tapped row in the media map. With {0→1, 1→2}, tapping row
                // 2 gives newClickedPosition = 1. If the row is not a media entry,
                // newClickedPosition stays 0 and the viewer opens at the first item.
                for (j in 0 until mySize) {
                    if (mHashtableImageUri[j] != null && idx == mHashtableImageUri[j]) {
                        newClickedPosition = j
                    }
                }
                try {
                    // Returns after a successful launch, so the audio branch below runs only when
                    // the pager launch threw.
                    showImageViewer(mImagesURi2, newClickedPosition)
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            // The media list is rebuilt with only audio rows, so the start position is found again
            // in the new map.
            if (mimeType.contains("audio") || OPUS_EXTENTION.equals(ext, true)) {
                createMediaArrays(mAdapter!!.data, TYPE_AUDIO)
                //check position in array list
                val mySize = mHashtableImageUri.size
                var newClickedPosition = 0
                for (j in 0 until mySize) {
                    if (mHashtableImageUri[j] != null && idx == mHashtableImageUri[j]) {
                        newClickedPosition = j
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
    }

    /**
     * Only the start position travels in the intent; createMediaArrays has already saved the list
     * through the ViewModel. The result comes back to resultLauncher.
     */
    private fun showImageViewer(imagesUri: ArrayList<FileUri>, startPosition: Int) {
        val myIntent = Intent(activity, ActivityDisplayImagePager::class.java)
        myIntent.putExtra("KEY_START_POSITION", startPosition)
        resultLauncher.launch(myIntent)
    }

    /**
     * Same launch path as the pager, with PLAYER_TYPE set to audio, so its result is processed by
     * the same resultLauncher.
     */
    private fun showAudioPlayer(imagesUri: ArrayList<FileUri>, startPosition: Int) {
        AppEvent.logEvent(activity, "OPEN_AUDIO_PLAYER")
        val myIntent = Intent(activity, VideoPlayerActivity::class.java)
        myIntent.putExtra("KEY_START_POSITION", startPosition)
        myIntent.putExtra("PLAYER_TYPE", VideoPlayerActivity.AUDIO_TYPE)
        resultLauncher.launch(myIntent)
    }

    /**
     * Each toggle also updates, or starts, the action bar with the new count and size.
     */
    private fun myToggleSelection(idx: Int) {
        mAdapter!!.toggleSelection(idx)
        modifyActionModeBar()
    }

    /**
     * Rebuilds the media list and its index map from the adapter rows for one filter type, then
     * saves the list. Example with rows [a.jpg, b.txt, c.mp4] and TYPE_IMAGE_VIDEO_AND_AUDIO: the
     * list is [a.jpg, c.mp4] and the map is {0→0, 1→2}. A type other than the three leaves both
     * empty and saves an empty list.
     */
    private fun createMediaArrays(whatsappFileList: ArrayList<WhatsappFile>, type: Int) {
        mImagesURi2.clear()
        mHashtableImageUri.clear()
        if (type == TYPE_IMAGE_VIDEO_AND_AUDIO) {
            for (i in whatsappFileList.indices) {
                var mimeType = VariousRoutines.getMimeType(whatsappFileList[i].fileName)
                if (OPUS_EXTENTION.equals(FileUtils.getExtensionNoDot(whatsappFileList[i].fileName), true)
                    && mimeType == null
                ) mimeType = "audio/opus"
                if (mimeType != null) {
                    if (mimeType.contains("image") || mimeType.contains("video") || mimeType.contains("audio")) {
                        val fileUri = FileUri()
                        fileUri.filename = whatsappFileList[i].fileName
                        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q) {
                            fileUri.docId = whatsappFileList[i].docId
                            fileUri.filepath = whatsappFileList[i].rootUri
                        } else {
                            fileUri.filepath = whatsappFileList[i].filePath
                        }
                        mImagesURi2.add(fileUri)
                        // The key is the index of the new entry and the value is the adapter row
                        // it came from.
                        mHashtableImageUri[mImagesURi2.size - 1] = i
                    }
                }
            }
        }
        // Here the mime type comes from the file name alone, without the opus fallback.
        if (type == TYPE_IMAGE_AND_VIDEO) {
            for (i in whatsappFileList.indices) {
                val mimeType = VariousRoutines.getMimeType(whatsappFileList[i].fileName)
                if (mimeType != null) {
                    if (mimeType.contains("image") || mimeType.contains("video")) {
                        val fileUri = FileUri()
                        fileUri.filename = whatsappFileList[i].fileName
                        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q) {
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
            for (i in whatsappFileList.indices) {
                var mimeType = VariousRoutines.getMimeType(whatsappFileList[i].fileName)
                val ext = FileUtils.getExtensionNoDot(whatsappFileList[i].fileName)
                if (OPUS_EXTENTION.equals(ext, true) && mimeType == null) mimeType = "audio/opus"
                if (mimeType != null) {
                    // Rows get in when the mime type contains "audio" or the extension is opus, in
                    // any case.
                    if (mimeType.contains("audio") || OPUS_EXTENTION.equals(ext, true)) {
                        val fileUri = FileUri()
                        fileUri.filename = whatsappFileList[i].fileName
                        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q) {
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

        // Saved on every rebuild, so the viewer started next works on this exact list.
        modelForReceived.saveMediaListToFile(mImagesURi2)
    }

    private fun modifyActionModeBar() {
        // Modify action bar to display how many files selected when selection exist
        // Uses the plural string above one item. The bar is only updated when the count is
        // positive.
        val textHeader = if (mAdapter!!.selectedItemCount > 1) {
            getString(R.string.selected_count_many, mAdapter!!.selectedItemCount.toString())
        } else {
            getString(R.string.selected_count, mAdapter!!.selectedItemCount.toString())
        }
        if (mAdapter!!.selectedItemCount > 0) {
            if (actionMode == null) {
                // Starts the bar when a selection exists but no bar is open, for example after
                // bindUi reapplies a saved selection.
                actionMode = (activity as AppCompatActivity).startSupportActionMode(modeCallBack)
            }
            try {
                actionMode!!.title = textHeader
                actionMode!!.subtitle =
                    VariousRoutines.convertSize(mAdapter!!.selectedItemSize, true)
                isActionModeVisible = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * When some rows are unselected, the selection is cleared first so that toggling every row
     * selects all of them. With every row already selected, the toggle would deselect all; the
     * menu handler calls this only in the first case.
     */
    private fun toggleSelectionAll() {
        val selectedItemCount = mAdapter!!.selectedItems.size
        if (selectedItemCount < mAdapter!!.data.size) {
            mAdapter!!.clearSelections()
        }
        for (i in mAdapter!!.data.indices) {
            mAdapter!!.toggleSelection(i)
        }
        modifyActionModeBar()
    }

    /**
     * Builds listFile from the selection and sends one ACTION_SEND, or ACTION_SEND_MULTIPLE for
     * several files, with read permission granted on the URIs.
     */
    private fun share() {
        //fill list with the selected files
        val selectedPositions = mAdapter!!.selectedItems
        listFile.clear()
        var k = selectedPositions.size - 1
        while (k >= 0) {
            val idx = selectedPositions[k]
            try {
                val tempFileUri = FileUri()
                if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q) {
                    tempFileUri.docId = mAdapter!!.data[idx].docId
                    tempFileUri.filepath = mAdapter!!.data[idx].rootUri
                    tempFileUri.filename = mAdapter!!.data[idx].fileName
                } else {
                    tempFileUri.filepath = mAdapter!!.data[idx].filePath
                }
                listFile.add(tempFileUri)
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            k--
        }



        // The starting type comes from the directory kind; the files' own mime types replace it
        // below when they are known.
        var mimeType = when (mWhatsappSubDir!!.type) {
            WhatsappSubDir.DATABASE -> "*/*"
            WhatsappSubDir.IMAGES -> "image/*"
            WhatsappSubDir.VIDEOS -> "video/*"
            WhatsappSubDir.AUDIOS -> "audio/*"
            WhatsappSubDir.DOCUMENTS -> "text/*"
            else -> "*/*"
        }
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        // With nothing to share, no intent is sent.
        if (listFile.size == 0) return
        if (listFile.size == 1) {
            val fileUri: Uri = listFile[0].getFileUriForSharing(requireActivity())
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
            val fileMimeType = VariousRoutines.getMimeType(listFile[0].filename)
            if (fileMimeType != null) mimeType = fileMimeType
        } else {
            val listOfUri = ArrayList<Uri>()
            if (VariousRoutines.getMimeType(listFile[0].filename) != null) mimeType =
                VariousRoutines.getMimeType(listFile[0].filename)!!
            for (tmpFile in listFile
            ) {
                val fileUri: Uri = tmpFile.getFileUriForSharing(requireActivity())
                listOfUri.add(fileUri)
                if (!mimeType.equals(VariousRoutines.getMimeType(tmpFile.filename), true)) mimeType = "*/*"
            }
            shareIntent.action = Intent.ACTION_SEND_MULTIPLE
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, listOfUri)
        }
        // The text sent with the files comes from preferences, with the share_addon string as the
        // default.
        val message = repositoryJava.getStringFromPreference("SHARE_MESSAGE", "SHARE_MESSAGE", resources.getString(R.string.share_addon))

        shareIntent.putExtra(Intent.EXTRA_TEXT, message)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.type = mimeType
        try {
            // A failed chooser launch is reported and shown to the user as a too-many-files toast.
            startActivity(
                Intent.createChooser(
                    shareIntent,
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
    }

    /**
     * Callback for the contextual bar started by modifyActionModeBar and by a long press.
     */
    private val modeCallBack: ActionMode.Callback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            val inflater = mode.menuInflater
            inflater.inflate(R.menu.fragment_detail_actionmode, menu)
            return true
        }

        // Hides save in DATABASE and SAVED directories and share in DATABASE directories.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            if (mWhatsappSubDir != null) {
                if (mWhatsappSubDir!!.type == WhatsappSubDir.DATABASE || mWhatsappSubDir!!.type == WhatsappSubDir.SAVED) {
                    menu.findItem(R.id.action_save).isVisible = false
                }
                if (mWhatsappSubDir!!.type == WhatsappSubDir.DATABASE) {
                    menu.findItem(R.id.action_share).isVisible = false
                }
            }
            return false
        }

        // Save always offers the keep-copy option; delete offers it only in the DUPLICATE
        // directory.
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.action_save -> {
                    showConfirmationDialog(ACTION_SAVE, true)
                }
                R.id.action_delete -> {
                    showConfirmationDialog(
                        ACTION_DELETE,
                        DirectoryType.DUPLICATE.ordinal == mWhatsappSubDir!!.filterType
                    )
                }
                R.id.action_select_all -> {
                    // Runs only while some rows are unselected, which is the case
                    // toggleSelectionAll needs to select everything.
                    if (mAdapter!!.selectedItemCount != mAdapter!!.data.size) {
                        toggleSelectionAll()
                    }
                }
                R.id.action_share -> share()
                else -> {}
            }
            return false
        }

        // Runs however the bar closes, including back navigation; it resets actionMode so that
        // taps open files again and drops the selection.
        override fun onDestroyActionMode(mode: ActionMode) {
            actionMode = null
            mAdapter!!.clearSelections()
        }

    }

    //---------------------------------------------------------------------------------------------------------
    // Confirmation when keeping copy or discarding file
    //---------------------------------------------------------------------------------------------------------
    private fun showConfirmationDialog(action: Int, showOption: Boolean) {
        // Parameters for yes/no dialog
        val bundle = Bundle()
        var titleId = 0
        var titleOneId = 0
        // With nothing selected, a toast is shown and no dialog opens.
        if (mAdapter!!.selectedItemCount == 0) {
            Toast.makeText(
                activity,
                resources.getString(R.string.no_file_selected),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        // The action is written as "ACTION" and comes back as dialogEvent.action in the
        // YES_CLICK_EVENT handler.
        if (action == ACTION_DELETE) {
            bundle.putInt("ACTION", ACTION_DELETE)
            titleId = R.string.delete_many_file
            titleOneId = R.string.delete_one_file
        } else if (action == ACTION_SAVE) {
            bundle.putInt("ACTION", ACTION_SAVE)
            titleId = R.string.save_many_file
            titleOneId = R.string.save_one_file
        }
        // The singular message is used for one selected file and the plural one for more.
        if (mAdapter!!.selectedItemCount > 1) bundle.putString(
            "message",
            resources.getString(titleId)
        ) else bundle.putString("message", resources.getString(titleOneId))

        // Tells the dialog whether to show its option checkbox, whose state returns as
        // dialogEvent.isChecked.
        bundle.putBoolean("SHOW_OPTION", showOption)

        // ---start yes/no dialog
        val yesNoFragment: ConfirmDialogFragmentYNWithOption = ConfirmDialogFragmentYNWithOption()
        yesNoFragment.arguments = bundle
        if (!requireActivity().isFinishing) {
            yesNoFragment.show(requireActivity().supportFragmentManager, "TAG")
        }
    }

    /**
     * Turns touches on the list into opens and selections; both handlers ignore touches that land
     * outside any row.
     */
    inner class RecyclerViewDemoOnGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * A confirmed tap arrives only after the double-tap timeout, so a tap opens a file once it
         * cannot be part of a double tap.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val child: View = mRecyclerView.findChildViewUnder(e.x, e.y) ?: return super.onSingleTapConfirmed(
                e
            )

            onClick(child)
            return super.onSingleTapConfirmed(e)
        }

        /**
         * Starts the bar and selects the pressed row only when no bar is open; during the action
         * mode, long presses do nothing and taps toggle rows instead.
         */
        override fun onLongPress(e: MotionEvent) {
            // nothing to select when pressing outside of an item
            val child: View = mRecyclerView.findChildViewUnder(e.x, e.y) ?: return

            if (actionMode != null) return

            // Start the CAB using the ActionMode.Callback defined above
            val appCompatActivity = activity as AppCompatActivity?
            actionMode = appCompatActivity!!.startSupportActionMode(modeCallBack)
            val recyclerView = binding.recyclerView
            // The row is found on the live binding; the position is passed to myToggleSelection as
            // it is.
            val idx = recyclerView.getChildAdapterPosition(child)
            MyLog.d(LOG_TAG, "long click : $idx")
            myToggleSelection(idx)
            super.onLongPress(e)
        }
    }

    /**
     * Watches every touch without taking it: returning false leaves scrolling and child handling
     * to RecyclerView.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, motionEvent: MotionEvent): Boolean {
        gestureDetector!!.onTouchEvent(motionEvent)
        return false
    }

    /**
     * RecyclerView calls this only after onInterceptTouchEvent returns true, which it never does
     * here.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    /**
     * Uses the document-based scan from Q on and the path-based one below it; results come back as
     * homeEvent events.
     */
    private fun scan(sortOption: Int) {
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q) {
            scanNewVersion(sortOption)
        } else {
            scanOldVersion(sortOption)
        }
    }

    private fun scanOldVersion(sortOption: Int) {
        modelForReceived.scanDirectoryOldWhatsapp(mWhatsappSubDir!!, sortOption)
    }

    private fun scanNewVersion(sortOption: Int) {
        modelForReceived.scanDirectory(mWhatsappSubDir!!, sortOption)
    }

    /**
     * Code 0 means delete and 1 means backup; any other code uses the generic wait message and
     * sets neither flag. The dialog cannot be cancelled, so it stays until
     * hideTaskInProgressDialog removes it.
     */
    private fun showTaskInProgressDialog(messageCode: Int) {
        var message = resources.getString(R.string.processing_wait)

        when (messageCode) {
            0 -> {
                message = resources.getString(R.string.delete_in_progress)
                isDeleteInProgress = true
            }
            1 -> {
                message = resources.getString(R.string.Backup_in_progress)
                isBackupInProgress = true
            }
        }
        val bundle = Bundle()
        bundle.putString("dialog_text", message)
        bundle.putInt("type", TaskInProgressDialogFragment.TYPE_FRAGMENT)
        bundle.putBoolean("IS_CANCELABLE", false)

        try {
            // A new dialog is made each time and shown under a fixed tag, which
            // hideTaskInProgressDialog uses to find it.
            taskInProgressDialog = TaskInProgressDialogFragment()
            taskInProgressDialog!!.arguments = bundle
            if (!requireActivity().isFinishing) {
                taskInProgressDialog!!.show(requireActivity().supportFragmentManager, "TaskInProgressDialog")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Finds the dialog by tag rather than through the field, so a dialog shown before recreation,
     * when the field was lost, is still dismissed.
     */
    private fun hideTaskInProgressDialog() {
        isDeleteInProgress = false
        isBackupInProgress = false
        taskInProgressDialog =
            requireActivity().supportFragmentManager.findFragmentByTag("TaskInProgressDialog") as TaskInProgressDialogFragment?
        if (taskInProgressDialog != null) {
            requireActivity().supportFragmentManager.beginTransaction().remove(taskInProgressDialog!!)
            taskInProgressDialog!!.dismiss()
            taskInProgressDialog = null
        }
    }

    /**
     * When any file was deleted, it shows an indefinite snackbar with a close button, removes
     * every selected row walking the selection from its end, and empties the pending lists. In
     * every case it closes the bar, clears the selection and saves the remaining rows to a file.
     */
    private fun showFileDeletedMessage(deleteFileResult: DeleteFileResult) {
        if (deleteFileResult.deletedFiles.size > 0) {
            mCacheInvalidated = true

            if (deleteFileResult.deletedFiles.size == 1) {
                val mySnackBar = Snackbar.make(
                    binding.recyclerView,
                    resources.getString(R.string.file_deleted_count, deleteFileResult.deletedFiles.size),
                    Snackbar.LENGTH_INDEFINITE
                )
                mySnackBar.setAction(R.string.close) { mySnackBar.dismiss() }
                mySnackBar.show()
            } else {
                val mySnackBar = Snackbar.make(
                    mRecyclerView, resources.getString(
                        R.string.files_deleted_count,
                        deleteFileResult.deletedFiles.size
                    ),
                    Snackbar.LENGTH_INDEFINITE
                )
                mySnackBar.setAction(R.string.close) { mySnackBar.dismiss() }
                mySnackBar.show()
            }
            try {

                // Walking from the end, as the removal loop in showFileMovedMessage does, so an
                // earlier removal does not shift later indexes when the selection is in ascending
                // order.
                for (k in mAdapter!!.selectedItems.size - 1 downTo 0) {
                    val idx = mAdapter!!.selectedItems[k]
                    mAdapter!!.removeData(idx)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            listFile.clear()
            mFile.resultList.clear()
        }
        //close action mode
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

        //save the new list
        adapterElementCount = mAdapter!!.data.size
        // The saved rows now match the list on screen, so a restore after recreation does not
        // bring back deleted files.
        modelForReceived.saveScanFileResultToFile(mAdapter!!.data2, mWhatsappSubDir!!.filterType)
    }

    //---------------------------------------------------------------------------------------------------------
    //  method called when files have been moved after the user confirmed the move
    fun showFileMovedMessage(deleteFileResult: DeleteFileResult) {
        if (deleteFileResult.deletedFiles.size > 0) {
            mCacheInvalidated = true
            if (deleteFileResult.deletedFiles.size == 1) Toast.makeText(
                activity,
                resources.getString(R.string.file_moved_count, deleteFileResult.deletedFiles.size),
                Toast.LENGTH_LONG
            ).show() else Toast.makeText(
                activity,
                resources.getString(R.string.files_moved_count, deleteFileResult.deletedFiles.size),
                Toast.LENGTH_LONG
            ).show()
            try {
                if (!mKeepCopy) {
                    for (k in mAdapter!!.selectedItems.size - 1 downTo 0) {
                        val idx = mAdapter!!.selectedItems[k]
                        mAdapter!!.removeData(idx)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            listFile.clear()
            mFile.resultList.clear()
        }
        //close action mode
        actionMode?.finish()

        isActionModeVisible = false
        mAdapter!!.clearSelections()

        //save the new list
        adapterElementCount = mAdapter!!.data.size
        // Keeps the saved rows in line with the list on screen after a move.
        modelForReceived.saveScanFileResultToFile(mAdapter!!.data2, mWhatsappSubDir!!.filterType)

    }


    /**
     * Builds the sort dialog arguments: the titles, the icon resource ids (-1 where one is
     * missing), a title naming the directory, the current sort code as the checked entry, and the
     * ViewModel key. The handler for SORT_EVENT reads the chosen code from dialogEvent.code.
     */
    fun showSortOption() {
        val arrayTitle = resources.getStringArray(R.array.titles_sort_comment)
        val titleArray = ArrayList(listOf(*arrayTitle))
        val iconTypedArray = resources.obtainTypedArray(R.array.icons_sort)

        val iconArray = IntArray(iconTypedArray.length())
        val size = iconTypedArray.length()
        for (i in 0 until size) {
            iconArray[i] = iconTypedArray.getResourceId(i, -1)
        }
        // A TypedArray has to be recycled once its ids have been copied out.
        iconTypedArray.recycle()

        val bundle = Bundle()
        bundle.putStringArrayList("title_array", titleArray)
        bundle.putIntArray("icon_array", iconArray)
        bundle.putString("title", resources.getString(R.string.sort_by, mWhatsappSubDir!!.getTitle(activity)))
        bundle.putString("VIEWMODEL_KEY", mWhatsappSubDir!!.titre)
        bundle.putInt("type", 0)
        bundle.putInt("selected_item", mSortOption)

        val customDialogActionList = CustomDialogActionList()
        customDialogActionList.arguments = bundle
        customDialogActionList.onAttach(requireActivity().applicationContext)

        if (!requireActivity().isFinishing) {
            customDialogActionList.show(requireActivity().supportFragmentManager, "SORT_COMMENT")
        }
    }


    /**
     * Applies a whole saved selection at once, then updates or starts the bar.
     */
    private fun myToggleSelectionMany(selected: ArrayList<Int>) {
        mAdapter!!.toggleSelectionMany(selected)
        modifyActionModeBar()
    }

    private fun processResult() {
        // Media positions can only be mapped onto rows once the adapter holds data; with an empty
        // adapter, deleteLater leaves them to bindUi.
        if (mAdapter!!.data.size > 0) {
            deleteSelectedFile()
        } else {
            deleteLater = true
        }
    }

    /**
     * Maps each returned viewer position through mHashtableImageUri to an adapter row, selects
     * that row and queues its file, then deletes the queued files. Example: map {0→1, 1→3} and
     * returned position 1 give row 3. Positions missing from the map are skipped. Selecting the
     * rows matters because showFileDeletedMessage removes the selected rows when the deletion
     * result arrives.
     */
    private fun deleteSelectedFile() {
        if (positionToDeleteList.size > 0) {
            try {
                // Starts from an empty selection and an empty mFile list, so only the rows
                // returned by the viewer are deleted.
                mAdapter!!.clearSelections()
                mFile.resultList.clear()

                for (i in 0 until positionToDeleteList.size) {
                    val toDelete = positionToDeleteList[i]
                    val adapterPosition = mHashtableImageUri[toDelete.position]
                    if (adapterPosition != null) {
                        myToggleSelection(adapterPosition)
                        mFile.resultList.add(mAdapter!!.data[adapterPosition])
                    }
                }
                deleteFile(mFile.resultList, false)

                // Clears the media list and map once the rows are queued, because the deletion
                // will shift the rows they point to. The positions are cleared too, so the
                // interstitial's dismiss, which processes the result again, finds nothing left.
                updateMediaArrays()
                positionToDeleteList.clear()
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Converts rows to FileUri the way createMediaArrays does, then uses the Q or pre-Q delete;
     * the result comes back as an EVENT_DELETE_FILE event.
     */
    private fun deleteFile(list: ArrayList<WhatsappFile>, keepCopy: Boolean) {
        val filesToDelete = ArrayList<FileUri>()

        for (file in list) {
            val fileUri = FileUri()
            fileUri.filename = file.fileName
            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q) {
                fileUri.docId = file.docId
                fileUri.filepath = file.rootUri
            } else {
                fileUri.filepath = file.filePath
            }
            filesToDelete.add(fileUri)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            modelForReceived.deleteFile(filesToDelete)
        } else {
            modelForReceived.deleteFileOldWhatsapp(filesToDelete)
        }
    }

    /**
     * Empties the media list and its map together, so no index can point into a list it no longer
     * matches.
     */
    private fun updateMediaArrays() {
        mImagesURi2.clear()
        mHashtableImageUri.clear()
    }



    /**
     * Without ads the list gets 8 pixel margins and the banner is hidden; with ads the bottom
     * margin is 60 dp to leave room for the banner, which is 180 pixels at density 3. The other
     * margins are raw pixels.
     */
    private fun showAds(withNoAds: Boolean) {
        var noAdsEnabled: Boolean = withNoAds
        if (VariousRoutines.disableAdsPreferecence(activity)) noAdsEnabled = true
        MyLog.d(LOG_TAG, "noAdsEnabled : $noAdsEnabled")
        val params = mRecyclerView.layoutParams as ViewGroup.MarginLayoutParams
        val dpAsPixels =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                60f,
                requireActivity().resources.displayMetrics
            ).toInt()
        if (noAdsEnabled) {
            //margin units are pixel. its position is calculated from the bottom of rec yclerview
            params.setMargins(8, 8, 8, 8)
            adMobView.visibility = View.INVISIBLE
        } else {
            params.setMargins(8, 8, 8, dpAsPixels)
            adMobView.visibility = View.VISIBLE
        }
        //save margin parameter to recycler view
        mRecyclerView.layoutParams = params
    }

    /**
     * Checks the ad preference and the no-ads mode again before showing, so either one stops the
     * interstitial at the last moment.
     */
    private fun showInterstitial() {
        if (VariousRoutines.disableAdsPreferecence(activity)) disableInsterstitial = true
        if (mInterstitialAd != null && !disableInsterstitial && !VariousRoutines.isNoAdsModeActivated(activity)) {
            if (mInterstitialAd != null) mInterstitialAd!!.show(requireActivity())
        }
    }
}
