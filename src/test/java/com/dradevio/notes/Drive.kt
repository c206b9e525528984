/*
 * Helper functions the tests share for driving the app. startMain and openEditor launch the
 * activities by hand, since Robolectric only records an intent passed to startActivity. returnTo
 * carries the editor's result back to the main screen. Tests chain them as startMain, openEditor,
 * a user action, then returnTo. They read the list through rows, which idles the main looper first
 * so posted work is done before views are read.
 */
package com.dradevio.notes

import android.app.Activity
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.dradevio.notes.activity.MainActivity
import com.dradevio.notes.activity.UserEditorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

// Drives the app as a user does, with its activities started as the app starts them.

fun startMain(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

/** The one editor that [main] started, brought to the front over it. */
fun openEditor(main: ActivityController<MainActivity>): UserEditorActivity {
    // The main screen is paused first, as it would be once the editor covers it.
    main.pause()
    val intent = shadowOf(main.get()).nextStartedActivity
    assertEquals(UserEditorActivity::class.java.name, intent.component!!.className)
    // Reading nextStartedActivity consumes it, so an empty queue now proves main started exactly
    // one activity.
    assertNull(shadowOf(main.get()).nextStartedActivity)
    return Robolectric.buildActivity(UserEditorActivity::class.java, intent).setup().get()
}

/** Hands the finished editor's result back to [main], which comes to the front again; gives that result. */
fun returnTo(main: ActivityController<MainActivity>, editor: UserEditorActivity): Int {
    assertTrue(editor.isFinishing)
    val result = shadowOf(editor).resultCode
    // The result goes back against the editor's own intent with no data, before main resumes, in
    // the order Android calls onActivityResult and then onResume.
    shadowOf(main.get()).receiveResult(editor.intent, result, null)
    main.resume()
    return result
}

fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

fun isShown(activity: Activity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

fun type(editor: UserEditorActivity, text: String) = editor.findViewById<EditText>(R.id.note_text).setText(text)

fun text(editor: UserEditorActivity) = editor.findViewById<EditText>(R.id.note_text).text.toString()

fun list(main: Activity): RecyclerView {
    // Idling the main looper runs posted work, such as adapter updates, before the list's children
    // are read.
    shadowOf(Looper.getMainLooper()).idle()
    return main.findViewById(R.id.rv_all_list)
}

/**
 * getChildAt counts laid-out children, so index 0 is the top row on screen, the one rows shows as
 * "(1)".
 */
fun row(main: Activity, index: Int): View = list(main).getChildAt(index)

/** The rows on screen as "(position) text", with "[x]" or "[ ]" for a row's checkbox in selection mode. */
fun rows(main: Activity) = list(main).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.map { view ->
    val box = view.findViewById<CheckBox>(R.id.checkbox_selected)?.let { if (it.isChecked) " [x]" else " [ ]" }
    "${view.findViewById<TextView>(R.id.position_text).text} ${view.findViewById<TextView>(R.id.text_item_list).text}${box ?: ""}"
}

/** Checks the dialog on screen reads "title: message", then presses its [button]. */
fun press(titleAndMessage: String, button: Int) {
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    assertTrue(dialog.isShowing)
    // Title and message are joined with ": " so one string names the dialog; if either view is
    // absent, !! throws here.
    assertEquals(titleAndMessage, "${dialog.findViewById<TextView>(R.id.alertTitle)!!.text}: ${dialog.findViewById<TextView>(android.R.id.message)!!.text}")
    dialog.getButton(button).performClick()
    // Runs any work the button's click posted before the test moves on.
    shadowOf(Looper.getMainLooper()).idle()
}
