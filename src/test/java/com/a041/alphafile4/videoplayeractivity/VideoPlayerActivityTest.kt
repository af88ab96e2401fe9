/*
 * Reaches the audio and video players as a user does, starting from the status folder's list on
 * the home screen. openStatusFolder builds the WhatsApp tree, lets each test change the status
 * files and then opens that folder. Rows are tapped through the list, and players are built from
 * the intents the list or viewer started. The players run on the SimpleExoPlayer stub, which
 * decodes nothing and moves only when seeked. The audio test follows marking through a recreate
 * and back to the list, which deletes the marked file. The viewer test checks which player a
 * page's play icon opens.
 */
package com.a041.alphafile4.videoplayeractivity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.DocumentsContract
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.a041.alphafile4.Device
import com.a041.alphafile4.R
import com.a041.alphafile4.TestHost
import com.a041.alphafile4.WhatsAppTree
import com.a041.alphafile4.adapter.WhatsappFileAdapter
import com.a041.alphafile4.displayimagepageractivity.ActivityDisplayImagePager
import com.a041.alphafile4.entities.FileUri
import com.a041.alphafile4.entities.PositionToDelete
import com.a041.alphafile4.homeactivity.DetailFragment
import com.a041.alphafile4.homeactivity.MainActivity
import com.balysv.materialripple.MaterialRippleLayout
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The players, reached from a folder's list (the status folder) as a user reaches them. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var main: MainActivity
    private lateinit var detail: DetailFragment
    private lateinit var list: RecyclerView
    /**
     * A getter, so the path is built from the current root each time it is used.
     */
    private val statuses get() = File(folder.root, WhatsAppTree.WHATSAPP + "/Media/.Statuses")

    /** Makes the tree, lets [change] alter the status folder, and opens that folder from the home screen. */
    private fun openStatusFolder(change: () -> Unit) {
        // The tree is made before change runs, so the status folder exists to be altered. change
        // runs before the launch, so the listing sees the altered files.
        WhatsAppTree.make(folder.root)
        change()
        main = Device.launch(folder.root)
        Device.chooseAppAndGrant(main, 1)
        detail = Device.openStatusFolder(main)
        list = detail.requireView().findViewById(R.id.recyclerView)
    }

    /**
     * File names in the adapter's order; tapFile and the pager jump use these indexes.
     */
    private fun names() = (list.adapter as WhatsappFileAdapter).data.map { it.fileName }

    /** Taps the file's row as a finger does; returns the intent the list started for a result. */
    private fun tapFile(name: String): Intent {
        Device.pressRow(list, names().indexOf(name))
        // The list starts the next screen for a result, so the intent is taken from the for-result
        // queue.
        return shadowOf(main).nextStartedActivityForResult.intent
    }

    private fun player(intent: Intent): VideoPlayerActivity =
        Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()

    private fun shown(player: VideoPlayerActivity): Fragment = player.supportFragmentManager.findFragmentById(R.id.container)!!

    private fun playing(player: VideoPlayerActivity) = player.findViewById<PlayerView>(R.id.player_view).player as SimpleExoPlayer

    /**
     * The click goes to the child view inside the ripple layout.
     */
    private fun press(activity: Activity, id: Int) = activity.findViewById<MaterialRippleLayout>(id).getChildView<View>().performClick()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * The content URI the player must put in its share and open intents: the status file as a
     * document under the tree granted for Android/media.
     */
    private fun documentUri(name: String): Uri = DocumentsContract.buildDocumentUriUsingTree(
        TestHost.treeUri("Android/media"), "primary:" + WhatsAppTree.WHATSAPP + "/Media/.Statuses/" + name)

    @Test
    fun audioPlayerPlaysTheListFromItsStartMarksSharesOpensAndReturnsTheMarkedPositions() {
        openStatusFolder {
            // The tree's default s.jpg and t.mp4 are removed, so only the three audio files are
            // listed, in the order checked next.
            File(statuses, "s.jpg").delete()
            File(statuses, "t.mp4").delete()
            File(statuses, "a.mp3").writeBytes(ByteArray(900))
            File(statuses, "b.opus").writeBytes(ByteArray(800))
            File(statuses, "c.mp3").writeBytes(ByteArray(700))
        }
        assertEquals(listOf("a.mp3", "b.opus", "c.mp3"), names())
        // A tap on an audio file opens the viewer (the list's audio-player branch comes after the
        // viewer's, which returns first); the tap writes the media list, and the list's own
        // showAudioPlayer builds the player's intent.
        assertEquals(ActivityDisplayImagePager::class.java.name, tapFile("b.opus").component!!.className)
        // Index 1 is b.opus in the three-file list. The player still shows all three files,
        // although the list passed here is empty.
        DetailFragment::class.java.getDeclaredMethod("showAudioPlayer", ArrayList::class.java, Int::class.java)
            .apply { isAccessible = true }.invoke(detail, ArrayList<FileUri>(), 1)
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        val started = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
        var player = started.get()

        assertTrue(shown(player) is AudioPlayerFragment)
        assertEquals(1, playing(player).currentWindowIndex)
        // The description is the one-based window over the count, so window 1 gives "2/3".
        assertEquals("2/3", text(player, R.id.textViewDescription))
        assertEquals("b.opus", text(player, R.id.textViewFilename))
        // The stub's seekTo tells its listeners at once, so the texts change without idling the
        // looper.
        playing(player).seekTo(2, 0)
        assertEquals("3/3", text(player, R.id.textViewDescription))
        assertEquals("c.mp3", text(player, R.id.textViewFilename))

        // Delete only marks the current file, and "(1)" counts the marks. The file itself is
        // removed only once the result reaches the list.
        press(player, R.id.rippleDelete)
        assertEquals("3/3 (1)", text(player, R.id.textViewDescription))
        assertEquals(player.getString(R.string.image_deletion_message), ShadowToast.getTextOfLatestToast())

        press(player, R.id.rippleShare)
        val share = shadowOf(player).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(documentUri("c.mp3"), share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertEquals("audio/mpeg", share.type)
        press(player, R.id.rippleOpenExternal)
        val open = shadowOf(player).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals(documentUri("c.mp3"), open.data)
        assertEquals("audio/mpeg", open.type)

        // turned: the player keeps its track, what it shows and what is marked
        player = started.recreate().get()
        assertEquals(2, playing(player).currentWindowIndex)
        assertEquals("3/3 (1)", text(player, R.id.textViewDescription))
        assertEquals("c.mp3", text(player, R.id.textViewFilename))
        player.onBackPressed()
        assertTrue(player.isFinishing)
        val result = shadowOf(player).resultIntent
        // The result lists the marked window, position 2, which is c.mp3.
        assertEquals(listOf(2), (result.getSerializableExtra("RESULT") as List<*>).map { (it as PositionToDelete).position })
        // The result is handed to the home activity under the original request intent. After the
        // settle, c.mp3 is gone from disk and from the list.
        shadowOf(main).receiveResult(intent, shadowOf(player).resultCode, result)
        Device.settle()
        assertFalse(File(statuses, "c.mp3").exists())
        assertEquals(listOf("a.mp3", "b.opus"), names())
    }

    @Test
    fun playOnAViewerPageOpensTheVideoPlayerWithThatFile() {
        // u.mp3 is added beside the tree's default files, so the viewer has both a video page and
        // an audio page.
        openStatusFolder { File(statuses, "u.mp3").writeBytes(ByteArray(600)) }
        val viewer = Robolectric.buildActivity(ActivityDisplayImagePager::class.java, tapFile("t.mp4")).setup().get()
        val pager = viewer.findViewById<ViewPager>(R.id.viewpager)
        fun play(): VideoPlayerActivity {
            // Idling lets the pager finish layout and pending posts before the visible page is
            // looked up.
            shadowOf(Looper.getMainLooper()).idle()
            // ViewPager keeps neighbouring pages as children too. The page on screen is the one
            // whose left edge equals the pager's scroll.
            val page = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left - pager.scrollX == 0 }
            page.findViewById<View>(R.id.imageViewVideoIcon).performClick()
            return player(shadowOf(viewer).nextStartedActivity)
        }

        val video = play()
        assertTrue(shown(video) is VideoPlayerFragment)
        // The video starts playing at once, with the card hidden and an AdView in the ad slot.
        assertTrue(playing(video).playWhenReady)
        assertEquals(View.GONE, video.findViewById<View>(R.id.cardView).visibility)
        assertTrue(video.findViewById<ViewGroup>(R.id.adMobView).getChildAt(0) is AdView)

        // The jump is not animated, and it uses the list's index for u.mp3, so the pager and the
        // list must share their order.
        pager.setCurrentItem(names().indexOf("u.mp3"), false)
        val audio = play()
        assertTrue(playing(audio).playWhenReady)
        // An audio file opens the same player with the card showing and its file name set.
        assertEquals(View.VISIBLE, audio.findViewById<View>(R.id.cardView).visibility)
        assertEquals("u.mp3", text(audio, R.id.textViewFilename))
        audio.onBackPressed()
        assertTrue(audio.isFinishing)
    }
}
