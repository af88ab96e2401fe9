package com.a041.alphafile4

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.a041.alphafile4.homeactivity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import java.time.Duration

/**
 * The start: runs the app under Robolectric, its host here, from the manifest's launcher entry.
 *   mvn -B test -Dtest=AppStart [-Dstart.folder=DIR] [-Dstart.app=whatsapp|business] [-Dstart.png=FILE]
 * start.folder stands for the device's primary storage (the document-tree picker is answered with
 * its Android/media folder, or cancelled when none is named); start.app is the choice made in the
 * home screen's spinner. Dialogs are answered with their positive button. Prints the texts on the
 * screen and writes a PNG of it (target/start.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class AppStart {

    @Test
    fun start() {
        val named = System.getProperty("start.folder")
        val folder = named?.let { File(it) } ?: Files.createTempDirectory("start").toFile()
        TestHost.install(folder)

        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        val activity = controller.get()
        run(activity, named != null)

        when (System.getProperty("start.app")) {
            "whatsapp" -> activity.findViewById<Spinner>(R.id.spinnerSelectApp).setSelection(1)
            "business" -> activity.findViewById<Spinner>(R.id.spinnerSelectApp).setSelection(2)
        }
        run(activity, named != null)

        val root = activity.window.decorView
        println("---- screen texts ----")
        texts(root).forEach { println(it) }
        println("----------------------")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("start.png") ?: "target/start.png")
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen written to " + png.absolutePath)
    }

    /** Lets the main looper and the app's background work run, answering dialogs and the picker. */
    private fun run(activity: FragmentActivity, answerPicker: Boolean) {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(50)
            dialogs(activity.supportFragmentManager.fragments).forEach {
                (it.dialog as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
            }
            val picker = shadowOf(activity).nextStartedActivityForResult
            if (picker != null && picker.intent.action == Intent.ACTION_OPEN_DOCUMENT_TREE) {
                if (answerPicker) {
                    shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                        Intent().setData(TestHost.treeUri("Android/media")))
                } else {
                    shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
                }
            }
        }
    }

    private fun dialogs(fragments: List<Fragment>): List<DialogFragment> =
        fragments.flatMap { dialogs(it.childFragmentManager.fragments) + listOfNotNull(it as? DialogFragment) }
            .filter { it.dialog?.isShowing == true }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
