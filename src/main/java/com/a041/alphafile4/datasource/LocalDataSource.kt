/*
 * Scans, lists, copies, moves and deletes media files in two ways: through a Storage Access
 * Framework tree whose URI is read from EncryptedPrefRepository (the "WithCursor" methods,
 * deleteFile and moveFile), and through plain java.io.File paths (the "OldWhatsapp" methods). Each
 * public method is a suspend function that does its work inside withContext(Dispatchers.IO) and
 * returns a result object (ScanResult, ScanFileResult, DeleteFileResult, a list or null). The
 * tree-based methods build child locations by appending path segments both to the selected tree
 * URI string and to the document ID that getTreeDocumentId derives from it, and they pass the pair
 * on together. So selectedDirectory must hold a tree URI before any of them runs, and moveFile
 * writes the save-folder URI back into the repository for later calls to reuse.
 */
package com.a041.alphafile4.datasource

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import com.a041.alphafile4.R
import com.a041.alphafile4.entities.AppEvent
import com.a041.alphafile4.entities.CheckWhatsappDir
import com.a041.alphafile4.entities.DeleteFileResult
import com.a041.alphafile4.entities.FileUri
import com.a041.alphafile4.entities.ScanFileResult
import com.a041.alphafile4.entities.ScanResult
import com.a041.alphafile4.entities.WhatsappFile
import com.a041.alphafile4.entities.WhatsappSubDir
import com.a041.alphafile4.homeactivity.DirectoryType
import com.a041.alphafile4.util.FileUtils
import com.a041.alphafile4.util.FileUtilsWithCursor
import com.a041.alphafile4.util.FindDuplicates
import com.a041.alphafile4.util.VariousRoutines
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocalDataSource(val context: Context) {
    private val LOG_TAG = LocalDataSource::class.simpleName
    /**
     * Supplies selectedDirectory, the tree root used by every tree-based scan, and
     * directoryForSave, the cached save-folder URI that moveFile reads and writes.
     */
    var encryptedPrefRepository: EncryptedPrefRepository =
        EncryptedPrefRepository(context)

    /**
     * Reports which of the two package trees exist under a tree root and returns both flags
     * together with the root URI, so the caller can offer only the variants that are present.
     */
    suspend fun checkIfWhatsappExist(baseUri:String):CheckWhatsappDir{
        return withContext(Dispatchers.IO) {
            // getTreeDocumentId decodes the tree segment, so a root ending in
            // tree/primary%3AAndroid%2Fmedia gives "primary:Android/media" and a WhatsApp docId of
            // "primary:Android/media/com.whatsapp/WhatsApp".
            val documentId= DocumentsContract.getTreeDocumentId(baseUri.toUri())
            val waBaseUri=baseUri+"/com.whatsapp/WhatsApp"
            val waDocId=documentId+"/com.whatsapp/WhatsApp"
            val wbBaseUri=baseUri+"/com.whatsapp.w4b/WhatsApp"
            val wbDocId=documentId+"/com.whatsapp.w4b/WhatsApp"
            // The two checks are independent, so their order does not change the result.
            val isWbExist=FileUtilsWithCursor.checkURIResource(context, wbBaseUri.toUri(), wbDocId)
            val isWaExist=FileUtilsWithCursor.checkURIResource(context, waBaseUri.toUri(), waDocId)
            CheckWhatsappDir(isWbExist,isWaExist,baseUri.toUri())
        }
    }

    /**
     * Builds one WhatsappSubDir per media folder of the chosen app, plus one entry for the save
     * folder. When the app root is missing it returns isDirExist false and an empty list.
     */
    suspend fun scanDirectoriesWithCursor(appType:Int):ScanResult {
        return  withContext(Dispatchers.IO){
            // Read on each call, so a directory picked after construction is used on the next
            // scan.
            val baseUri=encryptedPrefRepository.selectedDirectory
            val documentId=DocumentsContract.getTreeDocumentId(baseUri.toUri())
            var mainDirPath=""
            var docId=""
            var dirList=WhatsappSubDir.ALL_MEDIA_DIR_LIST_WN
            // Chooses the root path, document ID and folder list together. Any appType other than
            // the two constants leaves the path and ID empty and keeps the normal folder list.
            when(appType){
                WhatsappSubDir.WHATSAPP_NORMAL ->{
                    mainDirPath="$baseUri/com.whatsapp/WhatsApp"
                    docId=documentId+"/com.whatsapp/WhatsApp"
                    dirList=WhatsappSubDir.ALL_MEDIA_DIR_LIST_WN
                }
                WhatsappSubDir.WHATSAPP_BUSINESS ->{
                    mainDirPath="$baseUri/com.whatsapp.w4b/WhatsApp"
                    dirList=WhatsappSubDir.ALL_MEDIA_DIR_LIST_WB
                    docId=documentId+"/com.whatsapp.w4b/WhatsApp"
                }

            }
            val oResult=ScanResult()
            val isDirExist=FileUtilsWithCursor.checkURIResource(context,
                mainDirPath.toUri(),
                docId)
            oResult.isDirExist=isDirExist
            // Files with these names are passed as exclusions to the size and count helper.
            val EXCLUDED_LIST= arrayOf(".nomedia")
            if(isDirExist){
                for(dirName in dirList){
                    val pathOfDir = "$mainDirPath/$dirName"
                    val dirUri = pathOfDir.toUri()
                    val oSubDir=WhatsappSubDir()
                    oSubDir.setAppType(appType)
                    oSubDir.setType(dirName,appType)
                    oSubDir.setDirPath(pathOfDir)
                    // Mirrors the URI path in the document ID, so "Media" under the example root
                    // becomes "primary:Android/media/com.whatsapp/WhatsApp/Media".
                    val dirDocId= "$docId/$dirName"
                    oSubDir.setDocId(dirDocId)
                    // Element 0 of the returned array is read as the total size and element 1 as
                    // the file count.
                    try {
                        val size_and_Count = FileUtilsWithCursor.getFolderSizeAndCount(dirUri,EXCLUDED_LIST,context, dirDocId)
                        oSubDir.setFilesNumber(size_and_Count[1].toInt())
                        oSubDir.setFilesSize(size_and_Count[0])
                    } catch (e: Exception) {
                        e.printStackTrace()
                        oSubDir.setFilesNumber(0)
                        oSubDir.setFilesSize(0)
                    }
                    oResult.resultList.add(oSubDir)
                }
                // The save folder hangs off the tree root rather than the app root, so both app
                // types report the same folder. It is added only when the app root exists.
                val pathOfDir = "$baseUri/com.a041.alphafile"
                val dirUri = pathOfDir.toUri()
                val oSubDir=WhatsappSubDir()
                // The save-folder entry is marked with SAVED_DIR_DUMMY and flagged as not an app
                // folder, which keeps it apart from the media folders.
                oSubDir.setType(WhatsappSubDir.SAVED_DIR_DUMMY)
                oSubDir.setWhatsAppdir(false)
                oSubDir.setAppType(appType)
                oSubDir.setDirPath(pathOfDir)
                val dirDocId= "$documentId/com.a041.alphafile"
                oSubDir.setDocId(dirDocId)
                try {
                    val size_and_Count = FileUtilsWithCursor.getFolderSizeAndCount(dirUri,EXCLUDED_LIST,context, dirDocId)
                    oSubDir.setFilesNumber(size_and_Count[1].toInt())
                    oSubDir.setFilesSize(size_and_Count[0])
                } catch (e: Exception) {
                    e.printStackTrace()
                    oSubDir.setFilesNumber(0)
                    oSubDir.setFilesSize(0)
                }
                oResult.resultList.add(oSubDir)
            }
            oResult
        }
    }

    /**
     * File-path counterpart of scanDirectoriesWithCursor. Here every folder entry and the save
     * entry are added even when the root is missing; isDirExist is only reported.
     */
    suspend fun scanDirectoriesOldWhatsapp(appType:Int):ScanResult{
       return withContext(Dispatchers.IO){
            val oResult=ScanResult()
            // Folder names are appended to this path with no separator added here.
            var dirPath=VariousRoutines.getWhatsappDir(appType)
            var dirList=WhatsappSubDir.ALL_MEDIA_DIR_LIST_WN
            when(appType){
                WhatsappSubDir.WHATSAPP_NORMAL -> dirList=WhatsappSubDir.ALL_MEDIA_DIR_LIST_WN
                WhatsappSubDir.WHATSAPP_BUSINESS -> dirList=WhatsappSubDir.ALL_MEDIA_DIR_LIST_WB
            }

            val isDirExist=FileUtils.isDir(dirPath)
            oResult.isDirExist=isDirExist
            var noMediaFilesList= arrayOf(".nomedia")
            for(i in dirList){
                val oSubDir=WhatsappSubDir()
                oSubDir.setAppType(appType)
                oSubDir.setType(i,appType)

                try {
                    val whatssAppdirPath=dirPath + i
                    // From this helper's array, element 0 is taken as the count and element 1 as
                    // the size.
                    val size_and_Count=FileUtils.folderSizeAndCount(whatssAppdirPath,noMediaFilesList)
                    val counts=size_and_Count[0]
                    val size= size_and_Count[1]
                    oSubDir.setFilesNumber(counts.toInt())
                    oSubDir.setFilesSize(size)

                } catch (e: Exception) {
                    e.printStackTrace()
                    oSubDir.setFilesNumber(0)
                    oSubDir.setFilesSize(0)

                }
                oResult.resultList.add(oSubDir)
            }
            val soSubDir=WhatsappSubDir()
            soSubDir.setType(WhatsappSubDir.SAVED_DIR_DUMMY)
            soSubDir.setWhatsAppdir(false)
            // The save entry's location is taken from fullPathDir after this name is set, not from
            // dirPath.
            soSubDir.setPath("WhatsFile")

            try {

                val folderObject = File(soSubDir.fullPathDir)
                val folder_counts=FileUtils.getFileCount(folderObject,noMediaFilesList)

                val folder_size = FileUtils.folderSize(folderObject,noMediaFilesList)

                soSubDir.setFilesNumber(folder_counts)
                soSubDir.setFilesSize(folder_size)

            } catch (e: Exception) {
                e.printStackTrace()
                soSubDir.setFilesNumber(0)
                soSubDir.setFilesSize(0)

            }
            oResult.resultList.add(soSubDir)


            // Sorting runs after the save entry is added, so it is ranked by size along with the
            // media folders before the first entry is marked.
            oResult.sortDescendingOrder()//from Biggest to smallest
            oResult.setStatusAsFirst()//show check mark in first directory
            oResult
        }
    }
    /**
     * Lists the files of one folder through the tree. For the SENT filter, "/sent" is appended to
     * both the URI and the document ID so the pair stays matched.
     */
    suspend fun scanDirectoryWithCursor(whatsappSubDir: WhatsappSubDir): ScanFileResult {
        return withContext(Dispatchers.IO){
            val noMediaFilesList= arrayOf(".nomedia")
            var seletctedDirectory=whatsappSubDir.dirPath
            var docId=whatsappSubDir.docId
            val filterType = whatsappSubDir.filterType

            if(filterType==DirectoryType.SENT.ordinal){//sent files
                seletctedDirectory+="/sent"
                docId+="/sent"
            }
            val filesURI=seletctedDirectory.toUri()
            try {
                // The last argument is the negation of isSingleActivity.
                FileUtilsWithCursor.getFolderFileList(filesURI,
                    noMediaFilesList,
                    context,
                    docId,
                    !whatsappSubDir.isSingleActivity)
            } catch (e: Exception) {
                // Any failure, including a missing folder, yields an empty ScanFileResult instead
                // of an exception.
                ScanFileResult()
            }
        }

    }

    /**
     * File-path listing with no try block, so errors from the helper reach the caller.
     */
    suspend fun scanDirectoryOldWhatsapp(whatsappSubDir: WhatsappSubDir): ScanFileResult {
        return withContext(Dispatchers.IO){
            // By default a subfolder named "Sent" is excluded from the listing. The SENT filter
            // drops that exclusion and descends into "/sent" instead.
            var noMediaFilesList= arrayOf(".nomedia", "Sent")
            var seletctedDirectory=whatsappSubDir.fullPathDir2
            val filterType = whatsappSubDir.filterType
            if(filterType==DirectoryType.SENT.ordinal){
                noMediaFilesList= arrayOf(".nomedia")
                seletctedDirectory+="/sent"
            }
            val files = File(seletctedDirectory)
            FileUtils.getFileListWithSubFolder(files,noMediaFilesList)

        }

    }

    /**
     * Writes the whole list with Java serialization to the private app file "MEDIA_LIST_FILE",
     * replacing what was there before. getMediaListToFile reads it back, so FileUri must stay
     * Serializable and compatible between the two.
     */
    suspend fun saveMediaListToFile(listFile:ArrayList<FileUri>) {
        withContext(Dispatchers.IO){
            var fout: FileOutputStream? =null
            try {
                // MODE_PRIVATE truncates the existing file, so only the latest list is kept.
                fout=context.openFileOutput("MEDIA_LIST_FILE", Context.MODE_PRIVATE)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            try {
                val oos = ObjectOutputStream(fout)
                oos.writeObject(listFile)
                oos.reset()
                oos.close()
                fout!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                fout?.close()
            }
        }

    }

    /**
     * Returns null when the file is absent or cannot be read, and also when the stored classes no
     * longer match. Callers must handle null.
     */
    suspend fun getMediaListToFile(): ArrayList<FileUri>? {

        return withContext(Dispatchers.IO) {
            var fin: FileInputStream? = null
            var oFileUriList: ArrayList<FileUri>? = null
            try {
                fin = context.openFileInput("MEDIA_LIST_FILE")
                val ois = ObjectInputStream(fin)
                // The cast is unchecked: element types are not verified here.
                oFileUriList = ois.readObject() as ArrayList<FileUri>
                ois.close()
                fin.close()

            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } finally {
                fin?.close()
            }
            oFileUriList
        }
    }
    /**
     * Deletes each entry through DocumentsContract, building its URI with
     * buildChildDocumentsUriUsingTree from the entry's filepath and docId.
     */
    suspend fun deleteFile(listFile:ArrayList<FileUri>):DeleteFileResult{
        return withContext(Dispatchers.IO) {
            val deletedFileList = DeleteFileResult()
            for (oFileUri in listFile) {
                val filepath = oFileUri.filepath
                val srcUri = DocumentsContract.buildChildDocumentsUriUsingTree(Uri.parse(filepath), oFileUri.docId)
                try {
                    val result = DocumentsContract.deleteDocument(context.contentResolver, srcUri)
                    // Only confirmed deletions are recorded, so the caller can compare
                    // deletedFiles with the input to find failures.
                    if (result) {
                        deletedFileList.deletedFiles.add(oFileUri.filepath)
                    }

                }
                catch (e: Exception) {
                    // One failing file is reported and skipped; the loop goes on with the rest.
                    AppEvent.recordException(e)

                }
            }
            deletedFileList
        }
    }

    /**
     * File.delete signals failure by returning false, so failed files are simply left out of
     * deletedFiles. A null filepath throws at the !! and ends the whole call.
     */
    suspend fun deleteFileOldWhatsapp(listFile:ArrayList<FileUri>):DeleteFileResult{
        return withContext(Dispatchers.IO) {
            val deletedFileList = DeleteFileResult()
            for (oFileUri in listFile) {
                val path=oFileUri.filepath
                val file=File(path!!)
                val isDeleted=file.delete()
                if(isDeleted){
                    deletedFileList.deletedFiles.add(oFileUri.filepath)
                }


            }
            deletedFileList
        }
    }
    /**
     * Delegates to the LocalDataSourceJava singleton, keyed by directoryType, and only moves the
     * call onto the IO dispatcher.
     */
    suspend fun saveScanFileResultToFile(scanFileResult: ScanFileResult,directoryType:Int){
        return withContext(Dispatchers.IO){
            LocalDataSourceJava.getInstance(context).saveScanFileResultToFile(scanFileResult, directoryType)
        }

    }
    suspend fun getScanFileResultFromFile(directoryType:Int):ScanFileResult?{
        return withContext(Dispatchers.IO){
         LocalDataSourceJava.getInstance(context).getScanFileResultFromFile(directoryType)
        }

    }
    /**
     * Copies each file into a folder under DCIM named by the old_app_name string, in 1 KB chunks,
     * and removes the source unless keepCopy is set.
     */
    suspend fun moveFileOldWhatsapp(listFile: ArrayList<FileUri>, keepCopy:Boolean): DeleteFileResult {
        return withContext(Dispatchers.IO){
            val deleteFileResult=DeleteFileResult()
            val destFolderPath=dcimPath + File.separator + context.resources.getString(R.string.old_app_name)
            val destFolder = File(destFolderPath)
            // mkdir's result is not checked. If the folder is still missing, opening the output
            // fails with FileNotFoundException, which the per-file catch handles.
            if (!destFolder.exists()) {
                destFolder.mkdir()
            }
            try {
                for (oFileUri in listFile) {
                    // Set on every iteration to the same list. The net effect is that listFiles
                    // equals the input whenever the input is non-empty.
                    deleteFileResult.listFiles = listFile
                    val filepath = oFileUri.filepath
                    val sourceFile = File(filepath!!)
                    val sourceFileName=sourceFile.name
                    // The destination is named after the source file only, so a file of the same
                    // name already there is truncated and overwritten.
                    val destFile = File(destFolder, sourceFileName)
                    var inStream: FileInputStream? = null
                    var outStream: FileOutputStream? = null
                    try {

                        inStream = FileInputStream(sourceFile)
                        outStream = FileOutputStream(destFile)
                        val buffer = ByteArray(1024)
                        var length: Int = inStream.read(buffer)
                        while (length != -1) {
                            outStream.write(buffer, 0, length)
                            length = inStream.read(buffer)
                        }
                        inStream.close()
                        outStream.flush()
                        outStream.close()
                        // The result of delete is not checked, so with keepCopy false a source
                        // that cannot be removed still counts as moved.
                        if(!keepCopy){
                            sourceFile.delete()
                        }
                        // Reached only after a full copy, so a file that failed mid-copy is left
                        // out of the result.
                        deleteFileResult.deletedFiles.add(oFileUri.filepath!!)

                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } finally {
                        inStream?.close()
                        outStream?.close()
                    }



                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            deleteFileResult
        }

    }
    /**
     * Tree-based move. It first resolves the save folder, creating it under the tree root if
     * needed, then copies each file into it through ContentResolver streams.
     */
    suspend fun moveFile(listFile: ArrayList<FileUri>, keepCopy:Boolean): DeleteFileResult {
        return withContext(Dispatchers.IO) {
            val deleteFileResult = DeleteFileResult()
            /**
             * alphafile folder pick
             */
            val seletctedDirectory=encryptedPrefRepository.selectedDirectory

            // The same decoded ID scheme as checkIfWhatsappExist. For example,
            // "primary:Android/media" becomes "primary:Android/media/com.a041.alphafile" for the
            // save folder.
            val documentId=DocumentsContract.getTreeDocumentId(seletctedDirectory.toUri())
            val saveBaseUri="$seletctedDirectory/com.a041.alphafile"
            val saveDocId="$documentId/com.a041.alphafile"
            val isSaveDir=FileUtilsWithCursor.checkURIResource(context, saveBaseUri.toUri(),saveDocId)
            val pickeddir: Uri
            // A fresh folder's URI comes from createDirectory, and its string is stored in
            // directoryForSave for reuse by later calls.
            if(!isSaveDir){//Create directory
                val tree: DocumentFile? =DocumentFile.fromTreeUri(context,seletctedDirectory.toUri())
                val newUri = tree!!.createDirectory("com.a041.alphafile")
                encryptedPrefRepository.directoryForSave = newUri!!.uri.toString()
                pickeddir = encryptedPrefRepository.directoryForSave.toUri()

            }else{
                //get directory from shared pref
                if(encryptedPrefRepository.directoryForSave.isEmpty()
                ){
                    // When the folder exists but no URI is cached, one is built from the path and
                    // ID and then cached.
                    pickeddir =DocumentsContract.buildChildDocumentsUriUsingTree(saveBaseUri.toUri(),saveDocId)
                    encryptedPrefRepository.directoryForSave = pickeddir.toString()
                }else{
                    val preferenceURI=encryptedPrefRepository.directoryForSave
                    pickeddir=preferenceURI.toUri()
                }
                DocumentFile.fromTreeUri(context, pickeddir)
            }

            // createDocument and the !! checks on mime and filename sit outside the per-file try.
            // A failure there ends the whole call instead of skipping one file.
            for (oFileUri in listFile) {
                deleteFileResult.listFiles = listFile
                // The entry's mime type and file name decide the new document's type and display
                // name in the save folder.
                val outDocFile =  DocumentsContract.createDocument(context.contentResolver,pickeddir,oFileUri.mime!!
                    , oFileUri.filename!!)
                val srcUri = DocumentsContract.buildChildDocumentsUriUsingTree(Uri.parse(oFileUri.filepath), oFileUri.docId)
                var outputStream: OutputStream? = null
                var inputStream: InputStream? = null
                try {
                    outputStream = context.contentResolver.openOutputStream(outDocFile!!)

                    inputStream = context.contentResolver.openInputStream(srcUri)
                    val buffer = ByteArray(1024)
                    var length: Int = inputStream!!.read(buffer)
                    while (length != -1) {
                        outputStream!!.write(buffer, 0, length)
                        length = inputStream.read(buffer)
                    }
                    inputStream.close()
                    outputStream!!.flush()
                    outputStream.close()
                    // With keepCopy false the source is deleted only after the copy has been
                    // flushed and closed, so a failed copy never loses the original.
                    if(!keepCopy){
                        DocumentsContract.deleteDocument(context.contentResolver, srcUri)
                    }

                    // Records the source path whether the file was copied or moved.
                    deleteFileResult.deletedFiles.add(oFileUri.filepath!!)

                } catch (e: Exception) {
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                } finally {
                    inputStream?.close()
                    outputStream?.close()
                }

            }
            deleteFileResult
        }
    }

    /**
     * The path is built from the external storage root and ends with a separator.
     */
    private val dcimPath: String
        get() = Environment.getExternalStorageDirectory().toString() + File.separator +
                Environment.DIRECTORY_DCIM + File.separator

    /**
     * Groups files under a folder that the finder places under the same key. Each group with more
     * than one path becomes a single WhatsappFile that describes its first path.
     */
    suspend fun scanDirectoryForDuplicateOldWhatsapp(whatsappSubDir: WhatsappSubDir): ScanFileResult {
        return withContext(Dispatchers.IO){
            val noMediaFilesList= arrayOf(".nomedia")
            val seletctedDirectory=whatsappSubDir.fullPathDir2
            val files=File(seletctedDirectory)
            // The finder fills this map in place. If it throws, the entries added so far are still
            // turned into results.
            val hashMapList: MutableMap<String, MutableList<String>> = HashMap()
            try{
                FindDuplicates.findDuplicateFilesWithExcludedList(hashMapList, files, noMediaFilesList)
            } catch(e:Exception){
                e.printStackTrace()
            }
            val oResult=ScanFileResult()
            for (values in hashMapList.values) {
                // Single-entry groups are not duplicates and are skipped. For example, three
                // matching paths give a duplicate count of 3 and a path list of three.
                if (values.size > 1) {
                    val oFile=WhatsappFile()
                    val file=File(values[0])
                    oFile.fileName=FileUtils.getNameWithExtension(file)
                    oFile.setFileType(FileUtils.getExtension(file))
                    oFile.setMimeType(VariousRoutines.getMimeType(FileUtils.getNameWithExtension(
                        file)))
                    oFile.filePath=file.absolutePath
                    oFile.fileSize = VariousRoutines.totalFilesLength(values)
                    oFile.setLastModified(file.lastModified())
                    oFile.setDuplicateCount(values.size)
                    oFile.setFilepathList(values)
                    oResult.resultList.add(oFile)
                }
            }
            oResult
        }
    }
    /**
     * Tree-based duplicate scan. It uses the same "/sent" pairing as scanDirectoryWithCursor but
     * has no try block, so errors from the finder reach the caller.
     */
    suspend fun scanDirectoryForDuplicateWithCursor(whatsappSubDir: WhatsappSubDir): ScanFileResult {
        return withContext(Dispatchers.IO){
            val noMediaFilesList= arrayOf(".nomedia")
            var seletctedDirectory=whatsappSubDir.dirPath
            var docId=whatsappSubDir.docId
            val filterType = whatsappSubDir.filterType
            if(filterType==DirectoryType.SENT.ordinal){
                seletctedDirectory+="/sent"
                docId+="/sent"

            }
            val filesURI=seletctedDirectory.toUri()

            val hashMapList =FileUtilsWithCursor.findDuplicateFilesWithExcludedList(filesURI, noMediaFilesList,context, docId)
            val oResult=ScanFileResult()
            for (values in hashMapList.values) {
                if (values.size > 1) {
                    val oFile=WhatsappFile()
                    val OLocalFileUri=values[0]
                    oFile.fileName=OLocalFileUri.filename
                    oFile.setFileType(VariousRoutines.getExtensionNoDot(OLocalFileUri.filename))
                    oFile.filePath=OLocalFileUri.filepath
                    oFile.fileSize = VariousRoutines.totalFilesLength2(values)
                    oFile.setLastModified(OLocalFileUri.lastModified)
                    oFile.setDuplicateCount(values.size)
                    // docId, rootUri, parentUri and mimeType are copied from the first entry, so
                    // the result carries the same tree fields that deleteFile and moveFile read
                    // from a FileUri.
                    oFile.setFilepathListNewWhatsapp(values)
                    //for new whatsapp
                    oFile.docId=OLocalFileUri.docId
                    oFile.rootUri=OLocalFileUri.rootUri
                    oFile.parentUri=OLocalFileUri.parentUri
                    oFile.mimeType=OLocalFileUri.mimeType
                    oResult.resultList.add(oFile)
                }
            }
            oResult

        }
    }


}
