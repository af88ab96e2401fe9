/*
 * Describes one WhatsApp or WhatsApp Business media subfolder as a serializable value object for
 * lists and screens. A caller sets the app type and then calls setType with a folder string from
 * one of the folder constants, which fills in the numeric type code and the display,
 * single-activity, app-folder and scan flags. Later calls derive everything else from that type
 * code: the relative folder, the absolute path, an event name and a localized title. The app type
 * must be set before any full path is asked for, because it chooses both the folder name table and
 * the base folder.
 */
package com.a041.alphafile4.entities;

import android.content.Context;
import android.os.Environment;

import com.a041.alphafile4.R;
import com.a041.alphafile4.util.VariousRoutines;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Every field is a primitive or a String, so an instance can be serialized as a whole; no Context
 * is kept, and getTitle(Context) takes one per call.
 */
public class WhatsappSubDir implements Serializable {
	private static final String LOG_TAG = "WhatsappSubDir";

	/**
	 * Folder paths relative to the app's own WhatsApp folder, built with File.separator. setType
	 * matches against these strings and getDir returns them.
	 */
	public static final String IMAGES_DIR 		= "Media" + File.separator + "WhatsApp Images";
	public static final String AUDIOS_DIR 		= "Media" + File.separator + "WhatsApp Audio";
	public static final String VIDEOS_DIR 		= "Media" + File.separator + "WhatsApp Video";
	public static final String VOICE_NOTE_DIR 	= "Media" + File.separator + "WhatsApp Voice Notes";
	public static final String GIFS_DIR 		= "Media" + File.separator + "WhatsApp Animated Gifs";
	public static final String STATUS_DIR       = "Media" + File.separator + ".Statuses";
	public static final String DOCUMENTS_DIR    = "Media" + File.separator + "WhatsApp Documents";
	public static final String WALLPAPERS_DIR   = "Media" + File.separator + "WallPaper";
	public static final String PROFILE_PICTURES_DIR = "Media" + File.separator + "WhatsApp Profile Photos";
	public static final String STICKERS_DIR 	= "Media" + File.separator + "WhatsApp Stickers";

	/**
	 * Business-app folder names, looked up by setTypeWb and getDirWb. The status and wallpaper
	 * strings are identical to the normal-app ones, so those two folders resolve the same way in
	 * both tables.
	 */
	public static final String IMAGES_DIR_WB 		= "Media" + File.separator + "WhatsApp Business Images";
	public static final String AUDIOS_DIR_WB 		= "Media" + File.separator + "WhatsApp Business Audio";
	public static final String VIDEOS_DIR_WB 		= "Media" + File.separator + "WhatsApp Business Video";
	public static final String VOICE_NOTE_DIR_WB 	= "Media" + File.separator + "WhatsApp Business Voice Notes";
	public static final String GIFS_DIR_WB 			= "Media" + File.separator + "WhatsApp Business Animated Gifs";
	public static final String STATUS_DIR_WB       	= "Media" + File.separator + ".Statuses";
	public static final String DOCUMENTS_DIR_WB    	= "Media" + File.separator + "WhatsApp Business Documents";
	public static final String WALLPAPERS_DIR_WB   	= "Media" + File.separator + "WallPaper";
	public static final String PROFILE_PICTURES_DIR_WB = "Media" + File.separator + "WhatsApp Business Profile Photos";
	public static final String STICKERS_DIR_WB 		= "Media" + File.separator + "WhatsApp Business Stickers";
	public static final String QUICK_REPLY_DIR_WB 	= "Media" + File.separator + "WhatsApp Business Quick Reply Attachments";

	/**
	 * Both apps use the same database and media folder names, and the type tables use
	 * DATABASE_DIR_WB for both.
	 */
	public final static String DATABASE_DIR = "Databases";
	public final static String MEDIA_DIR = "Media";
	public final static String DATABASE_DIR_WB = "Databases";
	public final static String MEDIA_DIR_WB = "Media";

	/**
	 * Possible values for titre; titre starts as VIEW_MODEL_SINGLE.
	 */
	public final static String VIEW_MODEL_SENT = "SENT";
	public final static String VIEW_MODEL_RECEIVED = "RECEIVED";
	public final static String VIEW_MODEL_SINGLE = "SINGLE";
	public final static String VIEW_MODEL_DUPLICATE = "DUPLICATE";

	/**
	 * Both constants hold the same marker string, and it names no folder on disk. setType maps it
	 * to SAVED with whatsAppdir false, so the real location comes from path under DCIM.
	 */
	public final static String SAVED_DIR = "SAVED_DIR_DUMMY";
	public final static String SAVED_DIR_DUMMY = "SAVED_DIR_DUMMY";

	/**
	 * Eleven folders per app, starting with the database folder, each matched by setType or
	 * setTypeWb. SAVED is not included. These are static, mutable lists that every caller shares.
	 */
	public static final ArrayList<String> ALL_MEDIA_DIR_LIST_WN = new ArrayList<>(Arrays.asList(DATABASE_DIR_WB, VIDEOS_DIR, IMAGES_DIR, AUDIOS_DIR, DOCUMENTS_DIR, GIFS_DIR, VOICE_NOTE_DIR, PROFILE_PICTURES_DIR, WALLPAPERS_DIR, STATUS_DIR, STICKERS_DIR));
	public static final ArrayList<String> ALL_MEDIA_DIR_LIST_WB = new ArrayList<>(Arrays.asList(DATABASE_DIR_WB, VIDEOS_DIR_WB, IMAGES_DIR_WB, AUDIOS_DIR_WB, DOCUMENTS_DIR_WB, GIFS_DIR_WB, VOICE_NOTE_DIR_WB, PROFILE_PICTURES_DIR_WB, WALLPAPERS_DIR_WB, STATUS_DIR_WB, STICKERS_DIR_WB));

	private String titre = VIEW_MODEL_SINGLE;

	/**
	 * Type codes from 0 to 11. The switches in getDir, getDirWb, getEventName and
	 * getTitle(Context) key on these values, and any other value makes those methods return null.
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
	 * Starts at 2 and changes only through setRecyclerType.
	 */
	private int recyclerType = 2;

	/**
	 * Set by setType or setType(int). It is the single key from which the folder, event name and
	 * localized title are derived.
	 */
	private int type;
	private String title;
	private int filesNumber;
	private long filesSize;
	/**
	 * setType always assigns 2 for visual media (images, videos, gifs, status, wallpapers, profile
	 * pictures, stickers) and 0 for the rest.
	 */
	private int displayType; // type d'affichage dans l'activité unique
	private boolean singleActivity;
	private boolean whatsAppdir; // si true, préfixe le repertoire avec le repertoire WhatsApp de appType. Si false, chemin sous DCIM.
	/**
	 * setType sets this true for voice notes, status, wallpapers, profile pictures, saved and
	 * stickers, and false for the others.
	 */
	private boolean scanAll;
	/**
	 * Used in two places: it is the relative folder that getDir and getDirWb return for SAVED, and
	 * it is the folder under DCIM when whatsAppdir is false.
	 */
	private String path;
	/**
	 * Read by setType(String, int) and getFullPathDir2 to pick the name table, and passed to
	 * VariousRoutines.getWhatsappDir as the base folder selector.
	 */
	private int appType; // 0 = whatsApp normal, 1 = whatsApp business
	private String docId;
	private String dirPath;

	public static final int WHATSAPP_NORMAL = 0;
	public static final int WHATSAPP_BUSINESS = 1;

	private static final String OPEN_IMAGES = "OPEN_IMAGES";
	private static final String OPEN_VIDEOS = "OPEN_VIDEOS";
	private static final String OPEN_AUDIOS = "OPEN_AUDIOS";
	private static final String OPEN_DATABASES = "OPEN_DATABASES";
	private static final String OPEN_VOICE_NOTES = "OPEN_VOICE_NOTES";
	private static final String OPEN_GIFS = "OPEN_GIFS";
	private static final String OPEN_STATUS = "OPEN_STATUS";
	private static final String OPEN_DOCUMENTS = "OPEN_DOCUMENTS";
	private static final String OPEN_WALLPAPERS = "OPEN_WALLPAPERS";
	private static final String OPEN_PROFILE_PICTURE = "OPEN_PROFILE_PICTURE";
	private static final String OPEN_SAVED = "OPEN_SAVED";
	private static final String OPEN_STICKERS = "OPEN_STICKERS";

	/**
	 * Starts at 0 and is only stored and returned here.
	 */
	private int filterType = 0;

	public WhatsappSubDir() {
	}

	/**
	 * filesSize is taken as int and widened into the long field, so callers of this constructor
	 * cannot pass sizes above Integer.MAX_VALUE.
	 */
	public WhatsappSubDir(int type, String title, int filesNumber, int filesSize) {
		this.type = type;
		this.title = title;
		this.filesNumber = filesNumber;
		this.filesSize = filesSize;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Specify sub-directories Media type from directory string.
	 *
	 */

	public void setType(String dir, int appType) {
		// The two checks are separate ifs. An appType other than 0 or 1 matches neither, so type
		// and flags keep their old values.
		if (appType == WhatsappSubDir.WHATSAPP_NORMAL) {
			setType(dir);
		}

		if (appType == WhatsappSubDir.WHATSAPP_BUSINESS) {
			setTypeWb(dir);
		}
	}

	/**
	 * Sets the type code and four flags from a normal-app folder string. Each if compares without
	 * regard to case. The strings are distinct, so at most one block runs. A null or unrecognized
	 * dir matches nothing and leaves every field unchanged. For example, "media/whatsapp images"
	 * gives type IMAGES, displayType 2, singleActivity false, whatsAppdir true and scanAll false.
	 */
	public void setType(String dir) {

		if (DATABASE_DIR_WB.equalsIgnoreCase(dir)) {
			this.type = DATABASE;
			this.displayType = 0;
			this.singleActivity = true;
			this.whatsAppdir = true;
			this.scanAll = false; // default value
		}

		if (IMAGES_DIR.equalsIgnoreCase(dir)) {
			this.type = IMAGES;
			this.displayType = 2;
			this.singleActivity = false;
			this.whatsAppdir = true;
			this.scanAll = false;
		}

		if (VIDEOS_DIR.equalsIgnoreCase(dir)) {
			this.type = VIDEOS;
			this.displayType = 2;
			this.singleActivity = false;
			this.whatsAppdir = true;
			this.scanAll = false;
		}

		if (AUDIOS_DIR.equalsIgnoreCase(dir)) {
			this.type = AUDIOS;
			this.displayType = 0;
			this.singleActivity = false;
			this.whatsAppdir = true;
			this.scanAll = false;
		}

		if (VOICE_NOTE_DIR.equalsIgnoreCase(dir)) {
			this.type = VOICE_NOTE;
			this.displayType = 0;
			this.singleActivity = true;
			this.whatsAppdir = true;
			this.scanAll = true;
		}

		if (GIFS_DIR.equalsIgnoreCase(dir)) {
			this.type = GIFS;
			this.displayType = 2;
			this.singleActivity = false;
			this.whatsAppdir = true;
			this.scanAll = false;
		}

		if (STATUS_DIR.equalsIgnoreCase(dir)) {
			this.type = STATUS;
			this.displayType = 2;
			this.singleActivity = true;
			this.whatsAppdir = true;
			this.scanAll = true;
		}

		if (DOCUMENTS_DIR.equalsIgnoreCase(dir)) {
			this.type = DOCUMENTS;
			this.displayType = 0;
			this.singleActivity = false;
			this.whatsAppdir = true;
			this.scanAll = false;
		}

		if (WALLPAPERS_DIR.equalsIgnoreCase(dir)) {
			this.type = WALLPAPERS;
			this.displayType = 2;
			this.singleActivity = true;
			this.whatsAppdir = true;
			this.scanAll = true;
		}

		if (PROFILE_PICTURES_DIR.equalsIgnoreCase(dir)) {
			this.type = PROFILE_PICTURE;
			this.displayType = 2;
			this.singleActivity = true;
			this.whatsAppdir = true;
			this.scanAll = true;
		}

		// This is the only entry with whatsAppdir false, so getFullPathDir builds the path under
		// DCIM from path and not from the WhatsApp base folder.
		if (SAVED_DIR_DUMMY.equalsIgnoreCase(dir)) {
			this.type = SAVED;
			this.displayType = 0;
			this.singleActivity = true;
			this.whatsAppdir = false;
			this.scanAll = true;
		}

		if (STICKERS_DIR.equalsIgnoreCase(dir)) {
			this.type = STICKERS;
			this.displayType = 2;
			this.singleActivity = true;
			this.whatsAppdir = true;
			this.scanAll = true;
		}
	}

	/**
	 * Specify sub-directories Media type from directory string.
	 *
	 */
	private void setTypeWb(String dir) {

		if (DATABASE_DIR_WB.equalsIgnoreCase(dir)) {
			this.type = DATABASE;
			this.displayType = 0;
			this.singleActivity = true;
			this.whatsAppdir = true;
			this.scanAll = false; // default value
		}

		if (IMAGES_DIR_WB.equalsIgnoreCase(dir)) {
			this.type = IMAGES;
			this.displayType = 2;
			this.singleActivity = false;
			this.whatsAppdir = true;
			this.scanAll = false;
		}

		if (VIDEOS_DIR_WB.equalsIgnoreCase(dir)) {
			this.type = VIDEOS;
			this.displayType = 2;
			this.singleActivity = false;
			this.whatsAppdir = true;
			this.scanAll = false;
		}

		if (AUDIOS_DIR_WB.equalsIgnoreCase(dir)) {
			this.type = AUDIOS;
			this.displayType = 0;
			this.singleActivity = false;
			this.whatsAppdir = true;
			this.scanAll = false;
		}

		if (VOICE_NOTE_DIR_WB.equalsIgnoreCase(dir)) {
			this.type = VOICE_NOTE;
			this.displayType = 0;
			this.singleActivity = true;
			this.whatsAppdir = true;
			this.scanAll = true;
		}

		if (GIFS_DIR_WB.equalsIgnoreCase(dir)) {
			this.type = GIFS;
			this.displayType = 2;
			this.singleActivity = false;
			this.whatsAppdir = true;
			this.scanAll = false;
		}

		if (STATUS_DIR_WB.equalsIgnoreCase(dir)) {
			this.type = STATUS;
			this.displayType = 2;
			this.singleActivity = true;
			this.whatsAppdir = true;
			this.scanAll = true;
		}

		if (DOCUMENTS_DIR_WB.equalsIgnoreCase(dir)) {
			this.type = DOCUMENTS;
			this.displayType = 0;
			this.singleActivity = false;
			this.whatsAppdir = true;
			this.scanAll = false;
		}

		if (WALLPAPERS_DIR_WB.equalsIgnoreCase(dir)) {
			this.type = WALLPAPERS;
			this.displayType = 2;
			this.singleActivity = true;
			this.whatsAppdir = true;
			this.scanAll = true;
		}

		if (PROFILE_PICTURES_DIR_WB.equalsIgnoreCase(dir)) {
			this.type = PROFILE_PICTURE;
			this.displayType = 2;
			this.singleActivity = true;
			this.whatsAppdir = true;
			this.scanAll = true;
		}

		if (SAVED_DIR_DUMMY.equalsIgnoreCase(dir)) {
			this.type = SAVED;
			this.displayType = 0;
			this.singleActivity = true;
			this.whatsAppdir = false;
			this.scanAll = true;
		}

		if (STICKERS_DIR_WB.equalsIgnoreCase(dir)) {
			this.type = STICKERS;
			this.displayType = 2;
			this.singleActivity = true;
			this.whatsAppdir = true;
			this.scanAll = true;
		}
	}

	/**
	 * Picks the name table that matches appType. Any other appType gives an empty string and not a
	 * path.
	 */
	public String getFullPathDir2() {
		if (appType == WHATSAPP_NORMAL) {
			return getFullPathDir();
		}

		if (appType == WHATSAPP_BUSINESS) {
			return getFullPathDirWb();
		}
		return "";
	}

	/**
	 * Builds the absolute folder from the normal-app names in getDir, even when appType is
	 * business; only getFullPathDir2 switches to the business names.
	 */
	public String getFullPathDir() {
		String fullPathDir;
		String dir = getDir();


		// The base folder and the relative dir are joined with no separator in between, so the
		// string returned by getWhatsappDir is used as the prefix exactly as given.
		if (whatsAppdir)
			fullPathDir = VariousRoutines.getWhatsappDir(appType) + dir;
		else {
			// For example, SAVED with path "MySaves" gives the external storage root, then
			// "/DCIM/MySaves".
			fullPathDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + path;
		}

		return fullPathDir;
	}

	/**
	 * Same as getFullPathDir but with the business-app names from getDirWb, for instance
	 * "Media/WhatsApp Business Images" for IMAGES.
	 */
	private String getFullPathDirWb() {
		String fullPathDir;
		String dir = getDirWb();

		if (whatsAppdir)
			fullPathDir = VariousRoutines.getWhatsappDir(appType) + dir;
		else {
			fullPathDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + path;
		}
		return fullPathDir;
	}


	/**
	 * The reverse of setType: turns the type code back into the normal-app relative folder. SAVED
	 * returns path, and a code outside 0 to 11 returns null.
	 */
	public String getDir() {
		String dir = null;

		switch (this.type) {
			case DATABASE:
				dir = DATABASE_DIR_WB;
				break;
			case IMAGES:
				dir = IMAGES_DIR;
				break;
			case VIDEOS:
				dir = VIDEOS_DIR;
				break;
			case AUDIOS:
				dir = AUDIOS_DIR;
				break;
			case VOICE_NOTE:
				dir = VOICE_NOTE_DIR;
				break;
			case GIFS:
				dir = GIFS_DIR;
				break;
			case STATUS:
				dir = STATUS_DIR;
				break;
			case DOCUMENTS:
				dir = DOCUMENTS_DIR;
				break;
			case WALLPAPERS:
				dir = WALLPAPERS_DIR;
				break;
			case PROFILE_PICTURE:
				dir = PROFILE_PICTURES_DIR;
				break;
			case SAVED:
				dir = path;
				break;
			case STICKERS:
				dir = STICKERS_DIR;
				break;
		}

		return dir;
	}

	/**
	 * The reverse of setTypeWb, with the same null result for an unknown code and path for SAVED.
	 */
	public String getDirWb() {
		String dir = null;

		switch (this.type) {
			case DATABASE:
				dir = DATABASE_DIR_WB;
				break;
			case IMAGES:
				dir = IMAGES_DIR_WB;
				break;
			case VIDEOS:
				dir = VIDEOS_DIR_WB;
				break;
			case AUDIOS:
				dir = AUDIOS_DIR_WB;
				break;
			case VOICE_NOTE:
				dir = VOICE_NOTE_DIR_WB;
				break;
			case GIFS:
				dir = GIFS_DIR_WB;
				break;
			case STATUS:
				dir = STATUS_DIR_WB;
				break;
			case DOCUMENTS:
				dir = DOCUMENTS_DIR_WB;
				break;
			case WALLPAPERS:
				dir = WALLPAPERS_DIR_WB;
				break;
			case PROFILE_PICTURE:
				dir = PROFILE_PICTURES_DIR_WB;
				break;
			case SAVED:
				dir = path;
				break;
			case STICKERS:
				dir = STICKERS_DIR_WB;
				break;
		}
		return dir;
	}


	/**
	 * Returns the stored title field; the localized name comes from getTitle(Context).
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Maps the type code to one of the private OPEN_ names, and returns null for an unknown code.
	 */
	public String getEventName() {
		String eventName = null;

		switch (this.type) {
			case DATABASE:
				eventName = OPEN_DATABASES;
				break;
			case IMAGES:
				eventName = OPEN_IMAGES;
				break;
			case VIDEOS:
				eventName = OPEN_VIDEOS;
				break;
			case AUDIOS:
				eventName = OPEN_AUDIOS;
				break;
			case VOICE_NOTE:
				eventName = OPEN_VOICE_NOTES;
				break;
			case GIFS:
				eventName = OPEN_GIFS;
				break;
			case STATUS:
				eventName = OPEN_STATUS;
				break;
			case DOCUMENTS:
				eventName = OPEN_DOCUMENTS;
				break;
			case WALLPAPERS:
				eventName = OPEN_WALLPAPERS;
				break;
			case PROFILE_PICTURE:
				eventName = OPEN_PROFILE_PICTURE;
				break;
			case SAVED:
				eventName = OPEN_SAVED;
				break;
			case STICKERS:
				eventName = OPEN_STICKERS;
				break;
		}
		return eventName;
	}

	/**
	 * Reads the localized label for the type code from the given Context's resources on each call.
	 * An unknown code returns null without using ctx.
	 */
	public String getTitle(Context ctx) {
		String retour = null;

		switch (this.type) {
			case DATABASE:
				retour = ctx.getResources().getString(R.string.databases);
				break;
			case IMAGES:
				retour = ctx.getResources().getString(R.string.images);
				break;
			case VIDEOS:
				retour = ctx.getResources().getString(R.string.videos);
				break;
			case AUDIOS:
				retour = ctx.getResources().getString(R.string.audios);
				break;
			case VOICE_NOTE:
				retour = ctx.getResources().getString(R.string.voice_messages);
				break;
			case GIFS:
				retour = ctx.getResources().getString(R.string.gifs);
				break;
			case STATUS:
				retour = ctx.getResources().getString(R.string.status);
				break;
			case DOCUMENTS:
				retour = ctx.getResources().getString(R.string.documents);
				break;
			case WALLPAPERS:
				retour = ctx.getResources().getString(R.string.wallpapers);
				break;
			case PROFILE_PICTURE:
				retour = ctx.getResources().getString(R.string.profile_pictures);
				break;
			case SAVED:
				retour = ctx.getResources().getString(R.string.saved);
				break;
			case STICKERS:
				retour = ctx.getResources().getString(R.string.stickers);
				break;
		}

		return retour;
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

	public int getDisplayType() {
		return displayType;
	}

	public void setDisplayType(int displayType) {
		this.displayType = displayType;
	}

	public boolean isSingleActivity() {
		return singleActivity;
	}

	public void setSingleActivity(boolean singleActivity) {
		this.singleActivity = singleActivity;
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

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getAppType() {
		return appType;
	}

	public void setAppType(int appType) {
		this.appType = appType;
	}

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public String getDirPath() {
		return dirPath;
	}

	public void setDirPath(String dirPath) {
		this.dirPath = dirPath;
	}

	public int getRecyclerType() {
		return recyclerType;
	}

	public void setRecyclerType(int recyclerType) {
		this.recyclerType = recyclerType;
	}

	public int getFilterType() {
		return filterType;
	}

	public void setFilterType(int filterType) {
		this.filterType = filterType;
	}

	/**
	 * Returns the view-model marker, which is VIEW_MODEL_SINGLE unless setTitre changed it.
	 */
	public String getTitre() {
		return titre;
	}

	public void setTitre(String titre) {
		this.titre = titre;
	}
}
