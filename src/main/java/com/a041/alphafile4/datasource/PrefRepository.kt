/*
 * Keeps the app type in the private MY_APP_PREF shared preferences through typed put and get
 * helpers, each put committing synchronously before it returns.
 */
package com.a041.alphafile4.datasource

import android.content.Context
import com.google.gson.Gson

class PrefRepository(val context: Context) {

    private val pref = context.getSharedPreferences("MY_APP_PREF", Context.MODE_PRIVATE)
    /**
     * One editor is reused by every put; each commit writes that single change.
     */
    private val editor = pref.edit()
    private val gson = Gson()

    /**
     * Reads 0 when APP_TYPE was never stored, while the encrypted store reads -1 for its own
     * APP_TYPE key.
     */
    var appType: Int
        get() = getInt("APP_TYPE")
        set(value) {
            put("APP_TYPE",value)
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
        return pref.getLong(key,0)
    }

    private fun getInt(key: String): Int {
        return pref.getInt(key,0)
    }

    private fun getString (key: String): String {
        return pref.getString(key,"")!!
    }

    private fun getBoolean(key: String): Boolean {
        return pref.getBoolean(key,false)
    }


}
