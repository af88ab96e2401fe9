/*
 * Serializable holder for a list of WhatsappSubDir entries and a flag saying whether the scanned
 * directory exists. To end with the status entry on top, call sortDescendingOrder before
 * setStatusAsFirst, because sorting afterwards places that entry by size again.
 */
package com.a041.whatsfile.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ScanResult implements Serializable {

    private boolean dirExist;
    private ArrayList<WhatsappSubDir> resultList;

    public ScanResult(){

        // Defaults to true, so a result reports an existing directory unless setDirExist(false) is
        // called.
        dirExist = true;
        this.resultList = new ArrayList<>();

    }

    public ArrayList<WhatsappSubDir> getResultList() {
        return resultList;
    }

    public boolean isDirExist() {
        return dirExist;
    }

    public void setDirExist(boolean dirExist) {
        this.dirExist = dirExist;
    }

    public void setResultList(ArrayList<WhatsappSubDir> resultList) {
        this.resultList = resultList;
    }


    public void sortDescendingOrder(){
        Collections.sort(resultList, new Comparator<WhatsappSubDir>() {
            @Override
            public int compare(WhatsappSubDir o1, WhatsappSubDir o2) {

                if(o1.getFilesSize() < o2.getFilesSize()){
                    return 1;
                }
                if(o1.getFilesSize() > o2.getFilesSize()){
                    return -1;
                }
                if(o1.getFilesSize()== o2.getFilesSize()){
                    return 0;
                }
                return 1;
            }
        });
    }

    /**
     * The loop has no break, so with several status entries only the last one is moved; types A,
     * STATUS, B become STATUS, A, B. Here remove takes an int index, so it removes by position.
     */
    public void setStatusAsFirst(){

        int statusIndex = -1;

        for (int i=0;i<this.resultList.size();i++){
            if(WhatsappSubDir.STATUS == this.resultList.get(i).getType()){
                statusIndex = i;
            }
        }

        if(statusIndex!=-1){
            WhatsappSubDir statusItem = this.resultList.get(statusIndex);
            this.resultList.remove(statusIndex);
            this.resultList.add(0,statusItem);
        }

    }

}
