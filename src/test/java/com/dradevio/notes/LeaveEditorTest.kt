/*
 * Types into a new note and checks that back opens the exit dialog while a second back only
 * dismisses it. It then leaves through the toolbar's home button and saves with the positive
 * button.
 */
package com.dradevio.notes

import android.app.Activity.RESULT_OK
import android.support.v7.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LeaveEditorTest {

    @Test
    fun backAsksToSaveAndOkSaves() {
        val main = startMain()
        click(main.get(), R.id.fab_add)
        val editor = openEditor(main)
        type(editor, "kept")
        editor.onBackPressed()
        // Back while the dialog is open only closes it.
        editor.onBackPressed()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(editor.isFinishing)
        // android.R.id.home is the action bar's up button; it brings up the same exit dialog as
        // back.
        shadowOf(editor).clickMenuItem(android.R.id.home)
        press("Exit: Save the changes?", AlertDialog.BUTTON_POSITIVE)
        assertEquals(RESULT_OK, returnTo(main, editor))
        assertEquals(listOf("(1) kept"), rows(main.get()))
    }
}
