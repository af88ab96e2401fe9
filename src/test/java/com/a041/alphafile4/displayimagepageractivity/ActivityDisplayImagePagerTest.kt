/*
 * Tests the full-screen viewer ActivityDisplayImagePager as a user reaches it. Before each test,
 * an audio file and one more image go into the status folder. The app is then launched through
 * Device with WhatsApp chosen and access granted, and the status folder's list is opened. A test
 * taps a row, takes the intent the list started for a result and builds the viewer from it.
 * Helpers find a pager page by its place on screen, press ripple buttons, swipe, and read the
 * counter and the delete icon's tint. The cases cover paging and per-type controls, marking files
 * for deletion with the result handed back to the list, and the Uri and type carried by share, set
 * as and open.
 */
package com.a041.alphafile4.displayimagepageractivity

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Looper
import android.provider.DocumentsContract
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.a041.alphafile4.Device
import com.a041.alphafile4.R
import com.a041.alphafile4.TestHost
import com.a041.alphafile4.WhatsAppTree
import com.a041.alphafile4.adapter.WhatsappFileAdapter
import com.a041.alphafile4.datasource.Injection
import com.a041.alphafile4.entities.FileUri
import com.a041.alphafile4.entities.PositionToDelete
import com.a041.alphafile4.homeactivity.MainActivity
import com.a041.alphafile4.videoplayeractivity.VideoPlayerActivity
import com.a041.alphafile4.zoomage.ZoomageView
import com.balysv.materialripple.MaterialRippleLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** The full-screen viewer, reached as a user reaches it: the status folder's list, a tap on a file. */
@RunWith(RobolectricTestRunner::class)
class ActivityDisplayImagePagerTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var main: MainActivity
    private lateinit var list: RecyclerView
    /**
     * The status folder of the WhatsApp tree below the temporary folder.
     */
    private val statuses get() = File(folder.root, WhatsAppTree.WHATSAPP + "/Media/.Statuses")

    /** Opens the status folder from the home screen. */
    @Before
    fun openStatusFolder() {
        WhatsAppTree.make(folder.root)
        // With the tree's s.jpg (700) and t.mp4 (800), the folder holds four files of 900, 800,
        // 700 and 600 bytes.
        File(statuses, "u.mp3").writeBytes(ByteArray(600))
        File(statuses, "r.jpg").writeBytes(ByteArray(900))
        main = Device.launch(folder.root)
        // Row 1 of the spinner chooses WhatsApp.
        Device.chooseAppAndGrant(main, 1)
        list = Device.openStatusFolder(main).requireView().findViewById(R.id.recyclerView)
    }

    /**
     * The file names in the list's order, read from its adapter.
     */
    private fun names() = (list.adapter as WhatsappFileAdapter).data.map { it.fileName }

    /** Taps the file's row as a finger does; returns the intent the list started for a result. */
    private fun tapFile(name: String): Intent {
        // Finds the row by name, so a test does not depend on where the list's order puts the
        // file.
        Device.pressRow(list, names().indexOf(name))
        // The list starts the viewer for a result; handing that intent back later is how the list
        // learns what was marked.
        return shadowOf(main).nextStartedActivityForResult.intent
    }

    private fun viewer(intent: Intent): ActivityDisplayImagePager =
        Robolectric.buildActivity(ActivityDisplayImagePager::class.java, intent).setup().get()

    /** The page of the given position, as the pager lays its pages out side by side. */
    private fun page(viewer: Activity, position: Int): View {
        val pager = viewer.findViewById<ViewPager>(R.id.viewpager)
        // Child order need not follow page order, so the page is the child whose offset from the
        // scroll equals its distance from the current item in page widths. For example, current
        // item 1 and position 0 means left - scrollX == -width.
        return (0 until pager.childCount).map { pager.getChildAt(it) }
            .first { it.left - pager.scrollX == (position - pager.currentItem) * pager.width }
    }

    /** A tap on a ripple button reaches the view inside it. */
    private fun press(viewer: Activity, id: Int) = viewer.findViewById<MaterialRippleLayout>(id).getChildView<View>().performClick()

    private fun swipe(viewer: Activity, position: Int) {
        // Jumps without smooth scrolling; idling the main looper then runs what the page change
        // posted.
        viewer.findViewById<ViewPager>(R.id.viewpager).setCurrentItem(position, false)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun counter(viewer: Activity) = viewer.findViewById<TextView>(R.id.textViewDescription).text.toString()

    /**
     * The icon's tint is read by reflection from the drawable's constant state, as its default
     * color.
     */
    private fun deleteTint(viewer: Activity): Int =
        ReflectionHelpers.getField<ColorStateList>(viewer.findViewById<ImageView>(R.id.imageViewDelete).drawable.constantState, "mTint").defaultColor

    @Test
    fun viewerStartsAtTheTappedFileSwipesCountsZoomsImagesAndShowsThePlayIcon() {
        // Biggest first: 900, 800, 700, then 600 bytes.
        assertEquals(listOf("r.jpg", "t.mp4", "s.jpg", "u.mp3"), names())
        val intent = tapFile("t.mp4")
        assertEquals(ActivityDisplayImagePager::class.java.name, intent.component!!.className)
        val viewer = viewer(intent)
        // t.mp4 sat at index 1, so the viewer opens there, and the counter reads position + 1 over
        // the count.
        assertEquals(1, viewer.findViewById<ViewPager>(R.id.viewpager).currentItem)
        assertEquals("2/4", counter(viewer))
        // A video page shows the play icon and the Set as button is hidden; on an image page, the
        // play icon is gone and Set as is shown.
        assertEquals(View.VISIBLE, page(viewer, 1).findViewById<View>(R.id.imageViewVideoIcon).visibility)
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.rippleSetAs).visibility)

        swipe(viewer, 0)
        assertEquals("1/4", counter(viewer))
        assertEquals(View.GONE, page(viewer, 0).findViewById<View>(R.id.imageViewVideoIcon).visibility)
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.rippleSetAs).visibility)
        swipe(viewer, 1)
        swipe(viewer, 2)
        assertEquals("3/4", counter(viewer))
        // Image pages can be zoomed.
        assertTrue(page(viewer, 2).findViewById<ZoomageView>(R.id.myZoomageView).isZoomable)

        swipe(viewer, 3)
        assertEquals("4/4", counter(viewer))
        val audio = page(viewer, 3)
        // The audio page cannot zoom and instead shows a card with the file name.
        assertFalse(audio.findViewById<ZoomageView>(R.id.myZoomageView).isZoomable)
        assertEquals(View.VISIBLE, audio.findViewById<View>(R.id.cardView).visibility)
        assertEquals("u.mp3", audio.findViewById<TextView>(R.id.textViewFilename).text.toString())
        // Play on the audio page: the player gets that one file
        audio.findViewById<View>(R.id.imageViewVideoIcon).performClick()
        val play = shadowOf(viewer).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, play.component!!.className)
        // The player gets a list holding only the audio file.
        assertEquals(listOf("u.mp3"), (play.getSerializableExtra("VIDEO_LIST") as List<*>).map { (it as FileUri).filename })
    }

    @Test
    fun markedFilesAreDeletedFromDiskAndListWhenTheViewerGoesBack() {
        val intent = tapFile("s.jpg")
        val viewer = viewer(intent)
        press(viewer, R.id.rippleDelete)
        // Marking adds the number of marked files in brackets, turns the icon red and shows a
        // toast.
        assertEquals("3/4 (1)", counter(viewer))
        assertEquals(ContextCompat.getColor(viewer, R.color.rouge_video), deleteTint(viewer))
        assertEquals(viewer.getString(R.string.image_deletion_message), ShadowToast.getTextOfLatestToast())
        press(viewer, R.id.rippleDelete)
        // A second press unmarks, and the counter and the white tint return.
        assertEquals("3/4", counter(viewer))
        assertEquals(ContextCompat.getColor(viewer, R.color.white), deleteTint(viewer))
        press(viewer, R.id.rippleDelete)
        // Marking once more shows no second toast.
        assertEquals(1, ShadowToast.shownToastCount())

        viewer.onBackPressed()
        val result = shadowOf(viewer).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).resultCode)
        // Going back returns RESULT_OK with the marked position, which is 2 for s.jpg.
        assertEquals(listOf(2), (result.getSerializableExtra("RESULT") as List<*>).map { (it as PositionToDelete).position })

        // Handing that result to the list's pending request deletes the file from disk and removes
        // its row.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, result)
        Device.settle()
        assertFalse(File(statuses, "s.jpg").exists())
        assertTrue(File(statuses, "t.mp4").exists())
        assertEquals(listOf("r.jpg", "t.mp4", "u.mp3"), names())
    }

    @Test
    fun shareSetAsAndOpenCarryTheFilesContentUriAndType() {
        // The share text is read from this preference.
        Injection.provideRepository2(main).setStringOnPreference("SHARE_MESSAGE", "SHARE_MESSAGE", "see this")
        val viewer = viewer(tapFile("s.jpg"))
        // The document Uri of s.jpg below the granted tree; reading it gives the file's 700 bytes.
        val expected = DocumentsContract.buildDocumentUriUsingTree(TestHost.treeUri("Android/media"),
            "primary:" + WhatsAppTree.WHATSAPP + "/Media/.Statuses/s.jpg")
        assertEquals(700, main.contentResolver.openInputStream(expected)!!.use { it.readBytes().size })

        press(viewer, R.id.rippleShare)
        // Share starts an intent that carries the send intent under EXTRA_INTENT, as a chooser
        // does. The send intent has the Uri as its stream, the JPEG type, the saved text and read
        // permission.
        val share = shadowOf(viewer).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(expected, share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertEquals("image/jpeg", share.type)
        assertEquals("see this", share.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        press(viewer, R.id.rippleSetAs)
        // Set as also goes through an outer intent, with the Uri as data.
        val setAs = shadowOf(viewer).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.action)
        assertEquals(expected, setAs.data)
        assertEquals("image/jpeg", setAs.type)

        press(viewer, R.id.rippleOpenExternal)
        // Open external starts the view intent itself, with nothing wrapped around it.
        val open = shadowOf(viewer).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals(expected, open.data)
        assertEquals("image/jpeg", open.type)
    }
}
