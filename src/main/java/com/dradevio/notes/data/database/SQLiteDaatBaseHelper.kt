/*
 * Creates the SQLite database file with one table of auto-numbered text rows, and rebuilds that
 * table from scratch whenever the schema version changes.
 */
package com.dradevio.notes.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class SQLiteDaatBaseHelper(context : Context) : SQLiteOpenHelper(context, DATABASE_NAME,
                                                                 null, 1) {
    companion object {
        const val TABLE_NAME = "Users_weight"
        const val DATABASE_NAME = "Users.db"
        const val COL_1 = "id"
        const val COL_2 = "value"
    }
    /**
     * SQLite fills id through AUTOINCREMENT, so callers supply only value, and rows without a
     * value are rejected.
     */
    private val CREATE_TABLE = "CREATE TABLE $TABLE_NAME (id INTEGER PRIMARY KEY AUTOINCREMENT, value TEXT NOT NULL)"

    override fun onCreate(sqLiteDatabase: SQLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_TABLE)
    }
    /**
     * Any version change drops the table, so all stored rows are lost before onCreate makes it
     * empty again.
     */
    override fun onUpgrade(sqLiteDatabase: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
        onCreate(sqLiteDatabase)
    }
}
