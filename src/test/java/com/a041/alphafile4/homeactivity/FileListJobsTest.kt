/*
 * Runs the folder screens end to end under Robolectric over a temporary storage tree that
 * WhatsAppTree builds. Each test starts from home with the app chosen and access granted, then
 * reaches a category's DetailActivityWithTabs through openCategory. From there it drives tabs,
 * menus, row presses and dialogs through Device, and checks the adapter data, the action-mode bar,
 * started intents, toasts and snackbars, and the files left on disk. The helpers at the end locate
 * pages by their ViewPager fragment tag "f<position>" and find views by walking the hierarchy. The
 * started-activity queue is drained before any step whose started intent is then read.
 */
package com.a041.alphafile4.homeactivity

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.ActionBarContextView
import androidx.appcompat.widget.ActionMenuView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.a041.alphafile4.Device
import com.a041.alphafile4.R
import com.a041.alphafile4.TestHost
import com.a041.alphafile4.WhatsAppTree
import com.a041.alphafile4.adapter.WhatsAppDirAdapter
import com.a041.alphafile4.adapter.WhatsappFileAdapter
import com.a041.alphafile4.detailactivity.DetailActivityWithTabs
import com.a041.alphafile4.dialog.CustomDialogList3
import com.a041.alphafile4.dialog.DialogFragmentViewModel
import com.a041.alphafile4.displayimagepageractivity.ActivityDisplayImagePager
import com.a041.alphafile4.entities.DialogEvent
import com.a041.alphafile4.entities.WhatsappSubDir
import com.balysv.materialripple.MaterialRippleLayout
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The file list jobs: from the home screen (its status card, or its size card, the category list
 * and a row) a folder opens in DetailFragment or in DetailActivityWithTabs; the files are checked
 * on disk.
 */
@RunWith(RobolectricTestRunner::class)
class FileListJobsTest {

    /**
     * A new root for every test. Each launch stores its whole storage tree under it, so no test
     * sees another's files.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var home: MainActivity
    /**
     * A getter rather than an initializer, because TemporaryFolder.getRoot throws until the rule
     * has created the folder before the test.
     */
    private val media get() = File(folder.root, WhatsAppTree.WHATSAPP + "/Media")
    private val images get() = File(media, "WhatsApp Images")

    @Before
    fun start() {
        // Device.chooseAppAndGrant with position 1 selects the app whose media the tests read
        // under WhatsAppTree.WHATSAPP.
        home = Device.launch(WhatsAppTree.make(folder.root))
        Device.chooseAppAndGrant(home, 1)
    }

    @Test
    fun aFolderListsReceivedSentAndDuplicatesInItsTabsAsAGridOrAListAndRefreshes() {
        val tabs = openCategory(WhatsappSubDir.IMAGES).get()
        // The tab titles are compared in order, so a change to the tab order fails here.
        assertEquals(listOf("Received", "Sent", "Duplicated"), (0..2).map { tab(tabs, it).text.toString() })
        val received = page(tabs, 0)
        assertEquals(setOf("a.jpg", "b.jpg", "c.jpg"), names(received).toSet())
        assertTrue(list(received).layoutManager is GridLayoutManager)
        // The Received page of images must use the large grid adapter mode as well as a grid
        // layout manager.
        assertEquals(WhatsappFileAdapter.GRID_LARGE, adapter(received).getmRecyclerType())
        assertEquals(listOf("d.jpg"), names(page(tabs, 1)))
        val duplicates = list(page(tabs, 2))
        assertEquals(1, duplicates.adapter!!.itemCount)
        // The Duplicated tab groups identical files into one row, and that row's counter shows how
        // many files share it. Here the group holds two files.
        assertEquals("2", duplicates.getChildAt(0).findViewById<TextView>(R.id.textViewDuplicateNumber).text.toString())

        // The file is written after the page was loaded. Switching back to the tab must not pick
        // it up; only the refresh item rescans the folder.
        File(images, "e.jpg").writeBytes(ByteArray(10))
        assertFalse("e.jpg" in names(page(tabs, 0)))
        shadowOf(tabs).clickMenuItem(R.id.action_refresh)
        Device.settle()
        assertTrue("e.jpg" in names(page(tabs, 0)))
        tabs.finish()

        val documents = page(openCategory(WhatsappSubDir.DOCUMENTS).get(), 0)
        assertEquals(listOf("x.pdf"), names(documents))
        // Documents are shown as a plain list, not a grid, since GridLayoutManager is the only
        // grid check made.
        assertTrue(list(documents).layoutManager !is GridLayoutManager)
        val gifs = page(openCategory(WhatsappSubDir.GIFS).get(), 0)
        // The GIF folder has no files in the tree, so the page shows its empty-state text instead
        // of rows.
        assertTrue(gifs.requireView().findViewById<View>(R.id.textViewNoFileFound).isShown)
    }

    @Test
    fun theSortDialogOrdersBySizeAndDateBothWaysWithoutARescan() {
        // Gives b, c and a the timestamps 1e12, 2e12 and 3e12 ms, so the oldest-first order is b,
        // c, a and the newest-first order is a, c, b.
        listOf("b.jpg", "c.jpg", "a.jpg").forEachIndexed { i, name -> File(images, name).setLastModified(1_000_000_000_000L * (i + 1)) }
        val tabs = openCategory(WhatsappSubDir.IMAGES).get()
        val received = page(tabs, 0)
        // A 5000-byte file added after loading would sort first by size if a sort rescanned the
        // folder. Its absence after every choice proves that sorting reorders only the loaded
        // data.
        File(images, "new.jpg").writeBytes(ByteArray(5000))
        // Options are picked in the order 1, 0, 3, 2, so each choice follows a different ordering
        // and a sort that did nothing would be caught.
        for (code in listOf(1, 0, 3, 2)) {
            shadowOf(tabs).clickMenuItem(R.id.action_sort)
            Device.settle(1)
            // The sort dialog's options are the children of custom_layout, indexed by code. 0 is
            // size descending and 1 is size ascending; 2 is newest first and 3 is oldest first.
            val options = Device.shownDialogs(tabs).single().dialog!!.findViewById<ViewGroup>(R.id.custom_layout)
            options.getChildAt(code).performClick()
            Device.settle()
            val sizes = adapter(received).data.map { it.fileSize }
            assertFalse("new.jpg" in names(received))
            when (code) {
                0 -> assertEquals(sizes.sortedDescending(), sizes)
                1 -> assertEquals(sizes.sorted(), sizes)
                2 -> assertEquals(listOf("a.jpg", "c.jpg", "b.jpg"), names(received))
                3 -> assertEquals(listOf("b.jpg", "c.jpg", "a.jpg"), names(received))
            }
        }
    }

    @Test
    fun longPressStartsTheSelectionTapTogglesSelectAllAndTheBarShowsCountAndSize() {
        val tabs = openCategory(WhatsappSubDir.IMAGES).get()
        val rows = list(page(tabs, 0))
        // Received opens sorted by size, largest first: c.jpg has 3000 bytes, and a.jpg and b.jpg
        // have 2000 bytes each.
        assertEquals(listOf(3000L, 2000L, 2000L), adapter(page(tabs, 0)).data.map { it.fileSize })
        longPress(rows, 0)
        // A long press on row 0 starts the action mode with c.jpg. The subtitle sums the selected
        // sizes, so 3000 bytes shows as "3.0 kB".
        assertEquals("1 file selected" to "3.0 kB", bar(tabs)!!.title to bar(tabs)!!.subtitle)
        tap(rows, 1)
        // Tapping a second row while in selection mode adds it: 3000 + 2000 = 5000, shown as "5.0
        // kB". A second tap removes it again.
        assertEquals("2 files selected" to "5.0 kB", bar(tabs)!!.title to bar(tabs)!!.subtitle)
        tap(rows, 1)
        assertEquals("1 file selected", bar(tabs)!!.title)
        action(tabs, R.id.action_select_all)
        // Select all takes all three files: 3000 + 2000 + 2000 = 7000, shown as "7.0 kB".
        assertEquals("3 files selected" to "7.0 kB", bar(tabs)!!.title to bar(tabs)!!.subtitle)
    }

    @Test
    fun aGridKeepsItsScrollPlaceWhenTheScreenIsMadeAgain() {
        (1..40).forEach { File(images, "m$it.jpg").writeBytes(ByteArray(it)) }
        val tabs = openCategory(WhatsappSubDir.IMAGES)
        list(page(tabs.get(), 0)).scrollToPosition(42)
        Device.settle()
        // GridLayoutManager extends LinearLayoutManager, so this cast reads the grid's first
        // visible position.
        val place = (list(page(tabs.get(), 0)).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        assertTrue(place > 0)
        // Recreating the activity rebuilds the pages; the same first visible row afterwards shows
        // that the scroll place is restored.
        tabs.recreate()
        Device.settle()
        assertEquals(place, (list(page(tabs.get(), 0)).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
    }

    @Test
    fun aViewerResultThatComesBeforeTheRemadeListDeletesOnceTheListIsBack() {
        val tabs = openCategory(WhatsappSubDir.IMAGES)
        // the viewer marks c.jpg and returns while the remade screen is still reading its folder
        tap(list(page(tabs.get(), 0)), 0)
        val started = shadowOf(tabs.get()).nextStartedActivityForResult
        val viewer = Robolectric.buildActivity(ActivityDisplayImagePager::class.java, started.intent).setup().get()
        // The delete button's click target is the ripple layout's child view, not the ripple
        // itself.
        viewer.findViewById<MaterialRippleLayout>(R.id.rippleDelete).getChildView<View>().performClick()
        viewer.onBackPressed()
        // TestHost.DocumentsFront.hold on the images folder keeps the recreated page from
        // finishing its folder read until release.
        TestHost.DocumentsFront.hold(document("WhatsApp Images"))
        tabs.recreate()
        // The viewer's result reaches the recreated activity while the list is still unread. The
        // deletion must wait and apply once the read completes, or c.jpg would either survive or
        // reappear.
        shadowOf(tabs.get()).callOnActivityResult(started.requestCode, Activity.RESULT_OK, shadowOf(viewer).resultIntent)
        TestHost.DocumentsFront.release()
        Device.settle()
        assertFalse(File(images, "c.jpg").exists())
        assertEquals(listOf("a.jpg", "b.jpg"), names(page(tabs.get(), 0)))
    }

    @Test
    fun deleteAsksThenRemovesTheFilesFromDiskAndListWithASnackbar() {
        val tabs = openCategory(WhatsappSubDir.IMAGES).get()
        val duplicates = page(tabs, 2)
        // Long-pressing the duplicate row selects its whole group, so the delete covers both a.jpg
        // and b.jpg and the snackbar counts 2.
        longPress(list(duplicates), 0)
        action(tabs, R.id.action_delete)
        // Deleting from the Duplicated tab asks with an extra option checkbox, which starts
        // unchecked. The Received delete dialog below has no such checkbox.
        val option = Device.shownDialogs(tabs).single().dialog!!.findViewById<CheckBox>(R.id.checkBoxOptionOne)
        assertFalse(option.isChecked)
        Device.answerDialogs(tabs)
        Device.settle()
        assertFalse(File(images, "a.jpg").exists() || File(images, "b.jpg").exists())
        assertEquals(0, adapter(duplicates).data.size)
        assertEquals("2 files deleted", snackbar(tabs))

        val received = page(tabs, 0)
        // The Received page still holds its earlier data until it is refreshed, after which only
        // c.jpg is left.
        shadowOf(tabs).clickMenuItem(R.id.action_refresh)
        Device.settle()
        longPress(list(received), 0)
        action(tabs, R.id.action_delete)
        assertNull(Device.shownDialogs(tabs).single().dialog!!.findViewById<CheckBox>(R.id.checkBoxOptionOne))
        Device.answerDialogs(tabs)
        Device.settle()
        assertFalse(File(images, "c.jpg").exists())
        assertEquals(0, adapter(received).data.size)
        assertEquals("1 file deleted", snackbar(tabs))
        // Deleting from Received leaves the Sent subfolder alone; d.jpg is removed only from the
        // Sent tab below.
        assertTrue(File(images, "Sent/d.jpg").exists())

        val sent = page(tabs, 1)
        longPress(list(sent), 0)
        action(tabs, R.id.action_delete)
        Device.answerDialogs(tabs)
        Device.settle()
        assertFalse(File(images, "Sent/d.jpg").exists())
        assertEquals(0, adapter(sent).data.size)

        // a long press off the rows selects nothing
        Device.press(list(received), list(received).width / 2f, list(received).height / 2f, long = true)
        assertNull(bar(tabs))
    }

    @Test
    fun saveMovesIntoTheAppFolderOrCopiesWithKeepCopy() {
        // The app's own folder under Android/media; it does not exist until the first save creates
        // it.
        val saved = File(folder.root, "Android/media/com.a041.alphafile")
        assertFalse(saved.exists())
        val tabs = openCategory(WhatsappSubDir.IMAGES).get()
        val received = page(tabs, 0)
        longPress(list(received), 0)
        action(tabs, R.id.action_save)
        Device.answerDialogs(tabs)
        Device.settle()
        // Without the keep-copy option a save moves the file. It leaves the images folder, appears
        // in the app folder at its full 3000 bytes, and drops out of the list.
        assertFalse(File(images, "c.jpg").exists())
        assertEquals(3000L, File(saved, "c.jpg").length())
        assertEquals(listOf("a.jpg", "b.jpg"), names(received))
        assertEquals("1 file saved", ShadowToast.getTextOfLatestToast())

        longPress(list(received), 0)
        tap(list(received), 1)
        action(tabs, R.id.action_save)
        // Checking the option before confirming keeps the originals. a.jpg and b.jpg are copied,
        // stay on disk and stay in the list.
        Device.shownDialogs(tabs).single().dialog!!.findViewById<CheckBox>(R.id.checkBoxOptionOne).isChecked = true
        Device.answerDialogs(tabs)
        Device.settle()
        assertTrue(File(images, "a.jpg").exists() && File(images, "b.jpg").exists())
        assertEquals(setOf("c.jpg", "a.jpg", "b.jpg"), saved.list()!!.toSet())
        assertEquals(listOf("a.jpg", "b.jpg"), names(received))
        assertEquals("2 files saved", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareSendsTheSelectedUrisWithTheirTypeAndTheShareText() {
        val tabs = openCategory(WhatsappSubDir.IMAGES).get()
        val received = page(tabs, 0)
        longPress(list(received), 0)
        tap(list(received), 1)
        // Earlier starts are cleared so that the next started activity read below is the share
        // chooser.
        drainStarted()
        action(tabs, R.id.action_share)
        // The started activity is a chooser, and the actual send intent is carried inside it under
        // EXTRA_INTENT.
        var send = shadowOf(tabs).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Two selected files give ACTION_SEND_MULTIPLE with the JPEG type. The Uris are compared
        // by their document ids, built by document().
        assertEquals(Intent.ACTION_SEND_MULTIPLE to "image/jpeg", send.action to send.type)
        assertEquals(listOf("a.jpg", "c.jpg").map { document("WhatsApp Images/$it") },
            send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.map { it.lastPathSegment })
        // With no saved share message, the share text is the app's share_addon string.
        assertEquals(tabs.getString(R.string.share_addon), send.getStringExtra(Intent.EXTRA_TEXT))

        // A message stored under SHARE_MESSAGE replaces the default text, as the last assertion
        // shows.
        home.getSharedPreferences("SHARE_MESSAGE", 0).edit().putString("SHARE_MESSAGE", "From me").commit()
        tap(list(received), 0)
        tap(list(received), 1)
        // Rows 0 and 1 are tapped to deselect them, and a long press on row 2 leaves b.jpg as the
        // only selection. A single file goes out as ACTION_SEND with one Uri in EXTRA_STREAM.
        longPress(list(received), 2)
        action(tabs, R.id.action_share)
        send = shadowOf(tabs).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(document("WhatsApp Images/b.jpg"), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
        assertEquals("From me", send.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun theStatusFolderShowsItsHintUntilDontShowAgainIsChecked() {
        // The first round leaves "don't show again" unchecked, so the hint must appear a second
        // time. The second round checks it and stores true under SHOW_STATUS_HELP_KEY.
        for (check in listOf(false, true)) {
            home.findViewById<View>(R.id.linearLayoutStatus).performClick()
            Device.settle()
            val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
            // The status folder opens in the nav graph's DetailFragment inside MainActivity, not
            // in the tabs screen.
            assertEquals(setOf("s.jpg", "t.mp4"), names(host.childFragmentManager.primaryNavigationFragment as DetailFragment).toSet())
            Device.shownDialogs(home).single().dialog!!.findViewById<CheckBox>(R.id.checkBoxOptionOne).isChecked = check
            Device.answerDialogs(home)
            Device.settle()
            assertEquals(check, home.getSharedPreferences("SHOW_STATUS_HELP_KEY", 0).getBoolean("SHOW_STATUS_HELP_KEY", false))
            // Goes back to home between rounds, so the next click on the status card opens the
            // folder afresh.
            home.onBackPressedDispatcher.onBackPressed()
            Device.settle()
        }
        home.findViewById<View>(R.id.linearLayoutStatus).performClick()
        Device.settle()
        // Once the preference is stored, opening the status folder shows no dialog.
        assertEquals(0, Device.shownDialogs(home).size)
    }

    @Test
    fun anotherFileKindOpensInAnOutsideAppOrSaysNoAppCanOpenIt() {
        val tabs = openCategory(WhatsappSubDir.DOCUMENTS).get()
        val documents = page(tabs, 0)
        val app = RuntimeEnvironment.getApplication()
        // With activity checking on, starting an activity that nothing resolves throws
        // ActivityNotFoundException. The app must catch that and show the no-handler toast instead
        // of starting anything.
        shadowOf(app).checkActivities(true)
        drainStarted()
        tap(list(documents), 0)
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(app.getString(R.string.no_handler_for_file), ShadowToast.getTextOfLatestToast())

        val viewer = ComponentName("org.example.viewer", "org.example.viewer.View")
        // Registers a viewer for application/pdf, so the same tap now resolves and starts
        // ACTION_VIEW.
        shadowOf(app.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(app.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("application/pdf")
        })
        tap(list(documents), 0)
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "application/pdf", view.action to view.type)
        assertEquals(document("WhatsApp Documents/x.pdf"), view.data!!.lastPathSegment)
        // The viewing app receives read permission on the document Uri through the intent flag.
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        // "open with" lists the apps for the kind chosen in its dialog
        ViewModelProvider(tabs)["RECEIVED", DialogFragmentViewModel::class.java]
            .postEventv2(DialogEvent("", 4, "OPEN_WITH_ACTION_ID", false, -1))
        Device.settle()
        assertTrue(Device.shownDialogs(tabs).single() is CustomDialogList3)
    }

    /** Home's size card, then the category list's row of that type; the tabs screen it starts. */
    private fun openCategory(type: Int): ActivityController<DetailActivityWithTabs> {
        // The safe call is used because the size card may be absent from the layout at this point.
        home.findViewById<View>(R.id.layoutSizeStatus)?.performClick()
        Device.settle()
        val rows = home.findViewById<RecyclerView>(R.id.recyclerView)
        // The row is found by folder type rather than by a fixed position, since the list's order
        // comes from the adapter's data.
        val position = (rows.adapter as WhatsAppDirAdapter).getData().indexOfFirst { (it as WhatsappSubDir).type == type }
        // Scrolls the row into view so findViewHolderForAdapterPosition returns a bound holder
        // rather than null.
        rows.scrollToPosition(position)
        Device.settle(2)
        // Clears earlier starts so that nextStartedActivity below is the tabs screen this click
        // starts.
        drainStarted()
        rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The started intent is replayed into a new controller; setup runs the screen through
        // create, start and resume. The controller is returned so tests can recreate the screen.
        val tabs = Robolectric.buildActivity(DetailActivityWithTabs::class.java, shadowOf(home).nextStartedActivity).setup()
        Device.settle()
        return tabs
    }

    /**
     * Builds the document id of a file under Media on primary storage, which the tests compare
     * with Uri.lastPathSegment of shared or viewed Uris.
     */
    private fun document(path: String) = "primary:" + WhatsAppTree.WHATSAPP + "/Media/" + path

    private fun drainStarted() {
        // Reads and discards queued starts until none remain.
        while (shadowOf(home).nextStartedActivity != null) continue
    }

    private fun tab(tabs: FragmentActivity, position: Int) = tabs.findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)!!

    private fun page(tabs: FragmentActivity, position: Int): DetailFragment {
        // Selecting the tab lets the pager create the page, so the fragment lookup below finds it.
        tab(tabs, position).select()
        Device.settle()
        // FragmentStateAdapter tags each page fragment "f" followed by its item id, which here is
        // the page position.
        return tabs.supportFragmentManager.findFragmentByTag("f$position") as DetailFragment
    }

    private fun list(page: DetailFragment) = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
    private fun adapter(page: DetailFragment) = list(page).adapter as WhatsappFileAdapter
    private fun names(page: DetailFragment) = adapter(page).data.map { it.fileName }

    private fun bar(activity: FragmentActivity) =
        activity.findViewById<ActionBarContextView>(androidx.appcompat.R.id.action_mode_bar)?.takeIf { it.isShown }

    /** Taps an item of the action mode's menu. */
    private fun action(activity: FragmentActivity, id: Int) {
        // The bar holds title views and an ActionMenuView among its children; the single
        // ActionMenuView holds the mode's menu items.
        val menu = (0 until bar(activity)!!.childCount).map { bar(activity)!!.getChildAt(it) }.filterIsInstance<ActionMenuView>().single()
        menu.menu.performIdentifierAction(id, 0)
        Device.settle()
    }

    /** The text of the snackbar on screen. */
    private fun snackbar(activity: FragmentActivity) = texts(activity.window.decorView, com.google.android.material.R.id.snackbar_text).single()

    /**
     * Walks the view tree depth first and skips any hidden subtree, so only visible texts with the
     * given id are collected.
     */
    private fun texts(view: View, id: Int): List<String> = when {
        !view.isShown -> emptyList()
        view.id == id -> listOf((view as TextView).text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), id) }
        else -> emptyList()
    }

    /**
     * Row presses go through Device.pressRow; long = true gives a long press, and the default is a
     * plain tap.
     */
    private fun longPress(rows: RecyclerView, position: Int) = Device.pressRow(rows, position, long = true)
    private fun tap(rows: RecyclerView, position: Int) = Device.pressRow(rows, position)
}
