/*
 * Opens one writable database at construction through SQLiteDaatBaseHelper and offers insert,
 * lookup, update and delete calls on its single table of id and text value rows. Every call goes
 * through mDataBase, so each instance keeps one connection for its lifetime. Reads pass bound ?
 * arguments and close their cursor before returning, and getAllData turns every row into a
 * UserModel with the newest row first.
 */
package com.dradevio.notes.data.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.util.Calendar

import com.dradevio.notes.UserModel

class SQLiteDataBaseManager(private val context : Context) {
    private var mDataBase: SQLiteDatabase? = null

    init {
        // Asking for writableDatabase makes the helper run onCreate on first use, so later calls
        // can rely on the table existing.
        mDataBase = SQLiteDaatBaseHelper(context).writableDatabase
    }
    fun insert(value: String) {
        val contentValues = ContentValues()
        contentValues.put(SQLiteDaatBaseHelper.COL_2, value)
        // The id column is left out so SQLite assigns the next number.
        mDataBase!!.insert(SQLiteDaatBaseHelper.TABLE_NAME, null, contentValues)
    }
    /**
     * Builds day.month.year without zero padding; Calendar months count from 0, hence the +1, so
     * day 5 of month index 2 gives 5.3 followed by the year.
     */
    private fun getDate(): String {
        val mCalendar = Calendar.getInstance()
        val mDay = mCalendar.get(Calendar.DAY_OF_MONTH).toString()
        val mMonth = (mCalendar.get(Calendar.MONTH) + 1).toString()
        val mYear = mCalendar.get(Calendar.YEAR).toString()
        return "$mDay.$mMonth.$mYear"
    }
    fun delete(id: Int) {
        // Deletion only runs when checkId finds exactly one row, so an unknown id changes nothing.
        if (checkId(id)) mDataBase!!.delete(SQLiteDaatBaseHelper.TABLE_NAME, SQLiteDaatBaseHelper.COL_1 + "=$id", null)
    }


    fun checkId(id: Int): Boolean {
        val selectQuery = "SELECT * FROM ${SQLiteDaatBaseHelper.TABLE_NAME} WHERE ${SQLiteDaatBaseHelper.COL_1} =?"
        val cursor = mDataBase!!.rawQuery(selectQuery, arrayOf(id.toString()))
        // Because id is the primary key, at most one row can match, so this is true only when the
        // id exists.
        val isFound = cursor.count == 1
        cursor.close()
        return isFound
    }
    /**
     * If several rows share the same value, the id is taken from the first row the cursor returns.
     */
    fun getId(value: String): Int {
        val selectQuery = "SELECT ${SQLiteDaatBaseHelper.COL_1} FROM ${SQLiteDaatBaseHelper.TABLE_NAME} WHERE ${SQLiteDaatBaseHelper.COL_2} =?"
        val cursor = mDataBase!!.rawQuery(selectQuery, arrayOf(value))
        cursor.moveToFirst()
        val id = cursor.getInt(cursor.getColumnIndex("id"))
        cursor.close()
        return id
    }
    fun getData(id: Int): String {
        val selectQuery = "SELECT ${SQLiteDaatBaseHelper.COL_2} FROM ${SQLiteDaatBaseHelper.TABLE_NAME} WHERE ${SQLiteDaatBaseHelper.COL_1} =?"
        val cursor = mDataBase!!.rawQuery(selectQuery, arrayOf(id.toString()))
        cursor.moveToFirst()
        val letters = cursor.getString(cursor.getColumnIndex("value"))
        cursor.close()
        return letters
    }

    fun getAllData(): MutableList<UserModel> {
        val selectQuery = "SELECT * FROM ${SQLiteDaatBaseHelper.TABLE_NAME}"
        val cursor = mDataBase!!.rawQuery(selectQuery, null)

        // An empty table gives a fresh empty list, and the cursor is closed before any row is
        // read.
        if (cursor.count == 0) { cursor.close(); return arrayListOf() }

        cursor.moveToFirst()
        val arrayList:ArrayList<UserModel> = arrayListOf()
        arrayList.ensureCapacity(cursor.count)

        for (i in 0 until  cursor.count) arrayList.add(UserModel(0, "", false)) // заполняем список пустыми ячейками

        val arrayMaxIndex = cursor.count - 1
        for (i in 0..arrayMaxIndex) {
            val id = cursor.getInt(cursor.getColumnIndex("id"))
            val value = cursor.getString(cursor.getColumnIndex("value"))
            // Row i fills slot i, so the list keeps the cursor's order until it is reversed on
            // return.
            arrayList[i] = UserModel(id = id, data = value, isSelected = false)
            // The move is skipped on the last row, so the cursor never goes past the end; with 3
            // rows it moves twice.
            if (!cursor.isLast) cursor.moveToNext()
        }
        cursor.close()
        return arrayList.asReversed() // переворачиваем список для вывода запросов с последних
    }
    fun update(id: Int, value: String) {
        val contentValues = ContentValues()
        contentValues.put(SQLiteDaatBaseHelper.COL_2, value)
        // If no row has this id, nothing is changed and no row is added.
        mDataBase!!.update(SQLiteDaatBaseHelper.TABLE_NAME, contentValues, "${SQLiteDaatBaseHelper.COL_1} =? ", arrayOf(id.toString()))
    }
}
