/*
 * Serializable holder for a list of WhatsappFile entries, with four methods that reorder it in
 * place by last-modified time or by file size. The list starts empty. getResultList hands out that
 * same list object, so a sort changes what earlier callers see. setResultList swaps in a caller's
 * list by reference.
 */
package com.a041.whatsfile.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ScanFileResult implements Serializable {

    private ArrayList<WhatsappFile> resultList;

    public ScanFileResult(){

        this.resultList = new ArrayList<>();

    }

    public ArrayList<WhatsappFile> getResultList() {
        return resultList;
    }

    /**
     * A null list stored here makes every sort method fail, since the sorts use the list without a
     * null check.
     */
    public void setResultList(ArrayList<WhatsappFile> resultList) {
        this.resultList = resultList;
    }

    /**
     * Collections.sort is stable, so files with equal times keep their relative order; times 300,
     * 100, 200 become 100, 200, 300.
     */
    public void sortDateAscendingOrder(){
        Collections.sort(resultList, new Comparator<WhatsappFile>() {
            @Override
            public int compare(WhatsappFile o1, WhatsappFile o2) {
                if(o1.getLastModified() > o2.getLastModified()){
                    return 1;
                }
                if(o1.getLastModified() < o2.getLastModified()){
                    return -1;
                }
                if(o1.getLastModified() == o2.getLastModified()){
                    return 0;
                }
                return 1;
            }
        });
    }

    /**
     * Same test reversed, so a larger time sorts first: 300, 100, 200 become 300, 200, 100, and
     * equal times stay in their original order.
     */
    public void sortDateDescendingOrder(){
        Collections.sort(resultList, new Comparator<WhatsappFile>() {
            @Override
            public int compare(WhatsappFile o1, WhatsappFile o2) {
                if(o1.getLastModified() < o2.getLastModified()){
                    return 1;
                }
                if(o1.getLastModified() > o2.getLastModified()){
                    return -1;
                }
                if(o1.getLastModified() == o2.getLastModified()){
                    return 0;
                }
                return 1;
            }
        });
    }

    /**
     * Orders by file size, smallest first; sizes 5, 9, 2 become 2, 5, 9.
     */
    public void sortSizeAscendingOrder(){
        Collections.sort(resultList, new Comparator<WhatsappFile>() {
            @Override
            public int compare(WhatsappFile o1, WhatsappFile o2) {
                if(o1.getFileSize() > o2.getFileSize()){
                    return 1;
                }
                if(o1.getFileSize() < o2.getFileSize()){
                    return -1;
                }
                if(o1.getFileSize() == o2.getFileSize()){
                    return 0;
                }
                return 1;
            }
        });
    }

    /**
     * Largest file first: sizes 5, 9, 2 become 9, 5, 2, with ties kept in their existing order.
     */
    public void sortSizeDescendingOrder(){
        Collections.sort(resultList, new Comparator<WhatsappFile>() {
            @Override
            public int compare(WhatsappFile o1, WhatsappFile o2) {
                if(o1.getFileSize() < o2.getFileSize()){
                    return 1;
                }
                if(o1.getFileSize() > o2.getFileSize()){
                    return -1;
                }
                if(o1.getFileSize() == o2.getFileSize()){
                    return 0;
                }
                return 1;
            }
        });
    }

}
