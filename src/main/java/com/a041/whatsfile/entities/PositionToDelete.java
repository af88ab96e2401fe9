package com.a041.whatsfile.entities;

import java.io.Serializable;

/**
 * Pairs a position with a file string. Until set, position is 0 and file is null.
 */
public class PositionToDelete implements Serializable {

    private int position;
    private String file;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

}
