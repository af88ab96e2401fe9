package com.a041.alphafile4

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.a041.alphafile4.entities.WhatsappSubDir
import com.a041.alphafile4.homeactivity.DetailFragment
import com.a041.alphafile4.homeactivity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Drives the app as a user of a device would, for the start and the tests: launches it from the
 * manifest's launcher entry, lets the main looper and the app's background work run, answers
 * dialogs and the document-tree picker.
 */
object Device {

    /** Installs the host's parts over storage and starts the launcher activity. */
    fun launch(storage: File): MainActivity {
        TestHost.install(storage)
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().get() as MainActivity
    }

    /** Lets the main looper (its delays included) and the app's background threads run. */
    fun settle(rounds: Int = 12) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(50)
        }
    }

    fun shownDialogs(activity: FragmentActivity): List<DialogFragment> = dialogs(activity.supportFragmentManager.fragments)

    private fun dialogs(fragments: List<Fragment>): List<DialogFragment> =
        fragments.flatMap { dialogs(it.childFragmentManager.fragments) + listOfNotNull(it as? DialogFragment) }
            .filter { it.dialog?.isShowing == true }

    /** Taps the given button of every dialog on screen; returns how many there were. */
    fun answerDialogs(activity: FragmentActivity, button: Int = DialogInterface.BUTTON_POSITIVE): Int {
        val shown = shownDialogs(activity)
        shown.forEach { (it.dialog as? AlertDialog)?.getButton(button)?.performClick() }
        return shown.size
    }

    /** Answers a pending document-tree picker with tree, or cancels it when tree is null; false if none is pending. */
    fun answerPicker(activity: Activity, tree: android.net.Uri?): Boolean {
        val picker = shadowOf(activity).nextStartedActivityForResult ?: return false
        if (picker.intent.action != Intent.ACTION_OPEN_DOCUMENT_TREE) return false
        if (tree != null) {
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(tree))
        } else {
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
        }
        return true
    }

    /** A finger down and up at (x, y) of a list, held for a second when long. */
    fun press(rows: RecyclerView, x: Float, y: Float, long: Boolean = false) {
        val down = SystemClock.uptimeMillis()
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        if (long) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        settle()
    }

    /** Taps (or long-presses) the row at position as a finger does. */
    fun pressRow(rows: RecyclerView, position: Int, long: Boolean = false) {
        rows.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        val row = rows.findViewHolderForAdapterPosition(position)!!.itemView
        press(rows, row.left + row.width / 2f, row.top + row.height / 2f, long)
    }

    /** From the home screen's status card, the status folder's list (DetailFragment in the graph). */
    fun openStatusFolder(main: MainActivity): DetailFragment {
        main.findViewById<View>(R.id.linearLayoutStatus).performClick()
        settle(4)
        answerDialogs(main)
        settle(4)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as DetailFragment
    }

    /**
     * The home flow of a user: chooses the app in the spinner (1 WhatsApp, 2 WhatsApp Business),
     * accepts the explanation and answers the picker with the storage's Android/media folder, until
     * the scan has shown its totals.
     */
    fun chooseAppAndGrant(activity: FragmentActivity, row: Int) {
        settle(4)
        activity.findViewById<Spinner>(R.id.spinnerSelectApp).setSelection(row)
        repeat(12) {
            settle(2)
            answerDialogs(activity)
            answerPicker(activity, TestHost.treeUri("Android/media"))
        }
        settle()
    }
}

/**
 * A WhatsApp folder tree as a device holds it, below a folder that stands for primary storage:
 * Android/media/com.whatsapp/WhatsApp/Media/<every folder WhatsappSubDir lists> and the same for
 * WhatsApp Business (com.whatsapp.w4b/WhatsApp), with a few files of each kind, two images of equal
 * content, a Sent folder and a .nomedia.
 */
object WhatsAppTree {

    const val WHATSAPP = "Android/media/com.whatsapp/WhatsApp"
    const val BUSINESS = "Android/media/com.whatsapp.w4b/WhatsApp"

    /** Files written for each app (path below the app folder -> size); a.jpg and b.jpg are equal. */
    val FILES = linkedMapOf(
        "Databases/msgstore.db.crypt14" to 100,
        "Media/Images/a.jpg" to 2000,
        "Media/Images/b.jpg" to 2000,
        "Media/Images/c.jpg" to 3000,
        "Media/Images/Sent/d.jpg" to 500,
        "Media/Video/v.mp4" to 9000,
        "Media/Audio/song.mp3" to 4000,
        "Media/Documents/x.pdf" to 150,
        "Media/.Statuses/s.jpg" to 700,
        "Media/.Statuses/t.mp4" to 800,
    )

    /** Writes both apps' trees below storage and returns storage. */
    fun make(storage: File): File {
        for ((app, prefix) in listOf(WHATSAPP to "WhatsApp", BUSINESS to "WhatsApp Business")) {
            val base = File(storage, app)
            val lists = if (app == WHATSAPP) WhatsappSubDir.ALL_MEDIA_DIR_LIST_WN else WhatsappSubDir.ALL_MEDIA_DIR_LIST_WB
            lists.forEach { File(base, it).mkdirs() }
            FILES.forEach { (path, size) ->
                val file = File(base, path.replace("Media/Images", "Media/$prefix Images")
                    .replace("Media/Video", "Media/$prefix Video").replace("Media/Audio", "Media/$prefix Audio")
                    .replace("Media/Documents", "Media/$prefix Documents"))
                file.parentFile.mkdirs()
                val fill = if (file.name == "b.jpg") "a.jpg".hashCode() else file.name.hashCode()
                file.writeBytes(ByteArray(size) { (fill + it * 31).toByte() })
            }
            File(base, "Media/$prefix Images/.nomedia").createNewFile()
        }
        return storage
    }
}
