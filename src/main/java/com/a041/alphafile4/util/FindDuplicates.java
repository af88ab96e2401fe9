package com.a041.alphafile4.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds files of equal content: files are first grouped by size, and only files that share a size
 * are read and compared by their MD5 digest.
 */
public class FindDuplicates {

    /**
     * Fills filesList with "size_digest" -> absolute paths, for every file under directory
     * (sub-folders included, excluded names skipped) whose size another file has too. A key with
     * one path is a file that only shares its size.
     */
    public static void findDuplicateFilesWithExcludedList(Map<String, List<String>> filesList, File directory,
                                                          String[] excludedList) throws IOException, NoSuchAlgorithmException {
        Map<Long, List<File>> filesBySize = new HashMap<>();
        addFilesBySize(filesBySize, directory, Arrays.asList(excludedList));
        for (List<File> sameSize : filesBySize.values()) {
            if (sameSize.size() < 2) continue;
            for (File file : sameSize) {
                InputStream inputStream = new FileInputStream(file);
                String key = file.length() + "_" + makeHash(inputStream);
                List<String> paths = filesList.get(key);
                if (paths == null) {
                    paths = new ArrayList<>();
                    filesList.put(key, paths);
                }
                paths.add(file.getAbsolutePath());
            }
        }
    }

    private static void addFilesBySize(Map<Long, List<File>> filesBySize, File directory, List<String> excluded) {
        File[] files = directory.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (excluded.contains(file.getName())) continue;
            if (file.isDirectory()) {
                addFilesBySize(filesBySize, file, excluded);
            } else {
                List<File> sameSize = filesBySize.get(file.length());
                if (sameSize == null) {
                    sameSize = new ArrayList<>();
                    filesBySize.put(file.length(), sameSize);
                }
                sameSize.add(file);
            }
        }
    }

    /**
     * The MD5 digest of everything the stream holds, in hexadecimal; the stream is closed.
     */
    public static String makeHash(InputStream inputStream) throws IOException, NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        byte[] buffer = new byte[8192];
        try {
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                messageDigest.update(buffer, 0, length);
            }
        } finally {
            inputStream.close();
        }
        StringBuilder hash = new StringBuilder();
        for (byte b : messageDigest.digest()) {
            hash.append(String.format("%02x", b));
        }
        return hash.toString();
    }
}
