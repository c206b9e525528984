/*
 * Checks the empty-text paths. Saving an empty new note and pressing back on one both close the
 * editor without adding a row. Deleting an existing note that has been emptied removes it without
 * any dialog.
 */
package com.dradevio.notes

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EmptyTextTest {

    @Test
    fun emptyTextLeavesAtOnceWithoutSaving() {
        appDB.insert("note")
        val main = startMain()
        click(main.get(), R.id.fab_add)
        val saved = openEditor(main)
        shadowOf(saved).clickMenuItem(R.id.action_save)
        // No result is asserted for this save; the list checked further down shows that nothing
        // was added.
        returnTo(main, saved)

        click(main.get(), R.id.fab_add)
        val backed = openEditor(main)
        backed.onBackPressed()
        assertEquals(RESULT_CANCELED, returnTo(main, backed))
        assertEquals(listOf("(1) note"), rows(main.get()))

        // An existing note emptied and deleted goes without asking.
        row(main.get(), 0).performClick()
        val deleted = openEditor(main)
        type(deleted, "")
        shadowOf(deleted).clickMenuItem(R.id.action_delete)
        assertEquals(RESULT_OK, returnTo(main, deleted))
        assertEquals(listOf<String>(), rows(main.get()))
        // getLatestDialog stays null only if no dialog was shown anywhere in this test, so none of
        // the three steps asked anything.
        assertNull(ShadowDialog.getLatestDialog())
    }
}
