package com.dradevio.notes

import android.content.res.Resources

import com.dradevio.notes.data.database.SQLiteDataBaseManager
import com.dradevio.notes.data.pref.PreferenceMeneger

/**
 * Each lazy caches the App field on first read, so it must not be read before App.onCreate.
 */
val appRes: Resources by lazy { App.appResources }
val appDB: SQLiteDataBaseManager by lazy { App.appDB }
val appPref: PreferenceMeneger by lazy { App.appPref }
