/*
 * Opens the newest note in the editor, deletes it through the menu and confirms the dialog. It
 * then checks that the editor finishes with RESULT_OK and only the older note remains in the list.
 */
package com.dradevio.notes

import android.app.Activity.RESULT_OK
import android.support.v7.app.AlertDialog
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeleteNoteTest {

    @Test
    fun confirmedDeleteRemovesTheNote() {
        listOf("kept", "deleted").forEach { appDB.insert(it) }
        val main = startMain()
        // Row 0 is "deleted", the later insert, because the list shows notes newest first.
        row(main.get(), 0).performClick()
        val editor = openEditor(main)
        shadowOf(editor).clickMenuItem(R.id.action_delete)
        press("Delete: Confirm removal!", AlertDialog.BUTTON_POSITIVE)
        assertEquals(RESULT_OK, returnTo(main, editor))
        assertEquals(listOf("(1) kept"), rows(main.get()))
    }
}
