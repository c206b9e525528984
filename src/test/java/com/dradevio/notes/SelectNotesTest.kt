/*
 * Long press on a row starts selection mode with only that row checked, and the bottom menu
 * replaces the add button. Taps toggle rows and select_all checks them all. Back leaves the mode,
 * with no checkboxes shown.
 */
package com.dradevio.notes

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SelectNotesTest {

    @Test
    fun longPressSelectsAndBackLeavesSelection() {
        listOf("a", "b", "c").forEach { appDB.insert(it) }
        val main = startMain().get()
        row(main, 1).performLongClick()
        assertEquals(listOf("(1) c [ ]", "(2) b [x]", "(3) a [ ]"), rows(main))
        assertTrue(isShown(main, R.id.bottom_menu))
        assertFalse(isShown(main, R.id.fab_add))
        // Tapping the checked row unchecks it, so a tap toggles rather than only adding to the
        // selection.
        row(main, 1).performClick()
        row(main, 2).performClick()
        assertEquals(listOf("(1) c [ ]", "(2) b [ ]", "(3) a [x]"), rows(main))
        click(main, R.id.select_all)
        assertEquals(listOf("(1) c [x]", "(2) b [x]", "(3) a [x]"), rows(main))
        main.onBackPressed()
        assertEquals(listOf("(1) c", "(2) b", "(3) a"), rows(main))
        assertFalse(isShown(main, R.id.bottom_menu))
        assertTrue(isShown(main, R.id.fab_add))
    }
}
