package com.a041.whatsfile.entities;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * deletedFiles starts empty, while listFiles stays null until set. Getters return the stored lists
 * themselves, not copies.
 */
public class DeleteFileResult implements Serializable {

    public ArrayList<String> listFiles;
    public ArrayList<String> deletedFiles = new ArrayList<>();

    public ArrayList<String> getDeletedFiles() {
        return deletedFiles;
    }

    public void setDeletedFiles(ArrayList<String> deletedFiles) {
        this.deletedFiles = deletedFiles;
    }

    public ArrayList<String> getListFiles() {
        return listFiles;
    }

    public void setListFiles(ArrayList<String> listFiles) {
        this.listFiles = listFiles;
    }
}
