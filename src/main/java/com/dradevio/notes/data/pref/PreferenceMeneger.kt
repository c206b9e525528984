/*
 * Stores and reads strings, booleans and ints in one private shared preferences file, and each
 * setter writes a single key.
 */
package com.dradevio.notes.data.pref

import android.content.Context
import android.content.SharedPreferences

class PreferenceMeneger (context: Context) {

    private val PREFS_FILENAME = "com.example.developer.simplenotes"
    public val prefer: SharedPreferences = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE)

    fun setString(key: String, value: String?) {
        // apply() updates the in-memory values at once and writes to disk later, so a following
        // get already sees the new value.
        prefer.edit().putString(key, value).apply()
    }
    fun getString(key: String): String? {
        // A missing key gives null here, false from getBoolean and 0 from getInteger.
        return prefer.getString(key, null)
    }
    fun setBoolean(key: String, value: Boolean) {
        prefer.edit().putBoolean(key, value).apply()
    }
    fun getBoolean(key: String): Boolean {
        return prefer.getBoolean(key, false)
    }
    fun setInteger(key: String, value: Int) {
        prefer.edit().putInt(key, value).apply()
    }
    fun getInteger(key: String): Int {
        return prefer.getInt(key, 0)
    }

}
