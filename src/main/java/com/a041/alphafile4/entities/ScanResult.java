/*
 * Carries the outcome of scanning a directory: whether it exists, and a list of WhatsappSubDir
 * entries that can be ordered by total size, largest first, with the status entry then moved to
 * the front. Calling sortDescendingOrder after setStatusAsFirst would put that entry back in size
 * order, so the sort must come first.
 */
package com.a041.alphafile4.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ScanResult implements Serializable {

    private boolean dirExist;
    private ArrayList<WhatsappSubDir> resultList;

    public ScanResult() {
        // Starts as true, so a result counts as found unless the scanner calls setDirExist(false).
        this.dirExist = true;
        this.resultList = new ArrayList<WhatsappSubDir>();
    }

    public boolean isDirExist() {
        return dirExist;
    }

    public void setDirExist(boolean dirExist) {
        this.dirExist = dirExist;
    }

    public ArrayList<WhatsappSubDir> getResultList() {
        return resultList;
    }

    public void setResultList(ArrayList<WhatsappSubDir> resultList) {
        this.resultList = resultList;
    }

    public void sortDescendingOrder() {
        Collections.sort(resultList, new Comparator<WhatsappSubDir>() {
            @Override
            public int compare(WhatsappSubDir o1, WhatsappSubDir o2) {
                if (o1.getFilesSize() < o2.getFilesSize())
                    return 1;
                else if (o1.getFilesSize() > o2.getFilesSize())
                    return -1;
                else if (o1.getFilesSize() == o2.getFilesSize())
                    return 0;
                else
                    return 1;
            }
        });
    }

    /**
     * The loop overwrites index on each match, so if several entries match, the last one is moved.
     * For [A, B, S, C] with S matching, the list becomes [S, A, B, C] and the others keep their
     * order; with no match the list is unchanged.
     */
    public void setStatusAsFirst() {
        int index = -1;
        for (int i = 0; i < resultList.size(); i++) {
            // type 6 marks the status directory
            if (WhatsappSubDir.STATUS == resultList.get(i).getType())
                index = i;
        }

        if (index != -1) {
            WhatsappSubDir tempItem = resultList.get(index);
            resultList.remove(index);
            resultList.add(0, tempItem);
        }
    }
}
