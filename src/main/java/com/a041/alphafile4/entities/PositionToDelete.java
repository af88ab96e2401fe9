/*
 * Serializable holder for one delete target, with a position, a file string, a filename and a
 * document id, each read and written through its own accessor pair.
 */
package com.a041.alphafile4.entities;

import java.io.Serializable;

/**
 * Pairs a position with a file string. Until set, position is 0 and file is null.
 */
public class PositionToDelete implements Serializable {

    private int position;
    private String file;
    /**
     * filename and docId also start null, and nothing here keeps them consistent with file.
     */
    private String filename;
    private String docId;

    public int getPosition() {
        return position;
    }

    /**
     * No range check, so a negative position is stored as given.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

}
