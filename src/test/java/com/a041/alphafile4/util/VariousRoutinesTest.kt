/*
 * Checks how file names give their MIME type, extension and base name, including names with no dot
 * and names with dots in folders.
 */
package com.a041.alphafile4.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VariousRoutinesTest {

    @Test
    fun fileNamesGiveTheirExtensionAndMimeType() {
        assertEquals("image/jpeg", VariousRoutines.getMimeType("IMG-1.jpg"))
        assertEquals("video/mp4", VariousRoutines.getMimeType("/a/b.c/VID-1.mp4"))
        assertNull(VariousRoutines.getMimeType("msgstore"))
        // Only the last dot counts: "a.tar.gz" gives ".gz" and "gz", and its base name is "a.tar".
        assertEquals(".gz" to "gz", VariousRoutines.getExtension("a.tar.gz") to VariousRoutines.getExtensionNoDot("a.tar.gz"))
        assertEquals("a.tar", VariousRoutines.getNameWithoutExtension("a.tar.gz"))
        assertEquals("msgstore", VariousRoutines.getNameWithoutExtension("msgstore"))
    }
}
