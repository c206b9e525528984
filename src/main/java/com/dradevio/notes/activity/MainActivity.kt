/*
 * Shows the stored notes in a vertical list. The screen switches between a normal mode, with an
 * add button, and a selection mode, with a bottom menu for deleting or selecting all. The list is
 * loaded from appDB, then reloaded in onResume and whenever the editor returns RESULT_OK. Pending
 * editor text in the "value" preference makes onCreate open UserEditorActivity straight away. The
 * adapter reports selection changes back through onVisible and onGone.
 */
package com.dradevio.notes.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.dradevio.notes.MyRecyclerAdapter
import com.dradevio.notes.R
import com.dradevio.notes.UserCallBack
import com.dradevio.notes.UserModel
import com.dradevio.notes.appDB
import com.dradevio.notes.appPref
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity(), UserCallBack {

    private lateinit var recyclerView: RecyclerView
    // Both editor launches use this code, and onActivityResult reacts only to results that carry
    // it.
    private val requestCode: Int = 19
    // Loaded when the activity object is built, before onCreate runs; the adapter below receives
    // this same list object.
    private var list: MutableList<UserModel> = appDB.getAllData()
    private val notesAdapter = MyRecyclerAdapter(list, this)
    // Set by onVisible and onGone; onBackPressed reads it to decide whether back leaves selection
    // mode or closes the activity.
    private var isSelectedMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Reopen the editor while unsaved note text is pending
        if (appPref.getString("value") != null) {
            // Started without a request code, so onActivityResult does not run for this launch;
            // onResume reloads the list instead.
            val intent = Intent(this, UserEditorActivity::class.java)
            startActivity(intent)
        }

        initRecyclerView()
        initListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The editor sets RESULT_OK after saving or deleting. When it leaves with RESULT_CANCELED,
        // the list is left as it is.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            list = appDB.getAllData()
            notesAdapter.refresh(list)
        }
    }

    override fun goToEditNoteActivity() {
        val intent = Intent(this, UserEditorActivity::class.java)
        startActivityForResult(intent, requestCode)
    }

    override fun onResume() {
        super.onResume()
        list = appDB.getAllData()
        notesAdapter.refresh(list)
        // refresh leaves selection mode, so the bottom menu goes with it
        onGone()
    }

    override fun onPause() {
        notesAdapter.refresh()
        super.onPause()
    }

    private fun initListeners() {
        fab_add.setOnClickListener {
            // -1 marks a new note, so the editor's save step skips deleting an old row.
            appPref.setInteger("id", -1)
            val intent = Intent(this, UserEditorActivity::class.java)
            startActivityForResult(intent, requestCode)
        }

        delete_items.setOnClickListener {
            showAlert()
        }
        select_all.setOnClickListener {
            notesAdapter.refreshSelectedAll()
        }
    }

    private fun showAlert() {
        val alertDialog = AlertDialog.Builder(this, R.style.CustomDialogTheme).create()
        alertDialog.setTitle("Delete")
        alertDialog.setMessage("Confirm removal!")

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK") { dialog, which ->
            dialog.dismiss()
            removeAllSelected()
            onGone()
        }

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel") { dialog, which ->
            dialog.dismiss()
        }

        alertDialog.show()
    }

    private fun removeAllSelected() {
        // Matches are gathered first so that list is not changed while the first loop iterates
        // over it.
        val removeList: MutableList<UserModel> = ArrayList()
        for (i in list) {
            if (i.isSelected) {
                removeList.add(i)
            }
        }
        for (i in removeList) {
            // Each note is removed from the database by its id, and from the in-memory list that
            // the adapter was built with.
            appDB.delete(i.id)
            list.remove(i)
        }
        notesAdapter.refresh()
    }

    private fun initRecyclerView() {
        recyclerView = rv_all_list
        recyclerView.setHasFixedSize(false)
        val rvLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = rvLayoutManager
        recyclerView.adapter = notesAdapter
    }

    override fun onVisible() {
        // Called through UserCallBack when selection mode starts; the add button stays hidden
        // while the bottom menu is shown.
        bottom_menu.visibility = View.VISIBLE
        fab_add.visibility = View.GONE
        isSelectedMode = true
    }

    override fun onGone() {
        bottom_menu.visibility = View.GONE
        fab_add.visibility = View.VISIBLE
        isSelectedMode = false
    }

    override fun onBackPressed() {
        // In selection mode, back clears every selection flag and hides the bottom menu instead of
        // closing the activity.
        if (isSelectedMode) {
            for (i in list){
                i.isSelected = false
            }
            notesAdapter.refresh()
            onGone()
        } else {
            super.onBackPressed()
        }
    }
}
