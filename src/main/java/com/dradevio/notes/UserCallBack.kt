/*
 * Lets the list adapter report mode changes and ask for the note editor.
 */
package com.dradevio.notes

interface UserCallBack {
    fun onVisible()
    fun onGone()
    fun goToEditNoteActivity()
}
