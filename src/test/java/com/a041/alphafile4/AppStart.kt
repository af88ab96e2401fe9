package com.a041.alphafile4

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files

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
        val activity = Device.launch(folder)
        val tree = if (named != null) TestHost.treeUri("Android/media") else null
        val row = when (System.getProperty("start.app")) { "whatsapp" -> 1; "business" -> 2; else -> 0 }
        if (row != 0) activity.findViewById<Spinner>(R.id.spinnerSelectApp).setSelection(row)
        repeat(20) {
            Device.settle(2)
            Device.answerDialogs(activity)
            Device.answerPicker(activity, tree)
        }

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

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
