/*
 * Edits a single note and writes its text into the "value" preference on every change, so unsaved
 * text survives leaving the screen. The "id" preference names the note being edited, with -1 for a
 * new one. Saving inserts the text as a new row and then deletes the old row, while deleting
 * removes the row by id. Both paths reset the two preferences through clearData. A RESULT_OK
 * result tells MainActivity to reload its list, and the back key and the home button both go
 * through backAlert.
 */
package com.dradevio.notes.activity

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import com.dradevio.notes.R
import com.dradevio.notes.appPref
import com.dradevio.notes.data.database.SQLiteDataBaseManager
import kotlinx.android.synthetic.main.activity_note_edit.*

class UserEditorActivity : AppCompatActivity() {

    // Assigned in onResume before onPause or any menu action reads it, and updated afterwards by
    // the text watcher.
    private lateinit var text: String
    // This activity's own database manager, created in onCreate.
    private lateinit var appDB: SQLiteDataBaseManager
    // A single dialog kept for backAlert, so a second back press can find it showing and dismiss
    // it; showAlert builds its own dialog.
    private lateinit var alertDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_note_edit)

        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        appDB = SQLiteDataBaseManager(this)
        alertDialog = AlertDialog.Builder(this, R.style.CustomDialogTheme).create()

        initView()
    }

    private fun initView() {
        if (appPref.getString("value") != null) {
            note_text.setText(appPref.getString("value"))
        }

        // Keep the unsaved text in preferences on every edit
        note_text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                text = s.toString()
                appPref.setString("value", text)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun onPause() {
        super.onPause()
        // Leaving with empty text drops the pending value, so MainActivity won't reopen the editor
        // for it. The id stays, so the note being edited is still the one saved or deleted.
        if (text.isEmpty()) appPref.setString("value", null)
    }

    override fun onResume() {
        text = ""
        // setText fires the text watcher, which stores the same text back in preferences and
        // assigns text again.
        if (appPref.getString("value") != null) text = appPref.getString("value")!!
        note_text.setText(text)
        super.onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_edit_note, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?) = when (item!!.itemId) {
        android.R.id.home -> {
            backAlert()
            true
        }
        R.id.action_save -> {
            // saveData resets both preferences, so MainActivity finds no pending text when it
            // resumes.
            saveData()
            setResult(RESULT_OK)
            finish()
            true
        }
        R.id.action_delete -> {
            // An empty note is deleted without asking; a note with text goes through the
            // confirmation dialog first.
            if (text.isEmpty()) {
                appDB.delete(appPref.getInteger("id"))
                clearData()
                setResult(RESULT_OK)
                finish()
            } else {
                showAlert()
            }
            true
        }
        else -> {
            super.onOptionsItemSelected(item)
            true
        }
    }

    private fun saveData() {
        if (text.isEmpty()) {
            clearData()
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        // For example, editing note 5 inserts its text as a new row, deletes row 5, and then
        // clearData resets id to -1.
        appDB.insert(text)

        // An edited note is stored as a new row and the old one is removed
        if (appPref.getInteger("id") != -1) appDB.delete(appPref.getInteger("id"))
        clearData()
    }

    // -1 is the new-note value that saveData checks before it deletes an old row.
    private fun clearData() {
        appPref.setString("value", null)
        appPref.setInteger("id", -1)
    }

    override fun onBackPressed() {
        backAlert()
    }

    private fun showAlert() {
        val alertDialog = AlertDialog.Builder(this, R.style.CustomDialogTheme).create()
        alertDialog.setTitle("Delete")
        alertDialog.setMessage("Confirm removal!")

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK") { dialog, which ->
            dialog.dismiss()

            appDB.delete(appPref.getInteger("id"))
            clearData()
            setResult(RESULT_OK)
            finish()

        }

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel") { dialog, which ->
            dialog.dismiss()
        }

        alertDialog.show()
    }

    private fun backAlert() {
        if (alertDialog.isShowing) {
            alertDialog.dismiss()
        } else {
            // Empty text leaves at once with RESULT_CANCELED; otherwise the user chooses to save,
            // discard or stay.
            if (text.isEmpty()) {
                clearData()
                setResult(RESULT_CANCELED)
                finish()
            } else {
                alertDialog.setTitle("Exit")
                alertDialog.setMessage("Save the changes?")

                // The buttons are set again on the shared dialog each time, which replaces the
                // listeners from the previous call.
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK") { dialog, which ->
                    dialog.dismiss()
                    saveData()
                    setResult(RESULT_OK)
                    finish()

                }

                // Discarding clears the pending text and id, so MainActivity does not reopen the
                // editor for them.
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Don't save") { dialog, which ->
                    dialog.dismiss()
                    clearData()
                    setResult(RESULT_CANCELED)
                    finish()
                }

                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Cancel") { dialog, which ->
                    dialog.dismiss()
                }

                alertDialog.show()
            }
        }
    }
}
