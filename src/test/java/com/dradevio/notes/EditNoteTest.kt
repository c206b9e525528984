/*
 * Edits the second row and checks that the saved text takes the top place. It then empties that
 * note and pauses and resumes the editor. Finally it writes new text and checks that saving still
 * updates the same note rather than adding another.
 */
package com.dradevio.notes

import android.app.Activity.RESULT_OK
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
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
        // Row 1 is "old text", the older insert, shown under "other".
        row(main.get(), 1).performClick()
        val editor = openEditor(main)
        assertEquals("old text", text(editor))
        type(editor, "new text")
        shadowOf(editor).clickMenuItem(R.id.action_save)
        assertEquals(RESULT_OK, returnTo(main, editor))
        assertEquals(listOf("(1) new text", "(2) other"), rows(main.get()))

        // Erased, left for a moment and written anew, it is still the same note
        row(main.get(), 0).performClick()
        val again = openEditor(main)
        type(again, "")
        // Pausing with empty text and resuming must not lose track of which note is open, or the
        // save below would add a row.
        getInstrumentation().callActivityOnPause(again)
        getInstrumentation().callActivityOnResume(again)
        type(again, "newer")
        shadowOf(again).clickMenuItem(R.id.action_save)
        returnTo(main, again)
        assertEquals(listOf("(1) newer", "(2) other"), rows(main.get()))
    }
}
