/*
 * Stores app settings and the last scan result in encrypted shared preferences under fixed string
 * keys. Public properties and methods go through private typed put and get helpers, and each put
 * commits synchronously. The scan result is kept in one slot per app type, so savedAppType must be
 * set before saving or loading it, and its stored value decides which slot is used.
 */
package com.a041.alphafile4.datasource

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.a041.alphafile4.entities.ScanResult
import com.a041.alphafile4.entities.WhatsappSubDir
import com.google.gson.Gson

class EncryptedPrefRepository(val context: Context) {

    /**
     * AES256_GCM master key under the default alias, used by the preferences file below to encrypt
     * its keys and values.
     */
    private val masterKey = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
    private val encryptedPref =  EncryptedSharedPreferences.create(
            context,
            "PreferencesFilename",
            masterKey, // calling the automatically generated MasterKey above
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
    private val editor = encryptedPref.edit()
    private val gson = Gson()

    /**
     * True until setNotFirstLaunch stores true, because a missing FIRST_LAUNCH reads as false.
     */
    val firstLaunch: Boolean
        get() = !getBoolean("FIRST_LAUNCH")

    fun setNotFirstLaunch() {
        put("FIRST_LAUNCH",true)
    }

    /**
     * Serializes to JSON under SCAN_RESULT_WN or SCAN_RESULT_WB by savedAppType; with any other
     * type, such as the -1 read when none is stored, nothing is written.
     */
    fun saveScanResult(scanResult: ScanResult?){
        val json = gson.toJson(scanResult)
        when (savedAppType) {
            WhatsappSubDir.WHATSAPP_NORMAL -> put("SCAN_RESULT_WN",json)
            WhatsappSubDir.WHATSAPP_BUSINESS -> put("SCAN_RESULT_WB",json)
        }
    }

    /**
     * Reads from the same slot saveScanResult chose and parses it back; an app type matching
     * neither constant yields null.
     */
    fun getSavedScanResult(): ScanResult? {
        return when (savedAppType) {
            WhatsappSubDir.WHATSAPP_NORMAL -> gson.fromJson(getString("SCAN_RESULT_WN"),ScanResult::class.java)
            WhatsappSubDir.WHATSAPP_BUSINESS -> gson.fromJson(getString("SCAN_RESULT_WB"),ScanResult::class.java)
            else -> null
        }

    }

    var savedAppType: Int
        get() = getInt("APP_TYPE")
        set(value) {
            put("APP_TYPE",value)
        }

    var selectedDirectory : String
        get() = getString("SAVE_DIRECTORY")
        set(value) {
            put("SAVE_DIRECTORY",value)
        }

    var directoryForSave : String
        get() = getString("DIRECTORY_FOR_SAVING")
        set(value) {
            put("DIRECTORY_FOR_SAVING",value)
        }

    private fun put(key: String, long: Long) {
        editor.putLong(key,long)
        editor.commit()
    }

    private fun put(key: String, int: Int) {
        editor.putInt(key,int)
        editor.commit()
    }

    private fun put(key: String, string: String) {
        editor.putString(key,string)
        editor.commit()
    }

    private fun put(key: String, boolean: Boolean) {
        editor.putBoolean(key,boolean)
        editor.commit()
    }

    private fun getLong(key: String): Long {
        return encryptedPref.getLong(key,0)
    }

    private fun getInt(key: String): Int {
        // A missing int reads as -1 here, while PrefRepository uses 0 for the same APP_TYPE key.
        return encryptedPref.getInt(key,-1)
    }

    private fun getString (key: String): String {
        return encryptedPref.getString(key,"")!!
    }

    private fun getBoolean(key: String): Boolean {
        return encryptedPref.getBoolean(key,false)
    }

}
