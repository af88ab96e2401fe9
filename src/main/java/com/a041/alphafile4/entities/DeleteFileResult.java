/*
 * Serializable result holder that pairs a list of FileUri entries with the strings recorded as
 * deleted.
 */
package com.a041.alphafile4.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class DeleteFileResult implements Serializable {

    /**
     * Starts null until setListFiles is called, unlike deletedFiles, which starts as an empty
     * list.
     */
    public ArrayList<FileUri> listFiles;
    public ArrayList<String> deletedFiles = new ArrayList<>();

    public ArrayList<String> getDeletedFiles() {
        return deletedFiles;
    }

    public void setDeletedFiles(ArrayList<String> deletedFiles) {
        this.deletedFiles = deletedFiles;
    }

    public ArrayList<FileUri> getListFiles() {
        return listFiles;
    }

    public void setListFiles(ArrayList<FileUri> listFiles) {
        this.listFiles = listFiles;
    }
}
