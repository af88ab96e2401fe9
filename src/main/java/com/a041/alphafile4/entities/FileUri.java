package com.a041.alphafile4.entities;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.Serializable;

/**
 * One file, as lists hand it between screens. From Android 10 on, filepath holds the document tree
 * URI and docId the file's document id in it; before 10, filepath is the file's absolute path.
 * Written with Java serialization, so every field stays Serializable (URIs are kept as strings).
 */
public class FileUri implements Serializable {

    private String filepath;
    private String filename;
    private String docId;
    private String parentUri;
    private String rootUri;
    private String mime;
    private String mimeType;
    private long lastModified;
    private long size;

    /**
     * The URI to read the file with: from Android 10 the document URI, before 10 a file URI.
     */
    public Uri getFileUri(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return DocumentsContract.buildDocumentUriUsingTree(Uri.parse(filepath), docId);
        }
        return Uri.fromFile(new File(filepath));
    }

    /**
     * The content URI to hand to another app: from Android 10 the document URI, before 10 a
     * FileProvider URI (the authority is declared in the manifest).
     */
    public Uri getFileUriForSharing(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return DocumentsContract.buildDocumentUriUsingTree(Uri.parse(filepath), docId);
        }
        return FileProvider.getUriForFile(context, "com.a041.alphafile2.fileprovider", new File(filepath));
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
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

    public String getParentUri() {
        return parentUri;
    }

    public void setParentUri(String parentUri) {
        this.parentUri = parentUri;
    }

    public String getRootUri() {
        return rootUri;
    }

    public void setRootUri(String rootUri) {
        this.rootUri = rootUri;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
