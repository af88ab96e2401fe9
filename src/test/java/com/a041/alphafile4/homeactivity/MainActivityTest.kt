/*
 * Launches the home activity under Robolectric on a temporary storage root and checks what the
 * user first sees. The first test checks that the navigation host shows MainFragmentv2 and that
 * the toolbar carries its menu. The second test points the remote config at a written properties
 * file and launches over a WhatsApp tree. It checks that ads start once, the fetched value is
 * active and the three cards appear only after an app is chosen and granted. It then checks that a
 * second launch shows them at once. The system property is cleared in a finally block, so later
 * tests never read that file.
 */
package com.a041.alphafile4.homeactivity

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import com.a041.alphafile4.Device
import com.a041.alphafile4.R
import com.a041.alphafile4.WhatsAppTree
import com.a041.alphafile4.datasource.EncryptedPrefRepository
import com.a041.alphafile4.util.MyRemoteConfigUtil
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * JUnit gives each test a fresh root and deletes it afterwards, so no test sees another's
     * files or storage.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun launcherEntryShowsTheHomeScreenWithToolbarAndMenu() {
        val activity = Device.launch(folder.root)
        Device.settle()

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is MainFragmentv2)
        assertNotNull(activity.supportActionBar)
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        assertNotNull(menu.findItem(R.id.action_about))
        assertNotNull(menu.findItem(R.id.action_t_and_c))
    }

    @Test
    fun startGathersConsentStartsAdsActivatesRemoteConfigAndShowsTheIntroOnce() {
        val fetched = folder.newFile("remote.properties").apply { writeText("min_reward_hours=11\n") }
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, fetched.path)
        try {
            val storage = WhatsAppTree.make(folder.newFolder("storage"))
            val activity = Device.launch(storage)
            Device.settle()
            // The AudienceNetworkAds stub logs once under this tag for each initialize call, so a
            // single entry means ads were started exactly once.
            assertEquals(1, ShadowLog.getLogsForTag("AudienceNetworkAds").size)
            assertEquals(11L, MyRemoteConfigUtil.getRemoteConfig().getLong("min_reward_hours"))

            val cards = listOf(R.id.cardview_used_size, R.id.cardview_status, R.id.cardviewSavedMedia)
            // Before an app is chosen and access granted, all three cards stay invisible; choosing
            // and granting turns each of them visible.
            assertEquals(List(3) { View.INVISIBLE }, cards.map { activity.findViewById<View>(it).visibility })
            Device.chooseAppAndGrant(activity, 1)
            assertEquals(List(3) { View.VISIBLE }, cards.map { activity.findViewById<View>(it).visibility })
            assertFalse(EncryptedPrefRepository(activity).firstLaunch)
            // The same storage is launched again with the first-launch flag already false, so the
            // cards show without another choice.
            val again = Device.launch(storage)
            assertEquals(List(3) { View.VISIBLE }, cards.map { again.findViewById<View>(it).visibility })
        } finally {
            System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
        }
    }
}
