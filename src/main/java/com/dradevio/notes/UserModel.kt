/*
 * Holds one note: its id, its text, and its selection-mode checked state.
 */
package com.dradevio.notes

class UserModel(var id: Int, var data: String, var isSelected: Boolean) {
}
