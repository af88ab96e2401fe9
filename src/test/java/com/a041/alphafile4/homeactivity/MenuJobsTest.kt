/*
 * Exercises each toolbar menu action of the home screen. Every test starts a fresh activity with
 * start() and fires one item with menu(). It then inspects what followed: the next started intent,
 * the dialog fragments shown, the latest toast, or the data read back from the database. The about
 * test follows the chain on into AboutActivity and SettingsActivity. It then launches the home
 * screen again to see the settings change take effect.
 */
package com.a041.alphafile4.homeactivity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.preference.PreferenceFragment
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.a041.alphafile4.Device
import com.a041.alphafile4.R
import com.a041.alphafile4.aboutactivity.AboutActivity
import com.a041.alphafile4.datasource.Injection
import com.a041.alphafile4.dialog.MessageCenterDialog2
import com.a041.alphafile4.dialog.OkDialogFragmentv2
import com.a041.alphafile4.dialog.RateUsDialog2
import com.a041.alphafile4.entities.SupportRequest
import com.a041.alphafile4.settingsactivity.SettingsActivity
import com.a041.alphafile4.util.VariousRoutines
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MenuJobsTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Every test begins here with a new home activity on the same temporary root, settled before
     * any menu is touched.
     */
    private fun start(): MainActivity = Device.launch(folder.root).also { Device.settle(4) }

    private fun menu(activity: MainActivity, id: Int) {
        // performIdentifierAction returns false when no item with that id is in the menu, so a
        // missing item fails here rather than later. The settle then lets the action's posted work
        // finish.
        assertTrue(activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0))
        Device.settle(2)
    }

    /**
     * The visibility of the native template view is the test's sign that a native ad was
     * requested.
     */
    private fun nativeAdShown(activity: MainActivity) =
        activity.findViewById<View>(R.id.admobNativeTemplate).visibility == View.VISIBLE

    @Test
    fun aboutShowsVersionAndCopyrightAndItsTapSequenceOpensSettingsThatTurnAdsOff() {
        val home = start()
        assertTrue(nativeAdShown(home))
        menu(home, R.id.action_about)
        // nextStartedActivity removes the intent from the queue, so each check sees only what was
        // started since the last one.
        val aboutIntent = shadowOf(home).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, aboutIntent.component!!.className)

        val about = Robolectric.buildActivity(AboutActivity::class.java, aboutIntent).setup().get()
        val version = about.findViewById<TextView>(R.id.version)
        val copyright = about.findViewById<TextView>(R.id.copyright)
        val controls = about.findViewById<View>(R.id.fullscreen_content_controls)
        assertEquals("Version 1.0", version.text.toString())
        assertEquals("Copyright © " + Calendar.getInstance().get(Calendar.YEAR), copyright.text.toString())
        // controls hide by themselves shortly after the start; a tap on the content brings them back
        assertEquals(View.VISIBLE, controls.visibility)
        Device.settle(1)
        assertEquals(View.GONE, controls.visibility)
        about.findViewById<View>(R.id.fullscreen_content).performClick()
        Device.settle(2)
        assertEquals(View.VISIBLE, controls.visibility)

        // version taps count only after a copyright tap, and settings open at the tenth
        repeat(10) { version.performClick() }
        copyright.performClick()
        assertNull(shadowOf(about).nextStartedActivity)
        version.performClick()
        val settingsIntent = shadowOf(about).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, settingsIntent.component!!.className)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java, settingsIntent).setup().get()
        val list = (settings.fragmentManager.findFragmentById(R.id.container) as PreferenceFragment)
            .view!!.findViewById<ListView>(android.R.id.list)
        assertFalse(VariousRoutines.disableAdsPreferecence(settings))
        // A click on the first row of the preference list switches the disable-ads preference from
        // false to true.
        list.performItemClick(list.getChildAt(0), 0, 0)
        assertTrue(VariousRoutines.disableAdsPreferecence(settings))

        // with the preference on, the home screen requests no native ad
        assertFalse(nativeAdShown(start()))

        // The dummy button closes the about screen.
        about.findViewById<View>(R.id.dummy_button).performClick()
        assertTrue(about.isFinishing)
    }

    @Test
    fun supportChecksTheFieldsAndSavesTheRequestInTheDatabase() {
        val home = start()
        menu(home, R.id.action_support)
        val center = home.supportFragmentManager.fragments.filterIsInstance<MessageCenterDialog2>().single()
        val dialog = center.dialog as AlertDialog

        // The hint beside the email field opens an OkDialogFragmentv2 whose message is the
        // explanation string; its OK button closes it.
        dialog.findViewById<View>(R.id.textViewEmailIsImportant).performClick()
        Device.settle(2)
        val help = home.supportFragmentManager.fragments.filterIsInstance<OkDialogFragmentv2>().single()
        val helpText = (help.dialog as AlertDialog).findViewById<TextView>(android.R.id.message).text.toString()
        assertEquals(home.getString(R.string.why_your_email_is_important_explanation), helpText)
        (help.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val email = dialog.findViewById<TextInputLayout>(R.id.textInputLayoutEmail)
        val feedback = dialog.findViewById<TextInputLayout>(R.id.textInputLayoutFeedback)
        email.editText!!.setText("not an address")
        // One press with a bad address and empty feedback sets both field errors at once.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(home.getString(R.string.email_not_valid), email.error)
        assertEquals(home.getString(R.string.feedback_is_required), feedback.error)
        feedback.editText!!.setText("hello")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // With feedback filled in but the address still invalid, the dialog stays open. The
        // database file is still absent, which means nothing was saved.
        assertTrue(dialog.isShowing)
        // The test treats this file under filesDir as the database's store; the share-message test
        // seeds it the same way.
        assertFalse(File(home.filesDir, "firebase-database.json").exists())

        email.editText!!.setText("me@example.com")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Device.settle(2)
        // A valid address and message close the dialog and show the thanks toast.
        assertFalse(dialog.isShowing)
        assertEquals(home.getString(R.string.thanks_for_feedback), ShadowToast.getTextOfLatestToast())

        val saved = ArrayList<SupportRequest>()
        // A single-value read of the support-request reference collects every saved child. The
        // settle that follows lets the listener run before the list is checked.
        FirebaseDatabase.getInstance().getReference(SupportRequest.MESSAGE_DB_REF).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                snapshot.children.forEach { saved.add(it.getValue(SupportRequest::class.java)!!) }
            }

            override fun onCancelled(error: DatabaseError) {}
        })
        Device.settle(1)
        // single() fails if the three presses saved more or fewer than one request.
        val request = saved.single()
        assertEquals("me@example.com", request.email)
        assertEquals("hello", request.message)
        assertEquals("1.0-1", request.appVersion)
        // The device fields must match the Build values of the environment the test runs in.
        assertEquals(Build.DEVICE, request.device)
        assertEquals(Build.MODEL, request.model)
        assertEquals(Build.MANUFACTURER, request.manufacturer)
    }

    @Test
    fun shareAppOpensTheChooserWithTheStoreLink() {
        val home = start()
        menu(home, R.id.action_share)
        // The share item wraps an ACTION_SEND intent in a chooser. The text it sends is the app's
        // store URL.
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(home.getString(R.string.url_app), send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theShareMessageOfTheDeviceLanguageReachesThePreference() {
        val app = RuntimeEnvironment.getApplication()
        // Seeds the database with an EN and a FR share message, each under the key m1.
        File(app.filesDir, "firebase-database.json").writeText(
            """{"SHAREMESSAGE": {"EN": {"m1": {"text": "Try it"}}, "FR": {"m1": {"text": "Essayez-le"}}}}""")
        // The default "none" comes back only if the launch stored nothing under that key.
        fun shared() = Injection.provideRepository2(app).getStringFromPreference("SHARE_MESSAGE", "SHARE_MESSAGE", "none")

        // The locale is changed before the launch, so the launch reads the FR message.
        RuntimeEnvironment.setQualifiers("fr")
        start()
        assertEquals("Essayez-le", shared())
        // a language other than EN, FR and ES reads the EN message
        RuntimeEnvironment.setQualifiers("de")
        start()
        assertEquals("Try it", shared())
    }

    @Test
    fun rateUsOpensTheStoreOrTheMessageCenterOrCloses() {
        val home = start()
        // Each answer reopens the rate dialog from the menu. single() then also proves that the
        // previous dialog was dismissed.
        fun answer(button: Int) {
            menu(home, R.id.action_rate_us)
            val rate = home.supportFragmentManager.fragments.filterIsInstance<RateUsDialog2>().single()
            (rate.dialog as AlertDialog).getButton(button).performClick()
            Device.settle(2)
        }

        // The positive button opens the store page given by url_app2.
        answer(DialogInterface.BUTTON_POSITIVE)
        val store = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(home.getString(R.string.url_app2), store.dataString)

        // The neutral button starts nothing and leaves no dialog shown.
        answer(DialogInterface.BUTTON_NEUTRAL)
        assertNull(shadowOf(home).nextStartedActivity)
        assertTrue(Device.shownDialogs(home).isEmpty())

        // The negative button opens the message center and nothing else.
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(Device.shownDialogs(home).single() is MessageCenterDialog2)
    }

    @Test
    fun termsOpenTheTermsPageAndSettingsDoNothing() {
        val home = start()
        menu(home, R.id.action_t_and_c)
        val terms = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals(home.getString(R.string.url_terms_and_conditons), terms.dataString)

        // The settings item neither starts an activity nor shows a dialog.
        menu(home, R.id.action_settings)
        assertNull(shadowOf(home).nextStartedActivity)
        assertTrue(Device.shownDialogs(home).isEmpty())
    }
}
