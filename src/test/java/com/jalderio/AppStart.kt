package com.jalderio

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The app's start, run in Robolectric as its host: the sync service gets a todo list (the
// "todos" system property, or a short default), one widget shows it and its first row is tapped.
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidgets(TodoListWidgetProvider::class.java, R.layout.todo_widget, 1)[0]
        val json = System.getProperty("todos") ?: """[{"title":"Water the plants"},{"title":"Pay rent","isCompleted":true}]"""
        Robolectric.buildService(FirebaseSyncService::class.java, Intent().putExtra("todo_list", json))
            .create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()

        val widget = widgets.getViewFor(id)
        widgetRows(widget).forEachIndexed { i, text ->
            println("row ${i + 1}: " + if (text == null) "hidden" else "visible \"$text\"")
        }
        widget.findViewById<View>(R.id.todo_item_1_container)!!.performClick()
        val opened = shadowOf(app).nextStartedActivity
        println("tapped row 1: opened ${opened?.component?.className} with screen=${opened?.getStringExtra("screen")}")
    }
}
