/*
 * Describes one media category folder: a directory string is matched to a numeric category plus
 * display flags, and the category is mapped back to a relative folder, a localized title, an event
 * name and an absolute path. Two parallel tables of folder names exist, a normal one and a
 * business one, and appType picks between them. setType(String, int) fills type and the flags but
 * not appType, so callers must also call setAppType before getFullPathDir2 resolves the same
 * table. The SAVED category is the exception: it has no fixed folder and resolves from the path
 * field under the DCIM directory.
 */
package com.a041.whatsfile.entities;

import android.content.Context;
import android.os.Environment;

import com.a041.alphafile2.R;

import app.core.base.utils.FileTypeUtils;

import java.io.File;
import java.io.Serializable;

public class WhatsappSubDir implements Serializable {

    /**
     * Category codes 0 to 11; getTitle(Context), getEventName, getDir and getDirWb all switch on
     * these, and any other value makes each of them return null.
     */
    public static final int DATABASE = 0;
    public static final int IMAGES = 1;
    public static final int VIDEOS = 2;
    public static final int AUDIOS = 3;
    public static final int VOICE_NOTE = 4;
    public static final int GIFS = 5;
    public static final int STATUS = 6;
    public static final int DOCUMENTS = 7;
    public static final int WALLPAPERS = 8;
    public static final int PROFILE_PICTURE = 9;
    public static final int SAVED = 10;
    public static final int STICKERS = 11;

    /**
     * One event name per category code, returned by getEventName.
     */
    private static final String OPEN_DATABASES = "OPEN_DATABASES";
    private static final String OPEN_IMAGES = "OPEN_IMAGES";
    private static final String OPEN_VIDEOS = "OPEN_VIDEOS";
    private static final String OPEN_AUDIOS = "OPEN_AUDIOS";
    private static final String OPEN_VOICE_NOTES = "OPEN_VOICE_NOTES";
    private static final String OPEN_GIFS = "OPEN_GIFS";
    private static final String OPEN_STATUS = "OPEN_STATUS";
    private static final String OPEN_DOCUMENTS = "OPEN_DOCUMENTS";
    private static final String OPEN_WALLPAPERS = "OPEN_WALLPAPERS";
    private static final String OPEN_PROFILE_PICTURE = "OPEN_PROFILE_PICTURE";
    private static final String OPEN_SAVED = "OPEN_SAVED";
    private static final String OPEN_STICKERS = "OPEN_STICKERS";

    private static final String LOG_TAG = WhatsappSubDir.class.getSimpleName();

    /**
     * Values for appType; getFullPathDir2 returns "" and setType(String, int) changes nothing for
     * any other value.
     */
    public static final int WHATSAPP_NORMAL = 0;
    public static final int WHATSAPP_BUSINESS = 1;

    /**
     * Business-table folders relative to the root from FileTypeUtils.getWhatsappRootPath, matched
     * ignoring case by setTypeWb; SAVED_DIR_DUMMY is only a marker that selects SAVED, whose
     * folder comes from path instead.
     */
    public static final String MEDIA_DIR_WB = "Media";
    public static final String IMAGES_DIR_WB = MEDIA_DIR_WB + File.separator + "WhatsApp Business Images";
    public static final String VIDEOS_DIR_WB = MEDIA_DIR_WB + File.separator + "WhatsApp Business Video";
    public static final String AUDIOS_DIR_WB = MEDIA_DIR_WB + File.separator + "WhatsApp Business Audio";
    public static final String VOICE_NOTE_DIR_WB = MEDIA_DIR_WB + File.separator + "WhatsApp Business Voice Notes";
    public static final String GIFS_DIR_WB = MEDIA_DIR_WB + File.separator + "WhatsApp Business Animated Gifs";
    public static final String STATUS_DIR_WB = MEDIA_DIR_WB + File.separator + ".Statuses";
    public static final String DOCUMENTS_DIR_WB = MEDIA_DIR_WB + File.separator + "WhatsApp Business Documents";
    public static final String WALLPAPERS_DIR_WB = MEDIA_DIR_WB + File.separator + "WallPaper";
    public static final String PROFILE_PICTURES_DIR_WB = MEDIA_DIR_WB + File.separator + "WhatsApp Business Profile Photos";
    public static final String STICKERS_DIR_WB = MEDIA_DIR_WB + File.separator + "WhatsApp Business Stickers";
    public static final String QUICK_REPLY_DIR_WB = MEDIA_DIR_WB + File.separator + "WhatsApp Business Quick Reply Attachments";
    public static final String DATABASE_DIR_WB = "Databases";
    public static final String SAVED_DIR_DUMMY = "SAVED_DIR_DUMMY";

    /**
     * Normal-table folders; since MEDIA_DIR equals MEDIA_DIR_WB, the status and wallpaper folders
     * are the same strings in both tables, as are the database folders.
     */
    public static final String MEDIA_DIR = "Media";
    public static final String IMAGES_DIR = MEDIA_DIR + File.separator + "WhatsApp Images";
    public static final String VIDEOS_DIR = MEDIA_DIR + File.separator + "WhatsApp Video";
    public static final String AUDIOS_DIR = MEDIA_DIR + File.separator + "WhatsApp Audio";
    public static final String VOICE_NOTE_DIR = MEDIA_DIR + File.separator + "WhatsApp Voice Notes";
    public static final String GIFS_DIR = MEDIA_DIR + File.separator + "WhatsApp Animated Gifs";
    public static final String STATUS_DIR = MEDIA_DIR + File.separator + ".Statuses";
    public static final String DOCUMENTS_DIR = MEDIA_DIR + File.separator + "WhatsApp Documents";
    public static final String WALLPAPERS_DIR = MEDIA_DIR + File.separator + "WallPaper";
    public static final String PROFILE_PICTURES_DIR = MEDIA_DIR + File.separator + "WhatsApp Profile Photos";
    public static final String STICKERS_DIR = MEDIA_DIR + File.separator + "WhatsApp Stickers";
    public static final String DATABASE_DIR = "Databases";
    public static final String SAVED_DIR = "SAVED_DIR_DUMMY";

    /**
     * Category code; default 0 means DATABASE until set.
     */
    private int type;
    private String title;
    private int filesNumber;
    private long filesSize;
    /**
     * singleActivity, displayType, whatsAppdir and scanAll are assigned together by
     * setType(String) or setTypeWb and otherwise keep Java defaults.
     */
    private boolean singleActivity;
    private int displayType;
    /**
     * Used for the absolute path whenever whatsAppdir is false, and as the folder returned for
     * SAVED by getDir and getDirWb.
     */
    private String path;
    private boolean whatsAppdir;
    private boolean scanAll;
    /**
     * Defaults to 0, which equals WHATSAPP_NORMAL.
     */
    private int appType;


    /**
     * The int size is widened into the long filesSize; the flag fields stay false or 0 until a
     * setType(String) call.
     */
    public WhatsappSubDir(int type, String title, int filesNumber, int size) {
        this.type = type;
        this.title = title;
        this.filesNumber = filesNumber;
        this.filesSize = size;
    }

    public WhatsappSubDir() {

    }

    /**
     * Ignores the stored title field and resolves a string resource from type instead; an unknown
     * type gives null.
     */
    public String getTitle(Context context) {
        String s =null;
        switch (type){
            case DATABASE: s = context.getResources().getString(R.string.databases); break;
            case IMAGES: s = context.getResources().getString(R.string.images); break;
            case VIDEOS: s = context.getResources().getString(R.string.videos); break;
            case AUDIOS: s = context.getResources().getString(R.string.audios); break;
            case VOICE_NOTE: s = context.getResources().getString(R.string.voice_messages);
                break;
            case GIFS: s = context.getResources().getString(R.string.gifs); break;
            case STATUS: s = context.getResources().getString(R.string.status); break;
            case DOCUMENTS: s = context.getResources().getString(R.string.documents); break;
            case WALLPAPERS: s = context.getResources().getString(R.string.wallpapers); break;
            case PROFILE_PICTURE: s = context.getResources().getString(R.string.profile_pictures);
                break;
            case SAVED: s = context.getResources().getString(R.string.saved); break;
            case STICKERS: s = context.getResources().getString(R.string.stickers); break;
        }
        return s;
    }
    public String getEventName() {
        String s =null;
        switch (type){
            case DATABASE: s = OPEN_DATABASES; break;
            case IMAGES: s = OPEN_IMAGES; break;
            case VIDEOS: s = OPEN_VIDEOS; break;
            case AUDIOS: s = OPEN_AUDIOS; break;
            case VOICE_NOTE: s = OPEN_VOICE_NOTES; break;
            case GIFS: s = OPEN_GIFS; break;
            case STATUS: s = OPEN_STATUS; break;
            case DOCUMENTS: s = OPEN_DOCUMENTS; break;
            case WALLPAPERS: s = OPEN_WALLPAPERS; break;
            case PROFILE_PICTURE: s = OPEN_PROFILE_PICTURE; break;
            case SAVED: s = OPEN_SAVED; break;
            case STICKERS: s = OPEN_STICKERS; break;
        }
        return s;
    }
    /**
     * Normal-table path: when whatsAppdir is true the root string and getDir() are joined with no
     * separator added here, so the result relies on the root ending in one. Otherwise getDir() is
     * discarded and path goes under DCIM, e.g. path "MyFolder" gives "<external
     * storage>/DCIM/MyFolder".
     */
    public String getFullPathDir(){
        String d = this.getDir();
        if (whatsAppdir) {
            d =  FileTypeUtils.getWhatsappRootPath(this.appType) + d;
        }else {
            // A null path here yields a string ending in "null", since concatenation does not
            // reject it.
            d = path;
            d = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator  +d ;
        }
        return d;
    }
    /**
     * Same as getFullPathDir but reads the business table through getDirWb; only reached through
     * getFullPathDir2.
     */
    private String getFullPathDirWb(){
        String d = this.getDirWb();
        if (whatsAppdir) {
            d = FileTypeUtils.getWhatsappRootPath(this.appType) + d;
        }else {
            d = path;
            d = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator  +d ;
        }
        return d;
    }
    /**
     * Picks the table from appType, e.g. appType 1 with type IMAGES gives the root followed by
     * "Media/WhatsApp Business Images"; an unrecognized appType returns an empty string, not null.
     */
    public String getFullPathDir2(){
        if (this.appType==WHATSAPP_NORMAL) return getFullPathDir();
        if (this.appType==WHATSAPP_BUSINESS) return getFullPathDirWb();
        return "";
    }

    // displayType: 0 = list, 2 = grid
    private void setTypeWb(String dir) {
        // The checks are separate ifs without else, but the constants differ even ignoring case,
        // so at most one matches; an unmatched dir leaves every field as it was. Image-like
        // folders get grid display, while databases, audio, voice notes, documents and saved get
        // list display.
        if (DATABASE_DIR_WB.equalsIgnoreCase(dir)) {
            this.type = DATABASE;
            // Databases are the only list-type entry that opens in a single activity without
            // scanning everything.
            this.displayType =0;
            this.singleActivity =true;
            this.whatsAppdir=true;
            this.scanAll =false;
        }
        if (IMAGES_DIR_WB.equalsIgnoreCase(dir)) {
            this.type = IMAGES;
            this.displayType =2;
            this.singleActivity =false;
            this.whatsAppdir=true;
            this.scanAll =false;
        }
        if (VIDEOS_DIR_WB.equalsIgnoreCase(dir)) {
            this.type = VIDEOS;
            this.displayType = 2;
            this.singleActivity =false;
            this.whatsAppdir=true;
            this.scanAll =false;
        }
        if (AUDIOS_DIR_WB.equalsIgnoreCase(dir)) {
            this.type = AUDIOS;
            this.displayType = 0;
            this.singleActivity =false;
            this.whatsAppdir=true;
            this.scanAll =false;
        }
        // Voice notes set scanAll true, unlike the plain audio folder which uses the same list
        // display.
        if (VOICE_NOTE_DIR_WB.equalsIgnoreCase(dir)) {
            this.type = VOICE_NOTE;
            this.displayType = 0;
            this.singleActivity =true;
            this.whatsAppdir=true;
            this.scanAll =true;
        }
        if (GIFS_DIR_WB.equalsIgnoreCase(dir)) {
            this.type = GIFS;
            this.displayType = 2;
            this.singleActivity =false;
            this.whatsAppdir=true;
            this.scanAll =false;
        }
        if (STATUS_DIR_WB.equalsIgnoreCase(dir)) {
            this.type = STATUS;
            this.displayType = 2;
            this.singleActivity =true;
            this.whatsAppdir=true;
            this.scanAll =true;
        }
        if (DOCUMENTS_DIR_WB.equalsIgnoreCase(dir)) {
            this.type = DOCUMENTS;
            this.displayType = 0;
            this.singleActivity =false;
            this.whatsAppdir=true;
            this.scanAll =false;
        }
        if (WALLPAPERS_DIR_WB.equalsIgnoreCase(dir)) {
            this.type = WALLPAPERS;
            this.displayType = 2;
            this.singleActivity =true;
            this.whatsAppdir=true;
            this.scanAll =true;
        }
        if (PROFILE_PICTURES_DIR_WB.equalsIgnoreCase(dir)) {
            this.type = PROFILE_PICTURE;
            this.displayType = 2;
            this.singleActivity =true;
            this.whatsAppdir=true;
            this.scanAll =true;
        }
        // SAVED is the only category with whatsAppdir false, which sends getFullPathDir2 to the
        // path field under DCIM.
        if (SAVED_DIR_DUMMY.equalsIgnoreCase(dir)) {
            this.type = SAVED;
            this.displayType = 0;
            this.singleActivity =true;
            this.whatsAppdir=false;
            this.scanAll =true;
        }
        if (STICKERS_DIR_WB.equalsIgnoreCase(dir)) {
            this.type = STICKERS;
            this.displayType = 2;
            this.singleActivity =true;
            this.whatsAppdir=true;
            this.scanAll =true;
        }
    }
    /**
     * Routes to the normal or business matcher; appType is not stored here, so a mismatch with
     * setAppType makes getFullPathDir2 build the path from the other table.
     */
    public void setType(String dirs, int whatsappType) {
        if(whatsappType==WHATSAPP_NORMAL)setType(dirs);
        if(whatsappType==WHATSAPP_BUSINESS) setTypeWb(dirs);

    }

    /**
     * Input must use File.separator inside media folders, e.g. "Media/WhatsApp Images" on Android,
     * because the constants are built with it; matching ignores case only. Flag values mirror
     * setTypeWb case for case.
     */
    public void setType(String dir) {
        if (DATABASE_DIR.equalsIgnoreCase(dir)) {
            this.type = DATABASE;
            this.displayType =0;
            this.singleActivity =true;
            this.whatsAppdir=true;
            this.scanAll =false;
        }
        if (IMAGES_DIR.equalsIgnoreCase(dir)) {
            this.type = IMAGES;
            this.displayType =2;
            this.singleActivity =false;
            this.whatsAppdir=true;
            this.scanAll =false;
        }
        if (VIDEOS_DIR.equalsIgnoreCase(dir)) {
            this.type = VIDEOS;
            this.displayType = 2;
            this.singleActivity =false;
            this.whatsAppdir=true;
            this.scanAll =false;
        }
        if (AUDIOS_DIR.equalsIgnoreCase(dir)) {
            this.type = AUDIOS;
            this.displayType = 0;
            this.singleActivity =false;
            this.whatsAppdir=true;
            this.scanAll =false;
        }
        if (VOICE_NOTE_DIR.equalsIgnoreCase(dir)) {
            this.type = VOICE_NOTE;
            this.displayType = 0;
            this.singleActivity =true;
            this.whatsAppdir=true;
            this.scanAll =true;
        }
        if (GIFS_DIR.equalsIgnoreCase(dir)) {
            this.type = GIFS;
            this.displayType = 2;
            this.singleActivity =false;
            this.whatsAppdir=true;
            this.scanAll =false;
        }
        if (STATUS_DIR.equalsIgnoreCase(dir)) {
            this.type = STATUS;
            this.displayType = 2;
            this.singleActivity =true;
            this.whatsAppdir=true;
            this.scanAll =true;
        }
        if (DOCUMENTS_DIR.equalsIgnoreCase(dir)) {
            this.type = DOCUMENTS;
            this.displayType = 0;
            this.singleActivity =false;
            this.whatsAppdir=true;
            this.scanAll =false;
        }
        if (WALLPAPERS_DIR.equalsIgnoreCase(dir)) {
            this.type = WALLPAPERS;
            this.displayType = 2;
            this.singleActivity =true;
            this.whatsAppdir=true;
            this.scanAll =true;
        }
        if (PROFILE_PICTURES_DIR.equalsIgnoreCase(dir)) {
            this.type = PROFILE_PICTURE;
            this.displayType = 2;
            this.singleActivity =true;
            this.whatsAppdir=true;
            this.scanAll =true;
        }
        // SAVED_DIR holds the same text as SAVED_DIR_DUMMY, so both tables accept the same marker.
        if (SAVED_DIR.equalsIgnoreCase(dir)) {
            this.type = SAVED;
            this.displayType = 0;
            this.singleActivity =true;
            this.whatsAppdir=false;
            this.scanAll =true;
        }
        if (STICKERS_DIR.equalsIgnoreCase(dir)) {
            this.type = STICKERS;
            this.displayType = 2;
            this.singleActivity =true;
            this.whatsAppdir=true;
            this.scanAll =true;
        }
    }
    /**
     * Inverse of setType(String) for the normal table; SAVED returns path, which is null if never
     * set, and an unknown type returns null.
     */
    public String getDir(){
        String s =null;
        switch (type){
            case DATABASE: s = DATABASE_DIR; break;
            case IMAGES: s = IMAGES_DIR; break;
            case VIDEOS: s = VIDEOS_DIR; break;
            case AUDIOS: s = AUDIOS_DIR; break;
            case VOICE_NOTE: s = VOICE_NOTE_DIR;
                break;
            case GIFS: s = GIFS_DIR; break;
            case STATUS: s = STATUS_DIR; break;
            case DOCUMENTS: s = DOCUMENTS_DIR; break;
            case WALLPAPERS: s = WALLPAPERS_DIR; break;
            case PROFILE_PICTURE: s = PROFILE_PICTURES_DIR;
                break;
            case SAVED: s = path; break;
            case STICKERS: s = STICKERS_DIR; break;
        }
        return s;
    }
    /**
     * Business-table counterpart of getDir, with the same SAVED and unknown-type behaviour.
     */
    public String getDirWb(){
        String s =null;
        switch (type){
            case DATABASE: s = DATABASE_DIR_WB; break;
            case IMAGES: s = IMAGES_DIR_WB; break;
            case VIDEOS: s = VIDEOS_DIR_WB; break;
            case AUDIOS: s = AUDIOS_DIR_WB; break;
            case VOICE_NOTE: s = VOICE_NOTE_DIR_WB;
                break;
            case GIFS: s = GIFS_DIR_WB; break;
            case STATUS: s = STATUS_DIR_WB; break;
            case DOCUMENTS: s = DOCUMENTS_DIR_WB; break;
            case WALLPAPERS: s = WALLPAPERS_DIR_WB; break;
            case PROFILE_PICTURE: s = PROFILE_PICTURES_DIR_WB;
                break;
            case SAVED: s = path; break;
            case STICKERS: s = STICKERS_DIR_WB; break;
        }
        return s;
    }


    public int getType() {
        return type;
    }

    /**
     * Changes only the code; displayType, singleActivity, whatsAppdir and scanAll keep their old
     * values unless set separately.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored field, which can differ from the localized text of getTitle(Context).
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFilesNumber() {
        return filesNumber;
    }

    public void setFilesNumber(int filesNumber) {
        this.filesNumber = filesNumber;
    }

    public long getFilesSize() {
        return filesSize;
    }

    public void setFilesSize(long filesSize) {
        this.filesSize = filesSize;
    }

    public boolean isSingleActivity() {
        return singleActivity;
    }

    public void setSingleActivity(boolean singleActivity) {
        this.singleActivity = singleActivity;
    }

    /**
     * 0 means list and 2 means grid, as assigned by the setType matchers.
     */
    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isWhatsAppdir() {
        return whatsAppdir;
    }

    public void setWhatsAppdir(boolean whatsAppdir) {
        this.whatsAppdir = whatsAppdir;
    }

    public boolean isScanAll() {
        return scanAll;
    }

    public void setScanAll(boolean scanAll) {
        this.scanAll = scanAll;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }
}
