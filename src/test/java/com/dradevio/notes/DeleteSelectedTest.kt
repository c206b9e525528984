/*
 * Selects two notes, one by long press and one by tap, and deletes them from the bottom menu. It
 * checks both the screen and the stored data, then that selection mode has ended.
 */
package com.dradevio.notes

import android.support.v7.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeleteSelectedTest {

    @Test
    fun confirmedDeleteRemovesEveryCheckedNote() {
        listOf("a", "b", "c").forEach { appDB.insert(it) }
        val main = startMain().get()
        // The long press starts selection mode with row 0, "c", checked; row 2, "a", is then added
        // by a plain tap, leaving "b" as the only survivor.
        row(main, 0).performLongClick()
        row(main, 2).performClick()
        click(main, R.id.delete_items)
        press("Delete: Confirm removal!", AlertDialog.BUTTON_POSITIVE)
        assertEquals(listOf("(1) b"), rows(main))
        assertEquals(listOf("b"), appDB.getAllData().map { it.data })
        assertFalse(isShown(main, R.id.bottom_menu))
        assertTrue(isShown(main, R.id.fab_add))
    }
}
