/*
 * Serializable holder for a list of WhatsappSubDir entries; setList keeps the given list reference
 * itself, not a copy.
 */
package com.a041.whatsfile.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class WhatsappSubDirs implements Serializable {
    public ArrayList<WhatsappSubDir> list = new ArrayList<>();

    public WhatsappSubDirs() {
    }

    public ArrayList<WhatsappSubDir> getList() {
        return list;
    }

    public void setList(ArrayList<WhatsappSubDir> list) {
        this.list = list;
    }
}
