/*
 * Shows one directory in a tabbed pager. onCreate reads the directory passed under "WHATSAPP_DIR"
 * twice, into two fields, and titles the toolbar from the first. It then builds a PagerAdapter
 * from both and links the pager to the tab bar with a TabLayoutMediator. Up finishes the activity,
 * and Back runs the default handling and then finishes; neither sets a result.
 */
package com.a041.alphafile4.detailactivity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.a041.alphafile4.R
import com.a041.alphafile4.adapter.PagerAdapter
import com.a041.alphafile4.databinding.ActivityDetailWithTabsBinding
import com.a041.alphafile4.entities.WhatsappSubDir
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class DetailActivityWithTabs : AppCompatActivity() {

    private lateinit var binding: ActivityDetailWithTabsBinding
    private var mWhatsappSubDir: WhatsappSubDir? = null
    private var mWhatsappSubDir2: WhatsappSubDir? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailWithTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val pager = binding.pager
        val tabLayout = binding.tabLayout

        // Both fields come from the same extra, and the !! at the title line throws if it is
        // missing.
        mWhatsappSubDir = intent.getSerializableExtra("WHATSAPP_DIR") as WhatsappSubDir?
        mWhatsappSubDir2 = intent.getSerializableExtra("WHATSAPP_DIR") as WhatsappSubDir?

        //toolbar
        setSupportActionBar(binding.toolbar)

        supportActionBar!!.setTitle(mWhatsappSubDir!!.getTitle(this))

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayUseLogoEnabled(true)

        if (mWhatsappSubDir != null) {
            // The adapter gets this activity's fragment manager and lifecycle, which host and
            // drive the page fragments.
            val pageAdapter = PagerAdapter(supportFragmentManager,
                    lifecycle, mWhatsappSubDir!!, mWhatsappSubDir2!!)
            pager.adapter = pageAdapter
        }

        // The mediator calls this once per tab when it attaches. Positions 0, 1 and 2 are labelled
        // received, sent and duplicated; any further position stays unlabelled. A tab being
        // configured is not added yet, so it has no position to scroll the pager to.
        val strategy = TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
            if (tab.position != TabLayout.Tab.INVALID_POSITION) pager.setCurrentItem(tab.position, true)
            if (position == 0) tab.text = resources.getString(R.string.received)
            if (position == 1) tab.text = resources.getString(R.string.sent)
            if (position == 2) tab.text = resources.getString(R.string.duplicated)
        }
        // attach() throws if the pager has no adapter yet, so it must follow the adapter
        // assignment above. It then creates one tab per adapter item and keeps the selected tab
        // and the current page in step.
        val tabLayoutMediator = TabLayoutMediator(tabLayout, pager, strategy)
        tabLayoutMediator.attach()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home
        ) finish()
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Calling finish() after the default handling closes the activity even when that press
        // only popped a back-stack entry.
        finish()
    }
}
