/*
 * Finds the launcher through the package manager instead of naming an activity, so it follows
 * whatever the manifest declares.
 */
package com.dradevio.notes

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's start, as its host gives it: Robolectric creates App from the manifest, then this starts
 * the manifest's launcher activity and prints what the main screen shows. Not a test; the README's
 * start command runs it.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        // The count comes from the adapter, so it includes notes whose rows are not laid out on
        // screen.
        val count = list(activity).adapter!!.itemCount
        println("${launcher.simpleName}: $count notes")
        rows(activity).forEach { println(it) }
        // An empty list prints only the count line and this message, since rows gives nothing.
        if (count == 0) println("The list is empty.")
    }
}
