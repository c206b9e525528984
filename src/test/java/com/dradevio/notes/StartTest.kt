/*
 * Inserts three notes before the main screen starts and checks that they are listed newest first,
 * numbered from one.
 */
package com.dradevio.notes

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun showsEveryStoredNoteNewestFirstWithItsPosition() {
        listOf("first", "second", "third").forEach { appDB.insert(it) }
        assertEquals(listOf("(1) third", "(2) second", "(3) first"), rows(startMain().get()))
    }
}
