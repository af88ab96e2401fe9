/*
 * Fills a ScanFileResult with three WhatsappFile entries whose sizes and dates run in different
 * orders, then checks each of the four sort methods. The expected strings are the file names read
 * in list order after each sort.
 */
package com.a041.alphafile4.entities

import org.junit.Assert.assertEquals
import org.junit.Test

class ScanFileResultTest {

    @Test
    fun sortsOrderFilesBySizeAndDateBothWays() {
        val result = ScanFileResult()
        for ((name, size, date) in listOf(Triple("b", 300L, 1L), Triple("a", 100L, 3L), Triple("c", 200L, 2L))) {
            result.resultList.add(WhatsappFile().apply { fileName = name; fileSize = size; lastModified = date })
        }
        fun names() = result.resultList.joinToString("") { it.fileName }

        result.sortSizeDescendingOrder()
        assertEquals("bca", names())
        result.sortSizeAscendingOrder()
        assertEquals("acb", names())
        result.sortDateDescendingOrder()
        // Newest first: a has date 3, c has 2 and b has 1, so the order is "acb". This matches
        // ascending size only because the dates were chosen that way.
        assertEquals("acb", names())
        result.sortDateAscendingOrder()
        assertEquals("bca", names())
    }
}
