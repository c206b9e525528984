/*
 * Walks through the buttons of each dialog that do not go ahead. Declining a delete keeps the
 * editor open, and the neutral exit button only closes the dialog. The negative exit button leaves
 * without saving and keeps no draft. Declining a bulk delete keeps the note checked in selection
 * mode.
 */
package com.dradevio.notes

import android.app.Activity.RESULT_CANCELED
import android.support.v7.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogButtonsTest {

    @Test
    fun cancelStaysAndDontSaveDiscards() {
        appDB.insert("note")
        val main = startMain()
        row(main.get(), 0).performClick()
        val editor = openEditor(main)
        shadowOf(editor).clickMenuItem(R.id.action_delete)
        press("Delete: Confirm removal!", AlertDialog.BUTTON_NEGATIVE)
        type(editor, "changed")
        editor.onBackPressed()
        press("Exit: Save the changes?", AlertDialog.BUTTON_NEUTRAL)
        // After the neutral button the editor stays open with its changed text, so the next back
        // asks again.
        assertFalse(editor.isFinishing)
        editor.onBackPressed()
        press("Exit: Save the changes?", AlertDialog.BUTTON_NEGATIVE)
        assertEquals(RESULT_CANCELED, returnTo(main, editor))
        assertEquals(listOf("(1) note"), rows(main.get()))
        // The discarded text is no draft: the app starts again without the editor.
        assertNull(shadowOf(startMain().get()).nextStartedActivity)

        // This part works on the main screen's selection mode, separate from the editor steps
        // above.
        row(main.get(), 0).performLongClick()
        click(main.get(), R.id.delete_items)
        press("Delete: Confirm removal!", AlertDialog.BUTTON_NEGATIVE)
        // The note is still checked after the declined delete, so its row shows "[x]" and the list
        // keeps it.
        assertEquals(listOf("(1) note [x]"), rows(main.get()))
    }
}
