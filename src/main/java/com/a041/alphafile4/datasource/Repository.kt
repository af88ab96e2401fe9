/*
 * Gives callers one entry point to the scanning, saving, deleting and moving operations of
 * LocalDataSource. Each suspend method passes its arguments straight through and returns the data
 * source's result unchanged, adding no logic or state of its own. Scan, delete and move calls come
 * in pairs, a plain or WithCursor form and an OldWhatsapp form, and the caller chooses which one
 * to use.
 */
package com.a041.alphafile4.datasource

import android.content.Context
import com.a041.alphafile4.entities.CheckWhatsappDir
import com.a041.alphafile4.entities.DeleteFileResult
import com.a041.alphafile4.entities.FileUri
import com.a041.alphafile4.entities.ScanFileResult
import com.a041.alphafile4.entities.ScanResult
import com.a041.alphafile4.entities.WhatsappSubDir

class Repository(val context: Context) {
    private val LOG_TAG = LocalDataSource::class.simpleName

    /**
     * Created with this repository's context and public, so callers can also reach it directly.
     */
    val localDataSource = LocalDataSource(context)

    /**
     * Delegates to the cursor-based scan of all directories for the given app type.
     */
    suspend fun scanDirectories(appType: Int):ScanResult{
        return localDataSource.scanDirectoriesWithCursor(appType)
    }

    suspend fun scanDirectory(whatsappSubDir: WhatsappSubDir):ScanFileResult{
        return localDataSource.scanDirectoryWithCursor(whatsappSubDir)
    }

    // For old whatsapp app
    suspend fun scanDirectoriesOldWhatsapp(appType: Int):ScanResult{
        return localDataSource.scanDirectoriesOldWhatsapp(appType)
    }

    suspend fun scanDirectoryOldWhatsapp(whatsappSubDir: WhatsappSubDir):ScanFileResult{
        return localDataSource.scanDirectoryOldWhatsapp(whatsappSubDir)
    }

    /**
     * Persists a FileUri list that getMediaListToFile later reads back; the storage format belongs
     * to LocalDataSource.
     */
    suspend fun saveMediaListToFile(listFile: ArrayList<FileUri>){
        return localDataSource.saveMediaListToFile(listFile)
    }

    suspend fun getMediaListToFile(): ArrayList<FileUri>?{
        return localDataSource.getMediaListToFile()
    }

    suspend fun deleteFile(listFile: ArrayList<FileUri>): DeleteFileResult {
        return localDataSource.deleteFile(listFile)
    }

    suspend fun deleteFileOldWhatsapp(listFile: ArrayList<FileUri>): DeleteFileResult {
        return localDataSource.deleteFileOldWhatsapp(listFile)
    }

    /**
     * Pairs with getScanFileResultFromFile, both keyed by a directoryType argument.
     */
    suspend fun saveScanFileResultToFile(scanFileResult: ScanFileResult, directoryType: Int){
        localDataSource.saveScanFileResultToFile(scanFileResult,directoryType)
    }

    suspend fun getScanFileResultFromFile(directoryType: Int): ScanFileResult?{
        return  localDataSource.getScanFileResultFromFile(directoryType)
    }

    suspend fun checkIfWhatsappExist(baseUri: String): CheckWhatsappDir{
        return localDataSource.checkIfWhatsappExist(baseUri)
    }

    /**
     * keepCopy is passed on unchanged; both move forms return the same DeleteFileResult type as
     * the delete calls.
     */
    suspend fun moveFileOldWhatsapp(listFile: ArrayList<FileUri>, keepCopy: Boolean): DeleteFileResult{
        return localDataSource.moveFileOldWhatsapp(listFile, keepCopy)
    }

    suspend fun moveFile(listFile: ArrayList<FileUri>, keepCopy: Boolean): DeleteFileResult{
        return localDataSource.moveFile(listFile, keepCopy)
    }

    suspend fun scanDirectoryForDuplicateOldWhatsapp (whatsappSubDir: WhatsappSubDir): ScanFileResult {
        return localDataSource.scanDirectoryForDuplicateOldWhatsapp (whatsappSubDir)
    }

    /**
     * Duplicate-scan counterpart of scanDirectory on the cursor path.
     */
    suspend fun scanDirectoryForDuplicateWithCursor(whatsappSubDir: WhatsappSubDir): ScanFileResult{
        return localDataSource.scanDirectoryForDuplicateWithCursor(whatsappSubDir)
    }


}
