/*
 * Holds the key names that callers share when storing and reading values.
 */
package com.dradevio.notes.data.pref

class PrefHelper {
    companion object {
        const val VALUE = "value"
        const val ID = "id"
        const val IS_EDIT = "is_edit"

    }
}
