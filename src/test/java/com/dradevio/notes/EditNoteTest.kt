package com.dradevio.notes

import android.app.Activity.RESULT_OK
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditNoteTest {

    @Test
    fun editedNoteReplacesTheOldOneOnTop() {
        listOf("old text", "other").forEach { appDB.insert(it) }
        val main = startMain()
        row(main.get(), 1).performClick()
        val editor = openEditor(main)
        assertEquals("old text", text(editor))
        type(editor, "new text")
        shadowOf(editor).clickMenuItem(R.id.action_save)
        assertEquals(RESULT_OK, returnTo(main, editor))
        assertEquals(listOf("(1) new text", "(2) other"), rows(main.get()))
    }
}
