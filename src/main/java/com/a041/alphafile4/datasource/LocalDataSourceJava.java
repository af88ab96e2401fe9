/*
 * Stores app data on the device in two ways: Java-serialized objects in private internal files,
 * and single values in named SharedPreferences. Each file-backed save has a matching read that
 * uses the same file name, so only that read sees what the save wrote. Reads return null when the
 * file is missing or cannot be deserialized. Preference getters and setters take the preferences
 * file name as key and the entry name as valueKey. One instance is created on first use and
 * shared, and it keeps the context it was first given.
 */
package com.a041.alphafile4.datasource;

import android.content.Context;
import android.content.SharedPreferences;

import com.a041.alphafile4.entities.FileUri;
import com.a041.alphafile4.entities.ScanFileResult;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;

class LocalDataSourceJava {
    /**
     * Created on the first getInstance call. Later calls return it unchanged and ignore their
     * context argument.
     */
    private static LocalDataSourceJava INSTANCE;
    /**
     * Used for every file and preferences access and kept for as long as the instance lives.
     */
    private Context mContext;

    public static LocalDataSourceJava getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new LocalDataSourceJava(context);
        }
        return INSTANCE;
    }

    /**
     * Public, so code can also create separate instances that bypass the shared one. These use the
     * same files and preferences because the names are fixed.
     */
    public LocalDataSourceJava(Context context) {
        mContext = context;
    }

    /**
     * Read ArrayList<FileUri> from File
     * READ ObjectStream
     */
    public ArrayList<FileUri> getMediaListFromFile() {
        FileInputStream streamforReading = null;

        try {
            // A missing file, such as before the first save, gives null rather than an empty list,
            // so callers must handle null.
            streamforReading = mContext.openFileInput("MEDIA_LIST_FILE");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        try (FileInputStream in = streamforReading; ObjectInputStream ois = new ObjectInputStream(in)) {
            // Only the ArrayList type is checked at runtime, not the element type. A list of other
            // objects is returned as is and fails only when an element is used as a FileUri.
            ArrayList<FileUri> resultList = (ArrayList<FileUri>) ois.readObject();
            ois.close();
            streamforReading.close();
            return resultList;

        } catch (IOException | ClassNotFoundException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public void saveMediaListToFile(ArrayList<FileUri> mediaList) {

        FileOutputStream streamforWriting = null;

        try {
            // MODE_PRIVATE replaces any existing file content, so each save overwrites the
            // previous list rather than appending to it.
            streamforWriting = mContext.openFileOutput("MEDIA_LIST_FILE",
                    Context.MODE_PRIVATE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try (FileOutputStream out = streamforWriting; ObjectOutputStream oos = new ObjectOutputStream(out)) {
            // The list and every object it reaches are written, so FileUri and everything it
            // references must be Serializable. Otherwise an IOException is logged and the file is
            // left without a complete list.
            oos.writeObject(mediaList);
            oos.reset();
            oos.close();
            streamforWriting.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public String getStringFromPreference(String key, String valueKey,
                                          String defaultvalue) {
        // key names the preferences file and valueKey the entry in it. A missing entry gives
        // defaultvalue.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(
                key, Context.MODE_PRIVATE);
        return sharedPreferences.getString(valueKey, defaultvalue);
    }

    public void saveScanFileResultToFile(ScanFileResult mlist, int typeList) {

        FileOutputStream streamForWriting = null;
        String filename = "SCAN_FILE_FILENAME";
        // 1: sent list, 3: duplicate list
        switch (typeList) {
            case 1:
                filename = "SCAN_FILE_FILENAME_SENT";
                break;
            case 3:
                filename = "SCAN_FILE_FILENAME_DUP";
                break;
        }
        try {
            streamForWriting = mContext.openFileOutput(filename,
                    Context.MODE_PRIVATE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try (FileOutputStream out = streamForWriting; ObjectOutputStream oos = new ObjectOutputStream(out)) {
            oos.writeObject(mlist);
            oos.reset();
            oos.close();
            streamForWriting.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public ScanFileResult getScanFileResultFromFile(int typeList) {

        FileInputStream streamForReading = null;
        String filename = "SCAN_FILE_FILENAME";
        // 1: sent list, 3: duplicate list
        switch (typeList) {
            case 1:
                filename = "SCAN_FILE_FILENAME_SENT";
                break;
            case 3:
                filename = "SCAN_FILE_FILENAME_DUP";
                break;
        }
        try {
            streamForReading = mContext.openFileInput(filename);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        try (FileInputStream in = streamForReading; ObjectInputStream ois = new ObjectInputStream(in)) {
            // A file holding a different type fails this cast with ClassCastException, which the
            // catches below do not handle.
            ScanFileResult resultList = (ScanFileResult) ois.readObject();
            ois.close();
            streamForReading.close();
            return resultList;

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void saveListFileToFile(ArrayList<FileUri> mediaList) {
        FileOutputStream streamforWriting = null;

        try {
            // LIST_FILE_RESULT is separate from MEDIA_LIST_FILE, so the two lists are stored and
            // overwritten independently.
            streamforWriting = mContext.openFileOutput("LIST_FILE_RESULT",
                    Context.MODE_PRIVATE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try (FileOutputStream out = streamforWriting; ObjectOutputStream oos = new ObjectOutputStream(out)) {
            oos.writeObject(mediaList);
            oos.reset();
            oos.close();
            streamforWriting.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public ArrayList<FileUri> getListFileFromFile() {
        FileInputStream streamforReading = null;

        try {
            streamforReading = mContext.openFileInput("LIST_FILE_RESULT");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        try (FileInputStream in = streamforReading; ObjectInputStream ois = new ObjectInputStream(in)) {
            ArrayList<FileUri> resultList = (ArrayList<FileUri>) ois.readObject();
            ois.close();
            streamforReading.close();
            return resultList;

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void saveMlistFileToFile(ScanFileResult mlist) {

        FileOutputStream streamforWriting = null;

        try {
            // SCAN_FILE_RESULT is a different file from the typeList-based SCAN_FILE_FILENAME
            // files, so saving here replaces none of them.
            streamforWriting = mContext.openFileOutput("SCAN_FILE_RESULT",
                    Context.MODE_PRIVATE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try (FileOutputStream out = streamforWriting; ObjectOutputStream oos = new ObjectOutputStream(out)) {
            oos.writeObject(mlist);
            oos.reset();
            oos.close();
            streamforWriting.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public ScanFileResult getMlistFileFromFile() {
        FileInputStream streamforReading = null;
        try {
            streamforReading = mContext.openFileInput("SCAN_FILE_RESULT");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        try (FileInputStream in = streamforReading; ObjectInputStream ois = new ObjectInputStream(in)) {
            ScanFileResult resultList = (ScanFileResult) ois.readObject();
            ois.close();
            streamforReading.close();
            return resultList;
        } catch (IOException | ClassNotFoundException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public void setStringOnPreference(String key, String valueKey, String value) {

        SharedPreferences sharedPreferences = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(valueKey, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this already sees the new value.
        editor.apply();
    }

    /**
     * Saves the start date and the duration of the No Ads Mode.
     * @param currentDate, start date of the No Ads Mode.
     * @param duration, duration in hours
     */
    public void saveNoAdsModeSettings(Date currentDate, int duration) {

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("PREF_NO_ADS_SETTINGS", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stored as milliseconds since the epoch, so it can be read back with
        // getLongFromPreference using the same preferences and entry names.
        editor.putLong("PREF_NO_ADS_BEGIN_DATE", currentDate.getTime());
        editor.putInt("PREF_NO_ADS_HOURS", duration);

        editor.apply();
    }

    /**
     * gives the No Ads Mode duration from SharedPreference
     * @return (int) duration in hours
     */
    public int getNoAdsDuration( ) {

        SharedPreferences sharedPreferences2 = mContext.getSharedPreferences("PREF_NO_ADS_SETTINGS", Context.MODE_PRIVATE);
        // Gives 0 when no duration has ever been saved.
        int i = sharedPreferences2.getInt("PREF_NO_ADS_HOURS", 0);
        return i;
    }

    public long getLongFromPreference(String key, String valueKey, long defaultValue) {

        SharedPreferences sharedPreferences = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        // Reading an entry that was stored with another type, such as a String under valueKey,
        // throws ClassCastException.
        return sharedPreferences.getLong(valueKey, defaultValue);
    }

    public void setLongOnPreference(String key, String valueKey, long value) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(valueKey, value);
        editor.apply();
    }

    public boolean getBooleanFromPreference(String key, String valueKey, boolean defaultValue) {

        SharedPreferences sharedPreferences = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        // defaultValue is returned only when the entry is absent.
        return sharedPreferences.getBoolean(valueKey, defaultValue);
    }

    public void setBooleanOnPreference(String key, String valueKey, boolean value) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(valueKey, value);
        editor.apply();
    }


}
