/*
 * Wraps the list of WhatsappFile entries produced by a scan and reorders it in place by file size
 * or last-modified time, ascending or descending. The constructor starts with an empty list, and
 * the setter can replace it. Each sort works on whatever list is current, so a caller already
 * holding the list from getResultList sees the new order.
 */
package com.a041.alphafile4.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ScanFileResult implements Serializable {

    /**
     * Must not be null when a sort method runs, since Collections.sort would then throw a
     * NullPointerException; only setResultList can make it null.
     */
    private ArrayList<WhatsappFile> resultList;

    public ScanFileResult() {
        resultList = new ArrayList<>();
    }

    public ArrayList<WhatsappFile> getResultList() {
        return resultList;
    }

    public void setResultList(ArrayList<WhatsappFile> resultList) {
        this.resultList = resultList;
    }

    /**
     * Returns 1 when the first file is smaller, so larger files come first: sizes 5, 20, 10 become
     * 20, 10, 5. Collections.sort is stable, so files of equal size keep their previous relative
     * order.
     */
    public void sortSizeDescendingOrder() {
        Collections.sort(resultList, new Comparator<WhatsappFile>() {
            @Override
            public int compare(WhatsappFile o1, WhatsappFile o2) {
                if (o1.getFileSize() < o2.getFileSize())
                    return 1;
                else if (o1.getFileSize() > o2.getFileSize())
                    return -1;
                else if (o1.getFileSize() == o2.getFileSize())
                    return 0;
                else
                    return 1;
            }
        });
    }

    public void sortSizeAscendingOrder() {
        Collections.sort(resultList, new Comparator<WhatsappFile>() {
            @Override
            public int compare(WhatsappFile o1, WhatsappFile o2) {
                if (o1.getFileSize() > o2.getFileSize()) return 1;
                else if (o1.getFileSize() < o2.getFileSize())
                    return -1;
                else if (o1.getFileSize() == o2.getFileSize())
                    return 0;
                else
                    return 1;
            }
        });
    }

    /**
     * Oldest first by getLastModified: times 300, 100, 200 become 100, 200, 300. Because the sort
     * is stable, calling this after a size sort leaves files with equal times in size order.
     */
    public void sortDateAscendingOrder() {
        Collections.sort(resultList, new Comparator<WhatsappFile>() {
            @Override
            public int compare(WhatsappFile o1, WhatsappFile o2) {
                if (o1.getLastModified() > o2.getLastModified())
                    return 1;
                else if (o1.getLastModified() < o2.getLastModified())
                    return -1;
                else if (o1.getLastModified() == o2.getLastModified())
                    return 0;
                else
                    return 1;
            }
        });
    }

    public void sortDateDescendingOrder() {
        Collections.sort(resultList, new Comparator<WhatsappFile>() {
            @Override
            public int compare(WhatsappFile o1, WhatsappFile o2) {
                if (o1.getLastModified() < o2.getLastModified())
                    return 1;
                else if (o1.getLastModified() > o2.getLastModified())
                    return -1;
                else if (o1.getLastModified() == o2.getLastModified())
                    return 0;
                else
                    return 1;
            }
        });
    }
}
