/*
 * Calls the database and preference classes directly, without any activity. It covers insert,
 * lookup, update and delete by id, and the values unset preferences read as. It also covers how an
 * unknown id and a repeated value are handled.
 */
package com.dradevio.notes

import com.dradevio.notes.data.database.SQLiteDataBaseManager
import com.dradevio.notes.data.pref.PreferenceMeneger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StorageTest {

    private val db = SQLiteDataBaseManager(RuntimeEnvironment.getApplication())
    private val pref = PreferenceMeneger(RuntimeEnvironment.getApplication())

    private fun notes() = db.getAllData().map { it.data }

    @Test
    fun databaseCalls() {
        listOf("a", "b", "c").forEach { db.insert(it) }
        // getAllData gives rows newest first, the same order the main list shows.
        assertEquals(listOf("c", "b", "a"), notes())
        val id = db.getId("b")
        assertEquals("b", db.getData(id))
        // Update keeps the row's place, so "changed" stays between "c" and "a".
        db.update(id, "changed")
        assertEquals(listOf("c", "changed", "a"), notes())
        assertTrue(db.checkId(id))
        db.delete(id)
        assertFalse(db.checkId(id))
        assertEquals(listOf("c", "a"), notes())
    }

    @Test
    fun preferenceCallsAndTheirDefaults() {
        assertNull(pref.getString("value"))
        assertFalse(pref.getBoolean("is_edit"))
        // Before any write, the string key reads as null, the boolean as false and the integer as
        // 0.
        assertEquals(0, pref.getInteger("id"))
        pref.setString("value", "text")
        pref.setBoolean("is_edit", true)
        pref.setInteger("id", -1)
        assertEquals("text", pref.getString("value"))
        assertTrue(pref.getBoolean("is_edit"))
        assertEquals(-1, pref.getInteger("id"))
        // Writing null reads back as null, the same as a key never set.
        pref.setString("value", null)
        assertNull(pref.getString("value"))
    }

    @Test
    fun unknownIdChangesNothing() {
        db.insert("a")
        // Adding 1 to the only id gives an id no row has, so delete and update there must leave
        // "a" untouched.
        db.delete(db.getId("a") + 1)
        db.update(db.getId("a") + 1, "b")
        assertEquals(listOf("a"), notes())
    }

    @Test
    fun getIdGivesTheFirstRowOfARepeatedValue() {
        listOf("same", "other", "same").forEach { db.insert(it) }
        // With rows newest first, last() is the first "same" inserted, and getId returns that
        // row's id.
        assertEquals(db.getAllData().last().id, db.getId("same"))
    }
}
