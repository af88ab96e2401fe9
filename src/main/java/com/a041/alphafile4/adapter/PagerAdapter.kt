/*
 * Supplies the three pages of a ViewPager2, each a DetailFragment built from a WhatsappSubDir
 * whose filterType and titre name one directory type. Page 0 uses mWhatsappSubDir itself, while
 * the other two pages each get a separate copy of mWhatsappSubDir2, so their settings do not
 * overwrite one another.
 */
package com.a041.alphafile4.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.a041.alphafile4.entities.WhatsappSubDir
import com.a041.alphafile4.homeactivity.DetailFragment
import com.a041.alphafile4.homeactivity.DirectoryType
import com.google.gson.Gson

private const val NUM_TABS = 3

/**
 * One Gson instance shared by every createFragment call to copy mWhatsappSubDir2.
 */
internal val gson = Gson()

class PagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, val mWhatsappSubDir: WhatsappSubDir, val mWhatsappSubDir2: WhatsappSubDir) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return NUM_TABS
    }

    // Position 0 maps to RECEIVED, 2 to DUPLICATE, and any other position, in practice 1, to SENT.
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                // Writes straight onto the constructor argument, so the caller's object keeps the
                // RECEIVED settings.
                mWhatsappSubDir.filterType = DirectoryType.RECEIVED.ordinal
                mWhatsappSubDir.titre = WhatsappSubDir.VIEW_MODEL_RECEIVED
                DetailFragment.newInstance(mWhatsappSubDir)
            }
            2 -> {
// deep copy from mWhatsappSubDir2 using gson
                val json = gson.toJson(mWhatsappSubDir2, WhatsappSubDir::class.java)
                // The JSON round trip yields a new object, so setting DUPLICATE here leaves
                // mWhatsappSubDir2 unchanged; only fields Gson serializes are carried over.
                val mWhatsappSubDirDuplicate = gson.fromJson<WhatsappSubDir>(json, WhatsappSubDir::class.java)
                mWhatsappSubDirDuplicate.filterType = DirectoryType.DUPLICATE.ordinal
                mWhatsappSubDirDuplicate.titre = WhatsappSubDir.VIEW_MODEL_DUPLICATE
                DetailFragment.newInstance(mWhatsappSubDirDuplicate)
            }
            else -> {
// deep copy from mWhatsappSubDir2 using gson
                val json = gson.toJson(mWhatsappSubDir2, WhatsappSubDir::class.java)
                val mWhatsappSubDirSent = gson.fromJson<WhatsappSubDir>(json, WhatsappSubDir::class.java)
                mWhatsappSubDirSent.filterType = DirectoryType.SENT.ordinal
                mWhatsappSubDirSent.titre = WhatsappSubDir.VIEW_MODEL_SENT
                DetailFragment.newInstance(mWhatsappSubDirSent)
            }
        }
    }
}
