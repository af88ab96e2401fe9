package com.a041.alphafile4.homeactivity

import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import com.a041.alphafile4.Device
import com.a041.alphafile4.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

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
}
