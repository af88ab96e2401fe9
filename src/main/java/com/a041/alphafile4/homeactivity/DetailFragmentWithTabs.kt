/*
 * Shows one WhatsappSubDir as swipeable tabs. onCreate reads it from the navigation arguments, and
 * onCreateView then uses it to set the action bar title and build a PagerAdapter for the
 * ViewPager2. A TabLayoutMediator links the tab strip to the pager and labels the first three
 * positions. The arguments must be read in onCreate before onCreateView runs; without arguments,
 * no adapter is set.
 */
package com.a041.alphafile4.homeactivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.a041.alphafile4.R
import com.a041.alphafile4.adapter.PagerAdapter
import com.a041.alphafile4.databinding.FragmentDetailWithTabsBinding
import com.a041.alphafile4.entities.WhatsappSubDir
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class DetailFragmentWithTabs : Fragment() {
    private val LOG_TAG = DetailFragmentWithTabs::class.simpleName

    private var mWhatsappSubDir: WhatsappSubDir? = null
    private var mWhatsappSubDir2: WhatsappSubDir? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val args = DetailFragmentArgs.fromBundle(it)
            mWhatsappSubDir = args.whatsappSubDir
            // Gets the same argument as mWhatsappSubDir; PagerAdapter receives both as separate
            // parameters.
            mWhatsappSubDir2 = args.whatsappSubDir
        }
    }


    private var _binding: FragmentDetailWithTabsBinding? = null


    // Only valid once onCreateView has inflated the layout.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentDetailWithTabsBinding.inflate(inflater, container, false)

        val tabLayout = binding.tabLayout
        val viewPager2 = binding.pager

        // When arguments were missing, the title stays unchanged and the pager has no adapter. The
        // !! calls throw if the host is not an AppCompatActivity with a support action bar.
        mWhatsappSubDir?.let {
            (activity as AppCompatActivity?)!!.supportActionBar!!.title = it.getTitle(requireContext())
            viewPager2.adapter =
                PagerAdapter(childFragmentManager, lifecycle, it, mWhatsappSubDir2!!)
        }

        TabLayoutMediator(tabLayout, viewPager2) { tab: TabLayout.Tab, position: Int ->
            // A tab being configured is not added yet and has no position to scroll to.
            if (tab.position != TabLayout.Tab.INVALID_POSITION) viewPager2.setCurrentItem(tab.position, true)
            // Only positions 0 to 2 get a label; any higher position keeps an empty tab text.
            if (position == 0)
                tab.text = resources.getString(R.string.received)

            if (position == 1)
                tab.text = resources.getString(R.string.sent)

            if (position == 2)
                tab.text = resources.getString(R.string.duplicated)
        }.attach()

        return binding.root
    }

}
