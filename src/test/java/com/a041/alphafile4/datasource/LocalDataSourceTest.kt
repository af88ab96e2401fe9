/*
 * Tests the data layer through MainActivityViewModel and LocalDataSourceJava, on the tree
 * WhatsAppTree writes and reached through TestHost's documents provider. Each scan test installs
 * the host and stores the tree Uri of Android/media as the chosen folder. It then builds a view
 * model and waits on the model's home event for the event each call should post. The cases cover
 * the folder totals and order of a home scan for both apps, duplicate grouping by Uri and by file
 * path, and a folder scan replacing one still held in the provider. A last case covers the timing
 * of no-ads mode.
 */
package com.a041.alphafile4.datasource

import android.os.Environment
import android.os.Looper
import com.a041.alphafile4.TestHost
import com.a041.alphafile4.WhatsAppTree
import com.a041.alphafile4.entities.HomeActivityEvent
import com.a041.alphafile4.entities.WhatsappSubDir
import com.a041.alphafile4.homeactivity.MainActivityViewModel
import com.a041.alphafile4.util.VariousRoutines
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.Job
import java.io.File
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class LocalDataSourceTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val app get() = RuntimeEnvironment.getApplication()

    /** Runs job on a view model as the screens do and returns the first event of that name. */
    private fun MainActivityViewModel.await(name: String, job: MainActivityViewModel.() -> Unit): HomeActivityEvent {
        // Polls up to 1500 times, idling the main looper and sleeping 10 ms each time, so a scan
        // gets about 15 seconds. Each look takes the event through getContentIfNotHandled, so an
        // event of another name is used up and lost, and a matched one cannot be read again.
        job()
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            homeEvent.value?.getContentIfNotHandled()?.takeIf { it.eventName == name }?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no $name")
    }

    private fun grantedModel(storage: File): MainActivityViewModel {
        TestHost.install(storage)
        // Stores the tree Uri of Android/media as the folder the user picked, so the model scans
        // as it would after the picker was answered.
        EncryptedPrefRepository(app).selectedDirectory = TestHost.treeUri("Android/media").toString()
        return MainActivityViewModel(app)
    }

    @Test
    fun homeScanCountsEachFolderOfTheChosenAppOnTheDocumentTree() {
        val storage = WhatsAppTree.make(folder.root)
        // A 10-byte file in the app's own folder under Android/media, which the scan counts as the
        // saved entry that comes last in the expected map.
        File(storage, "Android/media/com.a041.alphafile/saved.jpg").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(10))
        // With the video folder gone, its entry still stays in the list with 0 files, and the
        // filter below keeps it by type.
        File(storage, WhatsAppTree.WHATSAPP + "/Media/WhatsApp Video").deleteRecursively()
        val model = grantedModel(storage)

        val wa = model.await("EVENT_SCAN_DIRECTORIES") { scanDirectories(WhatsappSubDir.WHATSAPP_NORMAL) }
        assertNull("an event is handed out once", model.homeEvent.value!!.getContentIfNotHandled())
        // The expected sizes follow from WhatsAppTree.FILES: images 2000+2000+3000 plus the Sent
        // d.jpg 500 make 4 files of 7500, and the two statuses 700+800 make 1500. The others are
        // the 100-byte database, the 4000-byte audio, the 150-byte pdf and the 10-byte saved file.
        val dirs = wa.scanResult.resultList
        // .nomedia left out, the sent folder counted, the missing video folder 0/0, the save folder last
        assertEquals(mapOf(0 to (1 to 100L), 1 to (4 to 7500L), 2 to (0 to 0L), 3 to (1 to 4000L), 6 to (2 to 1500L),
            7 to (1 to 150L), 10 to (1 to 10L)),
            dirs.filter { it.filesNumber > 0 || it.type == WhatsappSubDir.VIDEOS }.associate { it.type to (it.filesNumber to it.filesSize) })
        // One entry for each folder the WhatsApp list names, plus the saved folder.
        assertEquals(WhatsappSubDir.ALL_MEDIA_DIR_LIST_WN.size + 1, dirs.size)
        // 1+4+1+2+1+1 = 10 files, and 100+7500+4000+1500+150+10 = 13260 bytes.
        assertEquals(10 to 13260L, wa.totalFiles to wa.totalSize)
        assertEquals("primary:Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images",
            dirs.single { it.type == WhatsappSubDir.IMAGES }.docId)
        // status first, then biggest to smallest
        assertEquals(WhatsappSubDir.STATUS, dirs[0].type)
        // After the first entry, sizes must never grow down the list.
        assertEquals(dirs.drop(1).map { it.filesSize }.sortedDescending(), dirs.drop(1).map { it.filesSize })

        val wb = model.await("EVENT_SCAN_DIRECTORIES") { scanDirectories(WhatsappSubDir.WHATSAPP_BUSINESS) }
        assertEquals(WhatsappSubDir.ALL_MEDIA_DIR_LIST_WB.map { "primary:" + WhatsAppTree.BUSINESS + "/" + it }.toSet(),
            wb.scanResult.resultList.filter { it.type != WhatsappSubDir.SAVED }.map { it.docId }.toSet())
        // Business keeps its video folder: the ten files of FILES sum to 22250, and the same saved
        // file makes 11 files and 22260.
        assertEquals(11 to 22260L, wb.totalFiles to wb.totalSize)

        File(storage, WhatsAppTree.BUSINESS).deleteRecursively()
        val none = model.await("EVENT_SCAN_DIRECTORIES") { scanDirectories(WhatsappSubDir.WHATSAPP_BUSINESS) }
        // With the business folder deleted, the scan still posts its event, marked as no folder
        // and with zero totals.
        assertFalse(none.scanResult.isDirExist)
        assertEquals(0 to 0L, none.totalFiles to none.totalSize)
    }

    @Test
    fun duplicateScanGroupsEqualContentOnBothPathsAndItsUrisOpenTheFiles() {
        // This tree goes under the external storage directory rather than the temporary folder,
        // since the second half scans the same files by path.
        val storage = WhatsAppTree.make(Environment.getExternalStorageDirectory())
        val images = File(storage, WhatsAppTree.WHATSAPP + "/Media/WhatsApp Images")
        // Same size as a.jpg and b.jpg but other bytes, so grouping by size alone would give three
        // files, while grouping by content gives two.
        File(images, "e.jpg").writeBytes(ByteArray(2000) { 7 }) // the size of a.jpg and b.jpg, other content
        val model = grantedModel(storage)

        val tree = model.await("EVENT_SCAN_DIRECTORIES") { scanDirectories(WhatsappSubDir.WHATSAPP_NORMAL) }
            .scanResult.resultList.single { it.type == WhatsappSubDir.IMAGES }
        val cursor = model.await("EVENT_SCAN_DIRECTORY") { scanDirectoryForDuplicateWithCursor(tree) }.scanFileResult.resultList
        assertEquals(1, cursor.size)
        // fileSize is the group's total: two files of 2000 bytes.
        assertEquals(2 to 4000L, cursor[0].duplicateCount to cursor[0].fileSize)
        val uris = cursor[0].filepathListNewWhatsapp
        assertEquals(setOf("a.jpg", "b.jpg"), uris.map { it.filename }.toSet())
        for (uri in uris) {
            // Both Uris of each duplicate must be content Uris that read back the exact bytes of
            // the file on disk.
            for (opened in listOf(uri.getFileUri(app), uri.getFileUriForSharing(app))) {
                assertEquals("content", opened.scheme)
                assertArrayEquals(File(images, uri.filename).readBytes(), app.contentResolver.openInputStream(opened)!!.use { it.readBytes() })
            }
        }

        // The path-based scan of the same images folder must find the same single pair.
        val path = model.await("EVENT_SCAN_DIRECTORIES") { scanDirectoriesOldWhatsapp(WhatsappSubDir.WHATSAPP_NORMAL) }
            .scanResult.resultList.single { it.type == WhatsappSubDir.IMAGES }
        val io = model.await("EVENT_SCAN_DIRECTORY") { scanDirectoryForDuplicateOldWhatsapp(path) }.scanFileResult.resultList
        assertEquals(1, io.size)
        assertEquals(2 to 4000L, io[0].duplicateCount to io[0].fileSize)
        assertEquals(setOf("a.jpg", "b.jpg"), io[0].filepathList.map { File(it).name }.toSet())
    }

    @Test
    fun aFolderScanReplacesOneStillRunningAndASortWithNothingSavedEndsTheScan() {
        val model = grantedModel(WhatsAppTree.make(folder.root))
        val dirs = model.await("EVENT_SCAN_DIRECTORIES") { scanDirectories(WhatsappSubDir.WHATSAPP_NORMAL) }.scanResult.resultList
        val status = dirs.single { it.type == WhatsappSubDir.STATUS }
        fun settle(job: Job) {
            while (!job.isCompleted) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Sorting with nothing saved yet must end the job with an event whose scanRunning is
        // false.
        model.sort(0, status)
        settle(model.scanDirectoriesJob)
        assertFalse(model.homeEvent.value!!.getContentIfNotHandled()!!.scanRunning)

        val images = dirs.single { it.type == WhatsappSubDir.IMAGES }
        // Listing the images folder now blocks in the provider, so the scan started next stays
        // running.
        TestHost.DocumentsFront.hold(images.docId)
        model.scanDirectory(images, 0)
        val first = model.scanDirectoriesJob
        // A status scan started while the images scan is blocked takes over scanDirectoriesJob,
        // and its event arrives.
        val shown = model.await("EVENT_SCAN_DIRECTORY") { scanDirectory(status, 0) }
        TestHost.DocumentsFront.release()
        // After release the replaced job finishes, and no further unhandled event is left behind.
        settle(first)
        assertNull(model.homeEvent.value!!.getContentIfNotHandled())
        val names = setOf("s.jpg", "t.mp4")
        assertEquals(names, shown.scanFileResult.resultList.map { it.fileName }.toSet())
        // The result saved under index 0 is the status scan's, not the images folder's.
        assertEquals(names, LocalDataSourceJava(app).getScanFileResultFromFile(0).resultList.map { it.fileName }.toSet())
    }

    @Test
    fun noAdsModeLastsTheSavedHoursAndTellsTheTimeLeft() {
        val settings = LocalDataSourceJava(app)
        assertFalse(VariousRoutines.isNoAdsModeActivated(app))

        // Started 90 seconds ago for 2 hours: 7,200,000 - 90,000 = 7,110,000 ms remain, less the
        // time the test itself takes, hence the range.
        settings.saveNoAdsModeSettings(Date(System.currentTimeMillis() - 90_000), 2)
        assertTrue(VariousRoutines.isNoAdsModeActivated(app))
        val left = VariousRoutines.noAdsModeRemainingTime(app)
        assertTrue(left in 7_000_000L..7_110_000L)
        // 7,110,000 ms is 1 h 58.5 min and shows without seconds; 176,461,000 ms is 2 days, 1 h, 1
        // min and 1 s.
        assertEquals("1 hour 58 min", VariousRoutines.convertDiffDateToString(left, app))
        assertEquals("2 days 1 hour 1 min", VariousRoutines.convertDiffDateToString(176_461_000L, app))

        // Started 3 hours ago for 2 hours, the mode ended an hour ago, so the time left is
        // negative.
        settings.saveNoAdsModeSettings(Date(System.currentTimeMillis() - 3 * 3_600_000L), 2)
        assertFalse(VariousRoutines.isNoAdsModeActivated(app))
        assertTrue(VariousRoutines.noAdsModeRemainingTime(app) < 0)
        settings.saveNoAdsModeSettings(Date(), 0) // reset ads
        assertFalse(VariousRoutines.isNoAdsModeActivated(app))
    }
}
