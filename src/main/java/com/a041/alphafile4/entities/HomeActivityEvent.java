/*
 * A mutable carrier of data that a poster fills with setters before handing it on. eventName is
 * the only field that says what the event means; each of the other fields holds a value only if
 * the poster set it. EventForReceived extends this class with no members of its own. No setter
 * checks its argument, so nulls and any numbers are accepted.
 */
package com.a041.alphafile4.entities;

import java.util.ArrayList;

/**
 * What a home-screen view model posts: the event name and the result it carries, or only the
 * running / loading / task-in-progress state. Fields that an event does not set keep their
 * defaults (false, 0, null).
 */
public class HomeActivityEvent {

    /**
     * A plain String; nothing here limits it to a set of known names, and a mistyped name still
     * compiles.
     */
    private String eventName;
    private int filterType;
    private boolean scanRunning;
    private ScanResult scanResult;
    /**
     * The count is an int while the size is a long, so a size above Integer.MAX_VALUE fits where
     * the count would overflow.
     */
    private int totalFiles;
    private long totalSize;
    private ScanFileResult scanFileResult;
    /**
     * The setter stores the list reference it is given without copying, so later changes to that
     * list are seen by anyone reading this event.
     */
    private ArrayList<FileUri> mediaList;
    private DeleteFileResult deleteFileResult;
    private CheckWhatsappDir checkWhatsappDir;
    /**
     * The loading and task-in-progress flags are set apart, so both can be true at once.
     */
    private boolean showLoadingIndicator;
    private boolean showTaskInProgressDialog;
    private int messageCode;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public boolean getScanRunning() {
        return scanRunning;
    }

    public void setScanRunning(boolean scanRunning) {
        this.scanRunning = scanRunning;
    }

    public ScanResult getScanResult() {
        return scanResult;
    }

    public void setScanResult(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    public int getTotalFiles() {
        return totalFiles;
    }

    public void setTotalFiles(int totalFiles) {
        this.totalFiles = totalFiles;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public ScanFileResult getScanFileResult() {
        return scanFileResult;
    }

    public void setScanFileResult(ScanFileResult scanFileResult) {
        this.scanFileResult = scanFileResult;
    }

    public ArrayList<FileUri> getMediaList() {
        return mediaList;
    }

    public void setMediaList(ArrayList<FileUri> mediaList) {
        this.mediaList = mediaList;
    }

    public DeleteFileResult getDeleteFileResult() {
        return deleteFileResult;
    }

    public void setDeleteFileResult(DeleteFileResult deleteFileResult) {
        this.deleteFileResult = deleteFileResult;
    }

    public CheckWhatsappDir getCheckWhatsappDir() {
        return checkWhatsappDir;
    }

    public void setCheckWhatsappDir(CheckWhatsappDir checkWhatsappDir) {
        this.checkWhatsappDir = checkWhatsappDir;
    }

    public boolean getShowLoadingIndicator() {
        return showLoadingIndicator;
    }

    public void setShowLoadingIndicator(boolean showLoadingIndicator) {
        this.showLoadingIndicator = showLoadingIndicator;
    }

    public boolean getShowTaskInProgressDialog() {
        return showTaskInProgressDialog;
    }

    public void setShowTaskInProgressDialog(boolean showTaskInProgressDialog) {
        this.showTaskInProgressDialog = showTaskInProgressDialog;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }
}
