/*
 * Runs repository work (folder scans, saved scan results, deletes, moves and a base-folder check)
 * in viewModelScope coroutines and reports every outcome through the single LiveData homeEvent.
 * Each call builds a fresh HomeActivityEvent, often posts a separate state event first (scan
 * running or task dialog), then fills in the result inside the coroutine and posts it wrapped in
 * Event. Single-folder scans, duplicate scans and sort share scanDirectoriesJob and cancel the
 * earlier job before replacing it. Their sorted result is saved through the repository under the
 * folder's filter type, which is what lets sort reorder it later without scanning again.
 */
package com.a041.alphafile4.homeactivity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.a041.alphafile4.datasource.EncryptedPrefRepository
import com.a041.alphafile4.datasource.Repository
import com.a041.alphafile4.entities.Event
import com.a041.alphafile4.entities.FileUri
import com.a041.alphafile4.entities.HomeActivityEvent
import com.a041.alphafile4.entities.ScanFileResult
import com.a041.alphafile4.entities.WhatsappSubDir
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainActivityViewModel (application: Application): AndroidViewModel(application) {
    /**
     * All scanning, file and result persistence in this class goes through this repository; none
     * of the methods touch storage directly.
     */
    var repository: Repository = Repository(application)
    var encryptedPrefRepository: EncryptedPrefRepository = EncryptedPrefRepository(application)

    /**
     * One channel for every kind of outcome: observers tell events apart by eventName or by which
     * fields are filled, and state-only events leave eventName unset.
     */
    val homeEvent = MutableLiveData<Event<HomeActivityEvent>>()

    /**
     * These stay unassigned until their operation first runs, which is why each cancel below
     * checks isInitialized; scanDirectoriesJob is shared by every scan and by sort.
     */
    lateinit var scanDirectoriesJob: Job
    lateinit var saveScanFileJob: Job
    lateinit var saveFileJob: Job
    lateinit var checkDirJob: Job
    lateinit var deleteFileJob: Job
    lateinit var moveFileJob: Job

    /**
     * Scans all subfolders for appType, orders them descending and moves the status folder first,
     * then sums counts and sizes over every subfolder; for example folders of 3 files/300 bytes
     * and 2 files/200 bytes give totalFiles 5 and totalSize 500.
     */
    fun scanDirectories(appType: Int) {
        val event = HomeActivityEvent()
        event.eventName = "EVENT_SCAN_DIRECTORIES"
        setScanRunning(true)
        scanDirectoriesJob = viewModelScope.launch {
            val result = repository.scanDirectories(appType)
            result.sortDescendingOrder()
            result.setStatusAsFirst()
            event.scanResult = result
            var totalFileNumber: Int = 0
            event.scanRunning = false
            // The size total is kept in a Long so that summing many folders' byte counts does not
            // wrap the way an Int sum could.
            var totalFileSize: Long = 0
            for (subDir in result.resultList) {
                totalFileNumber += subDir.filesNumber
                totalFileSize += subDir.filesSize
            }
            event.totalFiles = totalFileNumber
            event.totalSize = totalFileSize
            homeEvent.postValue(Event(event))
        }
    }

    /**
     * Scans one subfolder, orders it by sortOption, saves it under the folder's filter type and
     * posts it; a sortOption matching none of the four DetailFragment constants leaves the
     * repository's order unchanged, since the when has no else branch.
     */
    fun scanDirectory(whatsappSubDir: WhatsappSubDir, sortOption: Int) {
        val event = HomeActivityEvent()
        event.eventName = "EVENT_SCAN_DIRECTORY"
        event.filterType = whatsappSubDir.filterType
        // A scan of another folder still in flight is cancelled, so its late result is not
        // posted and saved after this one.
        cancelScanDirectoriesJob()
        setScanRunning(true)
        scanDirectoriesJob = viewModelScope.launch {
            val result = repository.scanDirectory(whatsappSubDir)
            when (sortOption) {
                DetailFragment.SIZE_DESC -> result.sortSizeDescendingOrder()
                DetailFragment.SIZE_ASC -> result.sortSizeAscendingOrder()
                DetailFragment.DATE_DESC -> result.sortDateDescendingOrder()
                DetailFragment.DATE_ASC -> result.sortDateAscendingOrder()
            }
            // Saving before posting means a sort request triggered by the posted result already
            // finds this result under the same filter type.
            repository.saveScanFileResultToFile(result, whatsappSubDir.filterType)
            event.scanFileResult = result
            event.scanRunning = false
            homeEvent.postValue(Event(event))
        }
    }

    // for scanDirectories operating with old whatsapp
    fun scanDirectoriesOldWhatsapp(appType: Int) {
        val event = HomeActivityEvent()
        event.eventName = "EVENT_SCAN_DIRECTORIES"
        setScanRunning(true)
        scanDirectoriesJob = viewModelScope.launch {
            // Uses the repository's old-layout scan, but ordering, status placement and the totals
            // are computed exactly as in scanDirectories.
            val result = repository.scanDirectoriesOldWhatsapp(appType)
            result.sortDescendingOrder()
            result.setStatusAsFirst()
            event.scanResult = result
            var totalFileNumber: Int = 0
            event.scanRunning = false
            var totalFileSize: Long = 0
            for (subDir in result.resultList) {
                totalFileNumber += subDir.filesNumber
                totalFileSize += subDir.filesSize
            }
            event.totalFiles = totalFileNumber
            event.totalSize = totalFileSize
            homeEvent.postValue(Event(event))
        }
    }

    /**
     * Same flow as scanDirectory, but using the old-layout repository scan; unlike scanDirectory
     * it leaves the event's filterType unset.
     */
    fun scanDirectoryOldWhatsapp(whatsappSubDir: WhatsappSubDir, sortOption: Int) {
        val event = HomeActivityEvent()
        event.eventName = "EVENT_SCAN_DIRECTORY"
        cancelScanDirectoriesJob()
        setScanRunning(true)
        scanDirectoriesJob = viewModelScope.launch {
            val result = repository.scanDirectoryOldWhatsapp(whatsappSubDir)
            when (sortOption) {
                DetailFragment.SIZE_DESC -> result.sortSizeDescendingOrder()
                DetailFragment.SIZE_ASC -> result.sortSizeAscendingOrder()
                DetailFragment.DATE_DESC -> result.sortDateDescendingOrder()
                DetailFragment.DATE_ASC -> result.sortDateAscendingOrder()
            }
            repository.saveScanFileResultToFile(result, whatsappSubDir.filterType)
            event.scanFileResult = result
            event.scanRunning = false
            homeEvent.postValue(Event(event))
        }
    }

    /**
     * Duplicate results are always ordered largest first regardless of any user choice; sort can
     * reorder them afterwards because they are saved under the same filter type.
     */
    fun scanDirectoryForDuplicateOldWhatsapp(whatsappSubDir: WhatsappSubDir) {
        val event = HomeActivityEvent()
        event.eventName = "EVENT_SCAN_DIRECTORY"
        cancelScanDirectoriesJob()
        setScanRunning(true)
        scanDirectoriesJob = viewModelScope.launch {
            val result = repository.scanDirectoryForDuplicateOldWhatsapp(whatsappSubDir)
            result.sortSizeDescendingOrder()
            repository.saveScanFileResultToFile(result, whatsappSubDir.filterType)
            event.scanFileResult = result
            event.scanRunning = false
            homeEvent.postValue(Event(event))
        }
    }

    /**
     * Identical to the old-layout duplicate scan apart from the repository call used to find the
     * duplicates.
     */
    fun scanDirectoryForDuplicateWithCursor(whatsappSubDir: WhatsappSubDir) {
        val event = HomeActivityEvent()
        event.eventName = "EVENT_SCAN_DIRECTORY"
        cancelScanDirectoriesJob()
        setScanRunning(true)
        scanDirectoriesJob = viewModelScope.launch {
            val result = repository.scanDirectoryForDuplicateWithCursor(whatsappSubDir)
            result.sortSizeDescendingOrder()
            repository.saveScanFileResultToFile(result, whatsappSubDir.filterType)
            event.scanFileResult = result
            event.scanRunning = false
            homeEvent.postValue(Event(event))
        }
    }

    /**
     * Fire-and-forget: nothing is posted when the save finishes, and the job is not cancelled by a
     * later call.
     */
    fun saveMediaListToFile(listFile: ArrayList<FileUri>) {
        saveFileJob = viewModelScope.launch {
            repository.saveMediaListToFile(listFile)
        }
    }

    /**
     * The posted event carries only mediaList with no eventName, so observers must recognise it by
     * that field; it shares saveFileJob with saveMediaListToFile, so the field only refers to
     * whichever was launched last.
     */
    fun getMediaListToFile() {
        val event = HomeActivityEvent()
        saveFileJob = viewModelScope.launch {
            val mediaList = repository.getMediaListToFile()
            event.mediaList = mediaList
            homeEvent.postValue(Event(event))
        }
    }

    /**
     * The UI gets two events: first the dialog shown with message code 0, then the result with the
     * dialog flag cleared.
     */
    fun deleteFile(listFile: ArrayList<FileUri>) {
        val event = HomeActivityEvent()
        event.eventName = "EVENT_DELETE_FILE"
        // show description about the task
        showTaskInProgressDialog(true, 0)
        deleteFileJob = viewModelScope.launch {
            val deleteResult = repository.deleteFile(listFile)
            event.deleteFileResult = deleteResult
            // set to false because task is finished
            event.showTaskInProgressDialog = false
            homeEvent.postValue(Event(event))
        }
    }

    // for delete file operation with old whatsapp
    fun deleteFileOldWhatsapp(listFile: ArrayList<FileUri>) {
        val event = HomeActivityEvent()
        event.eventName = "EVENT_DELETE_FILE"
        showTaskInProgressDialog(true, 0)
        deleteFileJob = viewModelScope.launch {
            val deleteResult = repository.deleteFileOldWhatsapp(listFile)
            event.deleteFileResult = deleteResult
            event.showTaskInProgressDialog = false
            homeEvent.postValue(Event(event))
        }
    }

    // operates on the saved scan result without having to re-scan the things again
    fun sort(sortOption: Int, whatsappSubDir: WhatsappSubDir) {
        // Cancelling first stops a scan still in flight from saving or posting its result after
        // this sorted one.
        val event = HomeActivityEvent()
        event.eventName = "EVENT_SORT"
        if (this::scanDirectoriesJob.isInitialized) {
            scanDirectoriesJob.cancel()
        }
        setScanRunning(true)
        scanDirectoriesJob = viewModelScope.launch {
            // get list from file
            val filterType = whatsappSubDir.filterType
            val result = repository.getScanFileResultFromFile(filterType)
            // With no saved result for this filter type only the running state set above is
            // cleared.
            if (result == null) {
                setScanRunning(false)
                return@launch
            }
            when (sortOption) {
                DetailFragment.SIZE_DESC -> result.sortSizeDescendingOrder()
                DetailFragment.SIZE_ASC -> result.sortSizeAscendingOrder()
                DetailFragment.DATE_DESC -> result.sortDateDescendingOrder()
                DetailFragment.DATE_ASC -> result.sortDateAscendingOrder()
            }
            // Writing the reordered list back means the next sort or read starts from this order
            // rather than the scan's.
            repository.saveScanFileResultToFile(result, whatsappSubDir.filterType)
            event.scanFileResult = result
            event.scanRunning = false
            homeEvent.postValue(Event(event))
        }
    }

    /**
     * Cancelling the previous save before launching means only the latest request is started anew;
     * cancellation is cooperative, so the earlier repository call only stops at a suspension
     * point.
     */
    fun saveScanFileResultToFile(scanFileResult: ScanFileResult, directoryType: Int) {
        if (this::saveScanFileJob.isInitialized) {
            saveScanFileJob.cancel()
        }
        saveScanFileJob = viewModelScope.launch {
            repository.saveScanFileResultToFile(scanFileResult, directoryType)
        }
    }

    /**
     * An earlier check is cancelled so that results for a previous base Uri are not posted after
     * the newest one when the old check stops at a suspension point.
     */
    fun checkIfWhatsappExist(baseUri: String) {
        if (this::checkDirJob.isInitialized) {
            checkDirJob.cancel()
        }
        val event = HomeActivityEvent()
        event.eventName = "EVENT_CHECK_IF_WHATSAPP_EXIST"
        checkDirJob = viewModelScope.launch {
            val dir = repository.checkIfWhatsappExist(baseUri)
            event.checkWhatsappDir = dir
            homeEvent.postValue(Event(event))
        }
    }

    // for move file operation with old whatsapp
    fun moveFileOldWhatsapp(listFile: ArrayList<FileUri>, keepCopy: Boolean) {
        // Message code 1 marks a move where delete uses 0; the move result goes into
        // deleteFileResult, the same field delete uses, so eventName is what distinguishes the
        // two.
        val event = HomeActivityEvent()
        event.eventName = "EVENT_MOVE_FILE"
        showTaskInProgressDialog(true, 1)
        moveFileJob = viewModelScope.launch {
            val moveResult = repository.moveFileOldWhatsapp(listFile, keepCopy)
            event.deleteFileResult = moveResult
            event.showTaskInProgressDialog = false
            homeEvent.postValue(Event(event))
        }
    }

    /**
     * Same two-event sequence as deleteFile, with message code 1 and the move result carried in
     * deleteFileResult.
     */
    fun moveFile(listFile: ArrayList<FileUri>, keepCopy: Boolean) {
        val event = HomeActivityEvent()
        event.eventName = "EVENT_MOVE_FILE"
        // show description about the task
        showTaskInProgressDialog(true, 1)
        moveFileJob = viewModelScope.launch {
            val moveResult = repository.moveFile(listFile, keepCopy)
            event.deleteFileResult = moveResult
            // set to false because task is finished
            event.showTaskInProgressDialog = false
            homeEvent.postValue(Event(event))
        }
    }

    /**
     * Posts a state-only event; postValue lets this be called from any thread, and LiveData
     * delivers only the newest value if several are posted before the main thread runs.
     */
    fun setScanRunning(running: Boolean) {
        val event = HomeActivityEvent()
        event.scanRunning = running
        homeEvent.postValue(Event(event))
    }

    /**
     * A state-only event that carries just the loading flag, with no eventName set.
     */
    fun showLoadingIndicator(visible: Boolean) {
        val event = HomeActivityEvent()
        event.showLoadingIndicator = visible
        homeEvent.postValue(Event(event))
    }

    // this event control the dialog display and messages to display for ongoing task
    fun showTaskInProgressDialog(visible: Boolean, messageCode: Int) {
        // As used in this class, messageCode 0 accompanies deletes and 1 accompanies moves.
        val event = HomeActivityEvent()
        event.showTaskInProgressDialog = visible
        event.messageCode = messageCode
        homeEvent.postValue(Event(event))
    }

    /**
     * Reading a lateinit field before assignment throws, hence the isInitialized check; a
     * cancelled scan also skips its own final post, so it never posts the event that clears
     * scanRunning.
     */
    fun cancelScanDirectoriesJob() {
        if (this::scanDirectoriesJob.isInitialized) {
            scanDirectoriesJob.cancel()
        }
    }
}
