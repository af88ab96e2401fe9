/*
 * Checks the app's view bindings and navigation graph against the resources they come from. One
 * test finds every binding class beside ActivityMainBinding and inflates each through its static
 * inflate method into a themed activity. It then compares each public field's view id with the
 * R.id entry of the same name in camel case. The other test inflates activity_main and walks the
 * nav host's graph action by action: each Directions object must name an action of its source
 * screen that leads to the expected fragment class with the same argument keys, and the Args
 * classes must read those arguments back. Both tests start from host, which installs TestHost over
 * a temporary folder first.
 */
package com.a041.alphafile4.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.viewbinding.ViewBinding
import com.a041.alphafile4.FirstFragment
import com.a041.alphafile4.R
import com.a041.alphafile4.SecondFragment
import com.a041.alphafile4.TestHost
import com.a041.alphafile4.entities.ScanResult
import com.a041.alphafile4.entities.WhatsappSubDir
import com.a041.alphafile4.homeactivity.DetailFragment
import com.a041.alphafile4.homeactivity.DetailFragmentArgs
import com.a041.alphafile4.homeactivity.DetailFragmentWithTabs
import com.a041.alphafile4.homeactivity.DetailFragmentWithTabsArgs
import com.a041.alphafile4.homeactivity.MainFragment3
import com.a041.alphafile4.homeactivity.MainFragment3Args
import com.a041.alphafile4.homeactivity.MainFragment3Directions
import com.a041.alphafile4.homeactivity.MainFragmentv2
import com.a041.alphafile4.homeactivity.MainFragmentv2Directions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    /**
     * A fresh folder per test, which host hands to TestHost as primary storage; nothing is written
     * to it here.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /** An activity themed as MainActivity themes itself (activity_main starts the graph's first screen). */
    private fun host(): AppCompatActivity {
        // Installed before the activity exists, as TestHost requires, so the manifest's providers
        // are created before any layout or graph code runs.
        TestHost.install(folder.root)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before create, so the window and every later inflation through this
        // activity resolve AppTheme2's attributes.
        controller.get().setTheme(R.style.AppTheme2)
        return controller.create().get()
    }

    @Test
    fun everyBindingInflatesItsLayoutAndBindsEachIdToItsField() {
        val activity = host()
        // Maps each id name to its value in the camel case view binding uses for fields: split on
        // underscores, capitalise every part but the first, so text_view_name becomes textViewName
        // and FirstFragment stays as it is.
        val ids = R.id::class.java.fields.associate { f ->
            f.name.split('_').mapIndexed { i, part -> if (i == 0) part else part.replaceFirstChar(Char::uppercaseChar) }
                .joinToString("") to f.getInt(null)
        }
        // Lists the binding classes as files in the folder that holds ActivityMainBinding.class
        // and loads each by name in this package, so the classes must lie on disk rather than in a
        // jar.
        val classes = File(ActivityMainBinding::class.java.getResource("ActivityMainBinding.class")!!.toURI()).parentFile!!
            .list()!!.filter { it.endsWith("Binding.class") }.map { Class.forName(javaClass.`package`!!.name + "." + it.removeSuffix(".class")) }
        // A floor on the count, so a listing that finds only a few classes fails here instead of
        // passing with nothing checked.
        assertTrue(classes.size >= 35) // the committed binding classes and the hand-written ones
        for (type in classes) {
            val binding = try {
                // Calls the static inflate(inflater, parent, attachToParent) of each binding with
                // a throwaway parent and false, so the layout is inflated but not attached.
                type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, activity.layoutInflater, FrameLayout(activity), false) as ViewBinding
            } catch (e: InvocationTargetException) {
                // Reflection wraps the inflation's failure; rethrowing its cause under the class
                // name tells which layout broke.
                throw AssertionError(type.simpleName, e.cause)
            }
            // The declared return type of getRoot must accept the inflated root, so a layout whose
            // root changed type fails.
            assertTrue(type.simpleName, type.getMethod("getRoot").returnType.isInstance(binding.root))
            for (field in type.fields) {
                // A field from an include is itself a binding and is compared by its root; any
                // other field is a View. A field with no R.id of its name makes ids yield null,
                // and the check fails.
                val view = field.get(binding).let { (it as? ViewBinding)?.root ?: it as View }
                assertEquals("${type.simpleName}.${field.name}", ids[field.name], view.id)
            }
        }
    }

    @Test
    fun graphActionsAreTheDirectionsIdsAndLeadWithTheArgsNames() {
        val activity = host()
        // Inflating activity_main creates its nav host, whose controller holds the graph the app
        // navigates by.
        activity.setContentView(ActivityMainBinding.inflate(activity.layoutInflater).root)
        val graph = activity.findNavController(R.id.nav_host_fragment_content_main).graph
        // mainFragmentv2 must be the start destination.
        assertEquals(R.id.mainFragmentv2, graph.startDestination)

        val dir = WhatsappSubDir()
        // For one action: the source node's fragment class, the class of the destination the
        // action's id leads to, and that the destination declares exactly the argument keys the
        // Directions put in their bundle.
        fun check(source: Int, sourceClass: Class<*>, directions: NavDirections, target: Class<*>) {
            val node = graph.findNode(source) as FragmentNavigator.Destination
            assertEquals(sourceClass.name, node.className)
            val action = node.getAction(directions.actionId)!!
            val destination = graph.findNode(action.destinationId) as FragmentNavigator.Destination
            assertEquals(target.name, destination.className)
            assertEquals(directions.arguments.keySet(), destination.arguments.keys)
        }
        val v2 = R.id.mainFragmentv2
        // A new ScanResult is enough here, since only the argument's key and presence are checked.
        val toMain3 = MainFragmentv2Directions.actionMainFragmentv2ToMainFragment3(ScanResult())
        check(v2, MainFragmentv2::class.java, toMain3, MainFragment3::class.java)
        check(v2, MainFragmentv2::class.java, MainFragmentv2Directions.actionMainFragmentv2ToDetailFragment(dir), DetailFragment::class.java)
        check(v2, MainFragmentv2::class.java, MainFragmentv2Directions.actionMainFragmentv2ToDetailFragmentWithTabs(dir),
            DetailFragmentWithTabs::class.java)
        check(v2, MainFragmentv2::class.java, MainFragmentv2Directions.actionMainFragmentv22ToSecondFragment(), SecondFragment::class.java)
        val toDetail = MainFragment3Directions.actionMainFragment3ToDetailFragment(dir)
        val toTabs = MainFragment3Directions.actionMainFragment3ToDetailFragmentWithTabs(dir)
        check(R.id.mainFragment3, MainFragment3::class.java, toDetail, DetailFragment::class.java)
        check(R.id.mainFragment3, MainFragment3::class.java, toTabs, DetailFragmentWithTabs::class.java)
        // These two actions are checked through ActionOnlyNavDirections, which carry no arguments,
        // so their destinations must declare none.
        check(R.id.FirstFragment, FirstFragment::class.java, directionsOf(R.id.action_FirstFragment_to_SecondFragment), SecondFragment::class.java)
        check(R.id.SecondFragment, SecondFragment::class.java, directionsOf(R.id.action_SecondFragment_to_FirstFragment), FirstFragment::class.java)

        // the Args read what the Directions hand over
        assertNotNull(MainFragment3Args.fromBundle(toMain3.arguments).scanResult)
        // The same WhatsappSubDir comes back, by equals, from both Args classes, so they read the
        // key the Directions write.
        assertEquals(dir, DetailFragmentArgs.fromBundle(toDetail.arguments).whatsappSubDir)
        assertEquals(dir, DetailFragmentWithTabsArgs.fromBundle(toTabs.arguments).whatsappSubDir)
    }

    private fun directionsOf(id: Int) = ActionOnlyNavDirections(id)
}
