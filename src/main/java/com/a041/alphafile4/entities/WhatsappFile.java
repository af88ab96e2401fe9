package com.a041.alphafile4.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One file of a scan result. Before Android 10 filePath is its absolute path; from 10 on rootUri is
 * the document tree URI and docId its document id in that tree. A duplicate group keeps the paths
 * (before 10) or the FileUris (from 10) of all its files, and their number in duplicateCount (0
 * for a file that is not a group). Written with Java serialization, so fields stay Serializable.
 */
public class WhatsappFile implements Serializable {

    private String fileName;
    private String fileType;
    private String filePath;
    private long fileSize;
    private long lastModified;
    private int duplicateCount;
    private String mimeType;
    private String docId;
    private String rootUri;
    private String parentUri;
    private List<String> filepathList = new ArrayList<>();
    private List<FileUri> filepathListNewWhatsapp = new ArrayList<>();

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public int getDuplicateCount() {
        return duplicateCount;
    }

    public void setDuplicateCount(int duplicateCount) {
        this.duplicateCount = duplicateCount;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getRootUri() {
        return rootUri;
    }

    public void setRootUri(String rootUri) {
        this.rootUri = rootUri;
    }

    public String getParentUri() {
        return parentUri;
    }

    public void setParentUri(String parentUri) {
        this.parentUri = parentUri;
    }

    public List<String> getFilepathList() {
        return filepathList;
    }

    public void setFilepathList(List<String> filepathList) {
        this.filepathList = filepathList;
    }

    public List<FileUri> getFilepathListNewWhatsapp() {
        return filepathListNewWhatsapp;
    }

    public void setFilepathListNewWhatsapp(List<FileUri> filepathListNewWhatsapp) {
        this.filepathListNewWhatsapp = filepathListNewWhatsapp;
    }
}
