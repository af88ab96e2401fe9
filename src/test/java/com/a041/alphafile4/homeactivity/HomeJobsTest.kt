/*
 * Launches MainActivity over a temporary storage tree and checks the home screen's jobs. These are
 * picking which app to read, granting a storage tree, the file totals, the status, saved-media and
 * size cards with the category list, and rewarded no-ads mode. Choices and grants are read back
 * through EncryptedPrefRepository and shared preferences, and totals are compared with
 * VariousRoutines.convertSize output. Ads are observed through view visibility and log entries
 * tagged InterstitialAd. One test points FirebaseRemoteConfig at a properties file through a
 * system property, which back() clears after every test.
 */
package com.a041.alphafile4.homeactivity

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.a041.alphafile4.Device
import com.a041.alphafile4.R
import com.a041.alphafile4.TestHost
import com.a041.alphafile4.WhatsAppTree
import com.a041.alphafile4.datasource.EncryptedPrefRepository
import com.a041.alphafile4.detailactivity.DetailActivityWithTabs
import com.a041.alphafile4.entities.WhatsappSubDir
import com.a041.alphafile4.util.VariousRoutines
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The home jobs from the launcher entry: choose the app, grant access, totals, cards and categories, no-ads mode. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class HomeJobsTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun back() {
        // Clears the remote-config file that the no-ads test sets, so the bounds it sets do not
        // carry into later tests.
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    @Test
    fun chosenAppIsKeptForTheNextStart() {
        val storage = WhatsAppTree.make(folder.root)
        // A 1000-byte video under the business tree, so the totals shown for that app differ from
        // the other app's.
        File(storage, WhatsAppTree.BUSINESS + "/Media/WhatsApp Business Video/w.mp4").writeBytes(ByteArray(1000))
        Device.chooseAppAndGrant(Device.launch(storage), 2)
        // Spinner position 2 is stored as app type 1, and the relaunch below brings position 2
        // back from it.
        assertEquals(1, EncryptedPrefRepository(app).savedAppType)

        val again = Device.launch(storage)
        Device.settle()
        assertEquals(2, again.findViewById<Spinner>(R.id.spinnerSelectApp).selectedItemPosition)
        // The new screen shows the business tree's totals without the app being chosen again.
        assertEquals(listOf("11 files", VariousRoutines.convertSize(23250, true)), totals(again))
    }

    @Test
    fun grantKeepsATreeHoldingWhatsAppWithItsPermissionAndAsksAgainForOneWithout() {
        val activity = Device.launch(WhatsAppTree.make(folder.root))
        Device.settle(4)
        activity.findViewById<Spinner>(R.id.spinnerSelectApp).setSelection(1)
        Device.settle()
        assertEquals(app.getString(R.string.choose_mediasave_dir), dialogMessage(activity))
        Device.answerDialogs(activity)
        Device.settle(2)
        // A tree at Android is handed to the picker. It is refused, a second explanation is shown,
        // and no directory is stored.
        assertTrue(Device.answerPicker(activity, TestHost.treeUri("Android")))
        Device.settle()
        assertEquals(app.getString(R.string.choose_mediasave_dir2), dialogMessage(activity))
        assertEquals("", EncryptedPrefRepository(app).selectedDirectory)

        Device.answerDialogs(activity)
        Device.settle(2)
        val tree = TestHost.treeUri("Android/media")
        assertTrue(Device.answerPicker(activity, tree))
        Device.settle()
        // The Android/media tree is accepted: its Uri is stored, and its read and write permission
        // is persisted.
        assertEquals(tree.toString(), EncryptedPrefRepository(app).selectedDirectory)
        val permission = app.contentResolver.persistedUriPermissions.single()
        assertEquals(tree, permission.uri)
        assertTrue(permission.isReadPermission && permission.isWritePermission)
        assertEquals(listOf("10 files", VariousRoutines.convertSize(22250, true)), totals(activity))
    }

    @Test
    fun leavingRightAfterTheFirstChoiceDropsItsDelayedCheck() {
        TestHost.install(WhatsAppTree.make(folder.root))
        val home = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        Device.settle(4)
        home.get().findViewById<Spinner>(R.id.spinnerSelectApp).setSelection(1)
        // Advances the clock 100 ms, long enough for the card to show, then destroys the activity
        // before the rest of the delayed work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(View.VISIBLE, home.get().findViewById<View>(R.id.cardview_used_size).visibility)
        home.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Running the clock 3 s past the destroy leaves the stored app type at 0, so the first
        // choice was never saved.
        assertEquals(0, EncryptedPrefRepository(app).savedAppType)
    }

    @Test
    fun totalsShowTheCachedScanAtOnceAndANewScanOnResume() {
        val storage = WhatsAppTree.make(folder.root)
        val activity = Device.launch(storage)
        Device.chooseAppAndGrant(activity, 1)
        val first = listOf("10 files", VariousRoutines.convertSize(22250, true))
        assertEquals(first, totals(activity))

        File(storage, WhatsAppTree.WHATSAPP + "/Media/WhatsApp Video/w.mp4").writeBytes(ByteArray(1000))
        val next = Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).create().start()
        assertEquals(first, totals(next.get()))
        next.resume()
        Device.settle()
        // After resume a new scan counts the added video: one more file, and 22250 + 1000 = 23250
        // bytes.
        assertEquals(listOf("11 files", VariousRoutines.convertSize(23250, true)), totals(next.get()))
    }

    @Test
    fun cardsOpenStatusSavedMediaAndTheCategoryList() {
        val activity = Device.launch(WhatsAppTree.make(folder.root))
        Device.chooseAppAndGrant(activity, 1)
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)

        activity.findViewById<View>(R.id.linearLayoutStatus).performClick()
        Device.settle()
        // The status and saved-media cards each navigate to DetailFragment with their folder.
        // popBackStack returns to home before the next card.
        assertEquals(WhatsappSubDir.STATUS, openedDir(activity).type)
        nav.popBackStack()
        Device.settle()
        activity.findViewById<View>(R.id.linearLayoutSavedMedia).performClick()
        Device.settle()
        assertEquals(WhatsappSubDir.SAVED, openedDir(activity).type)
        nav.popBackStack()
        Device.settle()

        // The log is cleared so that only the interstitial log from opening the category list is
        // counted.
        ShadowLog.clear()
        activity.findViewById<View>(R.id.layoutSizeStatus).performClick()
        Device.settle()
        assertEquals(R.id.mainFragment3, nav.currentDestination!!.id)
        // rows() reads only the list's laid-out children, so the tall screen set in the qualifiers
        // keeps the Images and Status rows on screen.
        val rows = rows(activity)
        assertEquals(12, activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // Each row's detail line joins the folder's file count and its size formatted by
        // convertSize.
        assertEquals("4 files, " + VariousRoutines.convertSize(7500, true), rows["Images"]!!.second)
        assertEquals("2 files, " + VariousRoutines.convertSize(1500, true), rows["Status"]!!.second)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.adMobView).visibility)
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size)

        shadowOf(activity).clearNextStartedActivities()
        rows["Images"]!!.first.performClick()
        val tabs = shadowOf(activity).nextStartedActivity
        assertEquals(DetailActivityWithTabs::class.java.name, tabs.component!!.className)
        // An ordinary folder row starts DetailActivityWithTabs with the folder in the WHATSAPP_DIR
        // extra. The Status row instead navigates to DetailFragment inside this activity.
        assertEquals(WhatsappSubDir.IMAGES, (tabs.getSerializableExtra("WHATSAPP_DIR") as WhatsappSubDir).type)
        rows["Status"]!!.first.performClick()
        Device.settle()
        assertEquals(WhatsappSubDir.STATUS, openedDir(activity).type)
    }

    @Test
    fun sizeCardOfAnAppNotPresentShowsTheToast() {
        val storage = WhatsAppTree.make(folder.root)
        // Removes the business app's media folder, so choosing that app finds nothing.
        File(storage, "Android/media/com.whatsapp.w4b").deleteRecursively()
        val activity = Device.launch(storage)
        Device.chooseAppAndGrant(activity, 2)
        assertEquals(listOf("0 files", "0 B"), totals(activity))

        activity.findViewById<View>(R.id.layoutSizeStatus).performClick()
        // The toast appears at once, and the navigation stays on the home destination.
        assertEquals(app.getString(R.string.this_version_of_whatsapp_is_not_installed), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.mainFragmentv2, activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination!!.id)
    }

    @Test
    fun rewardedAdGrantsNoAdsModeWithinRemoteConfigBoundsUntilReset() {
        // The properties file sets the reward bounds at 7 and 9 hours.
        val bounds = folder.newFile("remote.properties").apply { writeText("min_reward_hours=7\nmax_reward_hours=9\n") }
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, bounds.path)
        val storage = WhatsAppTree.make(folder.root)
        val activity = Device.launch(storage)
        Device.chooseAppAndGrant(activity, 1)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.admobNativeTemplate).visibility)

        activity.findViewById<View>(R.id.textViewRemoveAds).performClick()
        Device.settle(1)
        assertEquals(app.getString(R.string.rewarded_video_explanation), dialogMessage(activity))
        Device.answerDialogs(activity)
        Device.settle(4)
        val hours = app.getSharedPreferences("PREF_NO_ADS_SETTINGS", 0).getInt("PREF_NO_ADS_HOURS", 0)
        // The granted hours are read from PREF_NO_ADS_HOURS and must lie within the remote-config
        // bounds.
        assertTrue(hours in 7..9)
        assertEquals(app.getString(R.string.reward_message, hours), dialogMessage(activity))
        assertTrue(VariousRoutines.isNoAdsModeActivated(app))
        Device.answerDialogs(activity)
        activity.findViewById<View>(R.id.textViewRemoveAds).performClick()
        // Asking again shows the remaining time. Just after the grant it is one minute under the
        // full period, for example 7 hours gives "6 hours 59 min".
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(
            app.getString(R.string.ads_free_mode_enabled).replace(":x:", "${hours - 1} hours 59 min")))

        // no ads in no-ads mode: no native ad, no interstitial, no banner
        ShadowLog.clear()
        val noAds = Device.launch(storage)
        Device.settle()
        // A relaunch in no-ads mode hides the native ad. Opening the category list leaves the
        // banner invisible and logs no interstitial.
        assertEquals(View.GONE, noAds.findViewById<View>(R.id.admobNativeTemplate).visibility)
        noAds.findViewById<View>(R.id.layoutSizeStatus).performClick()
        Device.settle()
        assertEquals(View.INVISIBLE, noAds.findViewById<View>(R.id.adMobView).visibility)
        assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size)

        // Reset is pressed on the first activity; a fresh launch afterwards shows the native ad
        // and logs one interstitial again.
        activity.findViewById<View>(R.id.texviewResetAds).performClick()
        assertEquals(app.getString(R.string.ads_free_mode_disabling), ShadowToast.getTextOfLatestToast())
        assertTrue(!VariousRoutines.isNoAdsModeActivated(app))
        val again = Device.launch(storage)
        Device.settle()
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.admobNativeTemplate).visibility)
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size)
    }

    private fun totals(activity: MainActivity) = listOf(R.id.textViewTotalFiles, R.id.textViewTotalSize)
        .map { activity.findViewById<TextView>(it).text.toString() }

    /**
     * Reads the message of the single dialog fragment on screen, which must be an AlertDialog.
     */
    private fun dialogMessage(activity: MainActivity) =
        (Device.shownDialogs(activity).single().dialog as AlertDialog).findViewById<TextView>(android.R.id.message).text.toString()

    /** The folder the nav graph's DetailFragment shows. */
    private fun openedDir(activity: MainActivity): WhatsappSubDir {
        // Asserts that DetailFragment is the current destination before reading its arguments
        // through the generated DetailFragmentArgs.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
        assertEquals(R.id.detailFragment, activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination!!.id)
        return DetailFragmentArgs.fromBundle(host.childFragmentManager.primaryNavigationFragment!!.requireArguments()).whatsappSubDir
    }

    /** The category list's rows: title -> (row, detail text). */
    private fun rows(activity: MainActivity): Map<String, Pair<View, String>> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Keeps only children that have a title view, so any non-row children of the list are left
        // out of the map.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.textViewTitle) != null }
            .associate { row ->
                row.findViewById<TextView>(R.id.textViewTitle).text.toString() to
                    (row.findViewById<View>(R.id.linearLayoutContairer) to row.findViewById<TextView>(R.id.textViewItemDetail).text.toString())
            }
    }
}
