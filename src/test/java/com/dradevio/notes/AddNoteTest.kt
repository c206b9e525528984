/*
 * Checks that a note written in a new editor and saved comes back to the main list above the older
 * note.
 */
package com.dradevio.notes

import android.app.Activity.RESULT_OK
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddNoteTest {

    @Test
    fun savedNoteShowsOnTop() {
        appDB.insert("old")
        val main = startMain()
        click(main.get(), R.id.fab_add)
        val editor = openEditor(main)
        type(editor, "new")
        shadowOf(editor).clickMenuItem(R.id.action_save)
        assertEquals(RESULT_OK, returnTo(main, editor))
        // Positions count from the top, so the older note moves from (1) to (2) once the new one
        // is saved.
        assertEquals(listOf("(1) new", "(2) old"), rows(main.get()))
    }
}
