/*
 * Creates the app-wide resources, SQLite database manager and preference manager once in onCreate,
 * then activates AppMetrica with a key read from string resources. The top-level lazy properties
 * expose these companion fields everywhere.
 */
package com.dradevio.notes

import android.app.Application
import android.content.res.Resources

import com.dradevio.notes.data.database.SQLiteDataBaseManager
import com.dradevio.notes.data.pref.PreferenceMeneger
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

/**
 * Each lazy reads a companion lateinit field, so any access before App.onCreate runs throws
 * UninitializedPropertyAccessException.
 */
val appRes: Resources by lazy { App.appResources }
val appDB: SQLiteDataBaseManager by lazy { App.appDB }
val appPref: PreferenceMeneger by lazy { App.appPref }

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        appResources = resources
        appDB = SQLiteDataBaseManager(this)
        appPref = PreferenceMeneger(this)
        initAppMetrica()
    }

    private fun initAppMetrica() {
        val config = YandexMetricaConfig.newConfigBuilder(resources.getString(R.string.api_metrica_key)).build()
        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(this)
    }

    companion object {

        lateinit var appResources : Resources
        lateinit var appDB : SQLiteDataBaseManager
        lateinit var appPref: PreferenceMeneger

    }

}
