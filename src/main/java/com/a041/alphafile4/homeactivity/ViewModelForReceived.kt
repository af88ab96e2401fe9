/*
 * Runs the scans, sorts, deletes and moves of the received-files screen on viewModelScope and
 * reports each outcome by posting a new EventForReceived, wrapped in Event, to homeEvent. Most
 * public methods build their event up front, launch a coroutine that calls Repository, fill the
 * event from the result and post it. Progress flags are posted before the launch through
 * setScanRunning or showTaskInProgressDialog. Per-directory scans sort their result and save it
 * through the repository by filter type, and sort later reloads that saved result. The Job fields
 * hold the latest coroutine of each kind, so a new request can cancel the previous one.
 */
package com.a041.alphafile4.homeactivity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.a041.alphafile4.datasource.EncryptedPrefRepository
import com.a041.alphafile4.datasource.Repository
import com.a041.alphafile4.entities.Event
import com.a041.alphafile4.entities.EventForReceived
import com.a041.alphafile4.entities.FileUri
import com.a041.alphafile4.entities.ScanFileResult
import com.a041.alphafile4.entities.WhatsappSubDir
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ViewModelForReceived(application: Application) : AndroidViewModel(application) {

    /**
     * Every result and status flag goes out through this one LiveData, so observers tell events
     * apart by eventName or by which fields are set. postValue lets coroutines post from any
     * thread, but values posted before the main thread runs can be merged, so only the last one is
     * delivered.
     */
    val homeEvent = MutableLiveData<Event<EventForReceived>>()
    var repository: Repository =
        Repository(application)
    var encryptedPrefRepository: EncryptedPrefRepository = EncryptedPrefRepository(application)

    // Job
    lateinit var checkDirJob: Job
    /**
     * All four scans and sort store their coroutine here, so starting any of them replaces this
     * reference. Reading a lateinit Job before its first assignment throws
     * UninitializedPropertyAccessException, which is why the cancelling code checks isInitialized
     * first.
     */
    lateinit var scanDirectoriesJob: Job
    /**
     * Both saveMediaListToFile and getMediaListToFile store their coroutine here, and neither
     * cancels the one it replaces.
     */
    lateinit var saveFileJob: Job
    lateinit var deleteFileJob: Job
    lateinit var saveScanFileJob: Job
    lateinit var moveFileJob: Job

    /**
     * Scans one subdirectory, sorts the files by sortOption, saves the sorted result under the
     * subdirectory's filter type and posts it as EVENT_SCAN_DIRECTORY_RECEIVED with that filter
     * type attached.
     */
    fun scanDirectory(whatsappSubDir: WhatsappSubDir, sortOption: Int) {
        val eventForReceived = EventForReceived()
        eventForReceived.eventName = "EVENT_SCAN_DIRECTORY_RECEIVED"
        eventForReceived.filterType = whatsappSubDir.filterType
        setScanRunning(true)
        // An earlier scan job still in flight is cancelled, so its late result is not posted and
        // saved after this one.
        cancelScanDirectoriesJob()
        scanDirectoriesJob = viewModelScope.launch {
            val result = repository.scanDirectory(whatsappSubDir)
            // A sortOption that matches none of the four constants takes no branch, so the result
            // keeps the order the repository returned.
            when (sortOption) {
                // descending oder
                DetailFragmentReceived.SIZE_DESC -> {

                    result.sortSizeDescendingOrder()
                }
                // ascending order
                DetailFragmentReceived.SIZE_ASC -> {

                    result.sortSizeAscendingOrder()
                }
                // newest first
                DetailFragmentReceived.DATE_DESC -> {

                    result.sortDateDescendingOrder()
                }
                // oldest first
                DetailFragmentReceived.DATE_ASC -> {

                    result.sortDateAscendingOrder()
                }
            }
            // Saving after sorting lets sort reload this exact list by filter type later without
            // scanning again.
            repository.saveScanFileResultToFile(result, whatsappSubDir.filterType)
            eventForReceived.scanFileResult = result
            eventForReceived.scanRunning = false
            homeEvent.postValue(Event(eventForReceived))
        }
    }

    fun scanDirectoriesOldWhatsapp(appType: Int) {
        val eventForReceived = EventForReceived()
        eventForReceived.eventName = "EVENT_SCAN_DIRECTORIES"
        setScanRunning(true)
        // Unlike the per-directory scans, this does not cancel the previous scan. Reassigning the
        // field only drops the reference, so an earlier job can still finish and post its own
        // result.
        scanDirectoriesJob = viewModelScope.launch {
            val result = repository.scanDirectoriesOldWhatsapp(appType)
            eventForReceived.scanResult = result
            var totalFilesWhatsapp = 0
            // Long keeps byte totals above the Int range from wrapping.
            var totalSize = 0L
            eventForReceived.scanRunning = false
            // For example, entries of 3 files and 100 bytes and of 2 files and 50 bytes give
            // totalFiles 5 and totalSize 150. An empty resultList posts zeros.
            for (item in result.resultList) {
                totalFilesWhatsapp += item.filesNumber
                totalSize += item.filesSize
            }
            eventForReceived.totalFiles = totalFilesWhatsapp
            eventForReceived.totalSize = totalSize
            homeEvent.postValue(Event(eventForReceived))
        }
    }

    fun scanDirectoryOldWhatsapp(whatsappSubDir: WhatsappSubDir, sortOption: Int) {
        val eventForReceived = EventForReceived()
        // Unlike scanDirectory, this event carries no filterType, although the saved result is
        // still keyed by it.
        eventForReceived.eventName = "EVENT_SCAN_DIRECTORY_RECEIVED"
        cancelScanDirectoriesJob()
        setScanRunning(true)
        scanDirectoriesJob = viewModelScope.launch {
            val result = repository.scanDirectoryOldWhatsapp(whatsappSubDir)
            when (sortOption) {
                // size descending oder
                DetailFragmentReceived.SIZE_DESC -> {
                    result.sortSizeDescendingOrder()
                }
                // size ascending order
                DetailFragmentReceived.SIZE_ASC -> {
                    result.sortSizeAscendingOrder()
                }
                // newest first
                DetailFragmentReceived.DATE_DESC -> {

                    result.sortDateDescendingOrder()
                }
                // oldest first
                DetailFragmentReceived.DATE_ASC -> {

                    result.sortDateAscendingOrder()
                }
            }
            repository.saveScanFileResultToFile(result, whatsappSubDir.filterType)
            eventForReceived.scanFileResult = result
            eventForReceived.scanRunning = false

            homeEvent.postValue(Event(eventForReceived))
        }
    }


    /**
     * Same flow and totals as scanDirectoriesOldWhatsapp, but the scan goes through
     * repository.scanDirectories. The previous scan job is likewise left running.
     */
    fun scanDirectories(appType: Int) {

        val eventForReceived = EventForReceived()
        eventForReceived.eventName = "EVENT_SCAN_DIRECTORIES"
        setScanRunning(true)
        scanDirectoriesJob = viewModelScope.launch {
            val result = repository.scanDirectories(appType)
            eventForReceived.scanResult = result
            var totalFilesWhatsapp = 0
            var totalSize = 0L
            eventForReceived.scanRunning = false
            for (item in result.resultList) {
                totalFilesWhatsapp += item.filesNumber
                totalSize += item.filesSize
            }
            eventForReceived.totalFiles = totalFilesWhatsapp
            eventForReceived.totalSize = totalSize
            homeEvent.postValue(Event(eventForReceived))
        }
    }


    fun saveMediaListToFile(listFile: ArrayList<FileUri>) {
        saveFileJob = viewModelScope.launch {
            repository.saveMediaListToFile(listFile)

        }
    }

    /**
     * The posted event has no eventName, so observers can only recognise it by its mediaList
     * field.
     */
    fun getMediaListToFile() {
        val eventForReceived = EventForReceived()
        saveFileJob = viewModelScope.launch {
            eventForReceived.mediaList = repository.getMediaListToFile()
            homeEvent.postValue(Event(eventForReceived))

        }
    }

    fun deleteFileOldWhatsapp(listFile: ArrayList<FileUri>) {
        val eventForReceived = EventForReceived()
        eventForReceived.eventName = "EVENT_DELETE_FILE"

        // Message code 0 is used by both delete variants and 1 by both move variants. The dialog
        // is turned off by the result event itself, not by a separate post.
        showTaskInProgressDialog(true, 0)
        deleteFileJob = viewModelScope.launch {
            eventForReceived.deleteFileResult = repository.deleteFileOldWhatsapp(listFile)
            eventForReceived.showTaskInProgressDialog = false
            homeEvent.postValue(Event(eventForReceived))
        }
    }

    fun deleteFile(listFile: ArrayList<FileUri>) {
        val eventForReceived = EventForReceived()
        eventForReceived.eventName = "EVENT_DELETE_FILE"

        showTaskInProgressDialog(true, 0)
        deleteFileJob = viewModelScope.launch {
            eventForReceived.deleteFileResult = repository.deleteFile(listFile)
            eventForReceived.showTaskInProgressDialog = false
            homeEvent.postValue(Event(eventForReceived))
        }
    }

    fun sort(sortOption: Int, whatsappSubDir: WhatsappSubDir) {
        val eventForReceived = EventForReceived()
        eventForReceived.eventName = "EVENT_SORT"
        // Same guard as cancelScanDirectoriesJob, so sort also supersedes any scan still in
        // flight.
        if (this::scanDirectoriesJob.isInitialized) {
            scanDirectoriesJob.cancel()
        }
        setScanRunning(true)
        scanDirectoriesJob = viewModelScope.launch {
            // If no saved result exists for this filter type, the job ends here and only clears
            // the running state posted above.
            val result =
                repository.getScanFileResultFromFile(whatsappSubDir.filterType) ?: run {
                    // This posts a separate status-only event with scanRunning false and no
                    // eventName, then returns without writing or posting a result.
                    setScanRunning(false)
                    return@launch
                }
            when (sortOption) {
                // Size Descending Order
                DetailFragmentReceived.SIZE_DESC -> {
                    result.sortSizeDescendingOrder() }
                // Size Ascending Order
                DetailFragmentReceived.SIZE_ASC -> {
                    result.sortSizeAscendingOrder() }
                // Date Descending Order
                DetailFragmentReceived.DATE_DESC -> {
                    result.sortDateDescendingOrder()}
                // Date Ascending Order
                DetailFragmentReceived.DATE_ASC -> {
                    result.sortDateAscendingOrder() }
            }

            // The re-sorted list overwrites the saved copy, so the next sort or reload starts from
            // this order.
            repository.saveScanFileResultToFile(result, whatsappSubDir.filterType)
            eventForReceived.scanFileResult = result
            eventForReceived.scanRunning = false
            homeEvent.postValue(Event(eventForReceived))
        }
    }

    fun saveScanFileResultToFile(scanFileResult: ScanFileResult, directoryType: Int) {
        // An earlier save still running is cancelled before the new one starts, so two writes for
        // this request type are not launched side by side.
        if (this::saveScanFileJob.isInitialized) {

            saveScanFileJob.cancel()
        }
        saveScanFileJob = viewModelScope.launch {
            repository.saveScanFileResultToFile(scanFileResult, directoryType)

        }
    }

    fun checkIfWhatsappExist(baseUri: String) {
        // A pending check is cancelled so that only the newest baseUri's answer is posted by a
        // live job.
        if (this::checkDirJob.isInitialized) {
            checkDirJob.cancel()
        }
        val eventForReceived = EventForReceived()
        eventForReceived.eventName = "EVENT_CHECK_IF_WHATSAPP_EXIST"
        checkDirJob = viewModelScope.launch {
            val dir = repository.checkIfWhatsappExist(baseUri)
            eventForReceived.checkWhatsappDir = dir
            homeEvent.postValue(Event(eventForReceived))
        }
    }

    fun moveFile(listFile: ArrayList<FileUri>, keepCopy: Boolean) {
        val eventForReceived = EventForReceived()
        eventForReceived.eventName = "EVENT_MOVE_FILE"
        showTaskInProgressDialog(true, 1)
        moveFileJob = viewModelScope.launch {
            // The move outcome is stored in deleteFileResult, so observers read delete and move
            // results from the same field and tell them apart by eventName.
            eventForReceived.deleteFileResult = repository.moveFile(listFile, keepCopy)
            eventForReceived.showTaskInProgressDialog = false
            homeEvent.postValue(Event(eventForReceived))
        }
    }

    fun moveFileOldWhatsapp(listFile: ArrayList<FileUri>, keepCopy: Boolean) {

        val eventForReceived = EventForReceived()
        eventForReceived.eventName = "EVENT_MOVE_FILE"
        showTaskInProgressDialog(true, 1)
        moveFileJob = viewModelScope.launch {
            eventForReceived.deleteFileResult = repository.moveFileOldWhatsapp(listFile, keepCopy)
            eventForReceived.showTaskInProgressDialog = false
            homeEvent.postValue(Event(eventForReceived))
        }
    }

    /**
     * Posts a status-only event: only scanRunning is set and eventName is left at its default. The
     * scans post this before launching and carry scanRunning false in their result events.
     */
    fun setScanRunning(value: Boolean) {
        val eventForReceived = EventForReceived()
        eventForReceived.scanRunning = value
        homeEvent.postValue(Event(eventForReceived))
    }


    /**
     * Like setScanRunning, this posts a fresh event carrying only the loading flag.
     */
    fun showLoadingIndicator(value: Boolean) {
        val eventForReceived = EventForReceived()
        eventForReceived.showLoadingIndicator = value
        homeEvent.postValue(Event(eventForReceived))
    }

    /**
     * messageCode travels with the flag so the observer can choose the dialog text. Callers here
     * pass 0 for deletes and 1 for moves.
     */
    fun showTaskInProgressDialog(value: Boolean, messageCode: Int) {
        val eventForReceived = EventForReceived()
        eventForReceived.showTaskInProgressDialog = value
        eventForReceived.messageCode = messageCode
        homeEvent.postValue(Event(eventForReceived))
    }

    /**
     * Safe to call before any scan has started, because the isInitialized guard skips cancelling
     * when no job has been assigned yet.
     */
    fun cancelScanDirectoriesJob() {

        if (this::scanDirectoriesJob.isInitialized) {
            scanDirectoriesJob.cancel()

        }
    }
}
