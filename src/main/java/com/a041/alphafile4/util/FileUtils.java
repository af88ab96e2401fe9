package com.a041.alphafile4.util;

import com.a041.alphafile4.entities.ScanFileResult;
import com.a041.alphafile4.entities.WhatsappFile;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Files and folders through java.io.File (the storage layout before Android 10). Folder walks go
 * into sub-folders and skip every file or folder whose name is in the excluded list.
 */
public class FileUtils {

    public static boolean isDir(String path) {
        return new File(path).isDirectory();
    }

    /**
     * Index 0 is the number of files and index 1 their total size in bytes.
     */
    public static long[] folderSizeAndCount(String path, String[] excludedList) {
        long[] countAndSize = new long[2];
        walk(new File(path), Arrays.asList(excludedList), countAndSize);
        return countAndSize;
    }

    public static int getFileCount(File directory, String[] excludedList) {
        return (int) folderSizeAndCount(directory.getPath(), excludedList)[0];
    }

    public static long folderSize(File directory, String[] excludedList) {
        return folderSizeAndCount(directory.getPath(), excludedList)[1];
    }

    private static void walk(File directory, List<String> excluded, long[] countAndSize) {
        File[] files = directory.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (excluded.contains(file.getName())) continue;
            if (file.isDirectory()) {
                walk(file, excluded, countAndSize);
            } else {
                countAndSize[0]++;
                countAndSize[1] += file.length();
            }
        }
    }

    /**
     * Every file under directory, sub-folders included; an excluded name (e.g. "Sent") is skipped
     * with all it holds.
     */
    public static ScanFileResult getFileListWithSubFolder(File directory, String[] excludedList) {
        ScanFileResult result = new ScanFileResult();
        addFiles(result, directory, Arrays.asList(excludedList));
        return result;
    }

    private static void addFiles(ScanFileResult result, File directory, List<String> excluded) {
        File[] files = directory.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (excluded.contains(file.getName())) continue;
            if (file.isDirectory()) {
                addFiles(result, file, excluded);
            } else {
                WhatsappFile oFile = new WhatsappFile();
                oFile.setFileName(file.getName());
                oFile.setFileType(getExtensionNoDot(file.getName()));
                oFile.setFilePath(file.getAbsolutePath());
                oFile.setFileSize(file.length());
                oFile.setLastModified(file.lastModified());
                oFile.setMimeType(VariousRoutines.getMimeType(file.getName()));
                result.getResultList().add(oFile);
            }
        }
    }

    /**
     * The extension with its dot, e.g. ".jpg"; "" when the name has no dot.
     */
    public static String getExtension(File file) {
        return VariousRoutines.getExtension(file.getName());
    }

    /**
     * The extension without its dot, e.g. "jpg"; "" when there is no dot, null for null.
     */
    public static String getExtensionNoDot(String name) {
        return VariousRoutines.getExtensionNoDot(name);
    }

    /**
     * The last segment of a path, e.g. "IMG-1.jpg" for "/a/b/IMG-1.jpg"; a bare name is returned
     * as it is.
     */
    public static String getNameWithExtension(String path) {
        return new File(path).getName();
    }

    public static String getNameWithExtension(File file) {
        return file.getName();
    }
}
