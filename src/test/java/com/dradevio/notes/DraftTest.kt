/*
 * Checks that text typed into a new, unsaved note survives a fresh start of the main screen, which
 * opens the editor again holding that text.
 */
package com.dradevio.notes

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DraftTest {

    @Test
    fun pendingDraftReopensTheEditorWithItsText() {
        val main = startMain()
        click(main.get(), R.id.fab_add)
        type(openEditor(main), "unsaved")
        // The app is started again while the draft is pending.
        val editor = openEditor(startMain())
        assertEquals("unsaved", text(editor))
    }
}
