/*
 * Shows one directory's duplicate files in a single DetailFragment. onCreate reads the directory
 * passed under "WHATSAPP_DIR" and marks it with the duplicate filter and title before handing it
 * to the fragment, then sets the toolbar from it. Both Up and Back finish the activity with
 * RESULT_OK and the launching intent.
 */
package com.a041.alphafile4.detailactivity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.a041.alphafile4.R
import com.a041.alphafile4.databinding.ActivityDetailSingleBinding
import com.a041.alphafile4.entities.WhatsappSubDir
import com.a041.alphafile4.homeactivity.DetailFragment
import com.a041.alphafile4.homeactivity.DirectoryType

class DetailActivityDuplicate : AppCompatActivity() {

    private lateinit var binding: ActivityDetailSingleBinding

    private var mWhatsappSubDir: WhatsappSubDir? = null

    private val TAG_DETAIL_FRAGMENT_SINGLE = "TAG_DETAIL_FRAGMENT_SINGLE"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailSingleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The extra must be present, because the !! on the following lines throws if it is missing
        // or null.
        mWhatsappSubDir = intent.getSerializableExtra("WHATSAPP_DIR") as WhatsappSubDir?
        // Define the filterType for this activity
        mWhatsappSubDir!!.filterType = DirectoryType.DUPLICATE.ordinal
        mWhatsappSubDir!!.titre = WhatsappSubDir.VIEW_MODEL_DUPLICATE
        // Toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.title = mWhatsappSubDir!!.getTitle(this)
        supportActionBar!!.subtitle = resources.getString(R.string.duplicate_files)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayUseLogoEnabled(true)

        var fragment = supportFragmentManager.findFragmentByTag(TAG_DETAIL_FRAGMENT_SINGLE) as DetailFragment?
        if (fragment == null) {
            // A fragment is created only when none with this tag exists, so a recreated activity
            // whose fragment manager restored the fragment does not add a second copy. The
            // directory was modified above, so the fragment receives the duplicate filter.
            fragment = DetailFragment.newInstance(mWhatsappSubDir!!)
            supportFragmentManager.beginTransaction().add(R.id.container, fragment, TAG_DETAIL_FRAGMENT_SINGLE)
                    .addToBackStack(null).commitAllowingStateLoss()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returns true without inflating anything, so the toolbar shows no menu items besides the
        // up arrow.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow closes this activity and returns RESULT_OK, as Back does.
        if (item.itemId == android.R.id.home
        ) {
            setResult(RESULT_OK, intent)
            finish()
        }
        // This runs even after finish(), so the up arrow still goes through the base handling.
        return super.onOptionsItemSelected(item)
    }

    /**
     * super pops the fragment's back-stack entry, and finish() then closes the activity in the
     * same press, returning RESULT_OK with the launching intent so the caller rescans.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK, intent)
        super.onBackPressed()
        finish()
    }

}
