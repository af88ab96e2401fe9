/*
 * Gives the rest of the app one access point for stored data by forwarding every call unchanged to
 * a LocalDataSourceJava. It adds no caching, checks or conversion, so null returns, default values
 * and file choices behave exactly as they do in the data source. A single shared instance is
 * created on first use and keeps the first data source passed to it.
 */
package com.a041.alphafile4.datasource;

import com.a041.alphafile4.entities.FileUri;
import com.a041.alphafile4.entities.ScanFileResult;
import com.google.gson.internal.$Gson$Preconditions;

import java.util.ArrayList;
import java.util.Date;

public class RepositoryJava {

    private static final String LOG_TAG = "Repository";

    /**
     * Set on the first getInstance2 call. A data source passed on later calls is ignored.
     */
    private static RepositoryJava INSTANCE2 = null;
    private LocalDataSourceJava mLocalDataSource;

    public static RepositoryJava getInstance2(LocalDataSourceJava localDataSource) {
        if (INSTANCE2 == null)
            INSTANCE2 = new RepositoryJava(localDataSource);
        return INSTANCE2;
    }

    /**
     * Public, so separate instances can still be created alongside the shared one.
     */
    public RepositoryJava(LocalDataSourceJava localJavaSource) {
        // Throws NullPointerException here on a null data source, instead of at the first
        // forwarded call.
        mLocalDataSource = $Gson$Preconditions.checkNotNull(localJavaSource);
    }

    public ArrayList<FileUri> getMediaListFromFile() {
        return mLocalDataSource.getMediaListFromFile();
    }

    public void saveMediaListToFile(ArrayList<FileUri> mediaList) {
        mLocalDataSource.saveMediaListToFile(mediaList);
    }

    public String getStringFromPreference(String key, String valueKey,
                                          String defaultvalue) {
        return mLocalDataSource.getStringFromPreference(key, valueKey, defaultvalue);
    }

    /**
     * typeList picks the file: 1 and 3 have their own files, and any other value uses a shared
     * default file.
     */
    public ScanFileResult getScanFileResultFromFile(int typeList) {
        return mLocalDataSource.getScanFileResultFromFile(typeList);
    }

    public void saveScanFileResultToFile(ScanFileResult mlist, int typeList) {
        mLocalDataSource.saveScanFileResultToFile(mlist, typeList);
    }

    public void saveListFileToFile(ArrayList<FileUri> mediaList) {
        mLocalDataSource.saveListFileToFile(mediaList);
    }

    public ArrayList<FileUri> getListFileFromFile() {
        return mLocalDataSource.getListFileFromFile();
    }

    public void saveMlistFileToFile(ScanFileResult mlist) {
        mLocalDataSource.saveMlistFileToFile(mlist);
    }

    public ScanFileResult getMlistFileFromFile() {
        return mLocalDataSource.getMlistFileFromFile();
    }

    public void setStringOnPreference(String key, String valueKey, String value) {
        mLocalDataSource.setStringOnPreference(key, valueKey, value);
    }

    public void saveNoAdsModeSettings(Date currentDate, int duration) {
        mLocalDataSource.saveNoAdsModeSettings(currentDate, duration);
    }

    /**
     * 0 means no duration has been saved.
     */
    public int getNoAdsDuration() {
        return mLocalDataSource.getNoAdsDuration();
    }

    public long getLongFromPreference(String key, String valueKey, long defaultValue) {
        return mLocalDataSource.getLongFromPreference(key, valueKey, defaultValue);
    }

    public void setLongOnPreference(String key, String valueKey, long value) {
        mLocalDataSource.setLongOnPreference(key, valueKey, value);
    }

    public boolean getBooleanFromPreference(String key, String valueKey, boolean defaultValue) {
        return mLocalDataSource.getBooleanFromPreference(key, valueKey, defaultValue);
    }

    public void setBooleanOnPreference(String key, String valueKey, boolean value) {
        mLocalDataSource.setBooleanOnPreference(key, valueKey, value);
    }
}
