package com.jalderio

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

private val rowIds = listOf(
    R.id.todo_item_1_container to R.id.todo_item_1_text,
    R.id.todo_item_2_container to R.id.todo_item_2_text,
    R.id.todo_item_3_container to R.id.todo_item_3_text,
    R.id.todo_item_4_container to R.id.todo_item_4_text,
    R.id.todo_item_5_container to R.id.todo_item_5_text
)

// The widget's five rows as shown: the text, or null for a hidden row
fun widgetRows(widget: View) = rowIds.map { (container, text) ->
    if (widget.findViewById<View>(container)!!.visibility == View.VISIBLE) {
        widget.findViewById<TextView>(text)!!.text.toString()
    } else {
        null
    }
}

@RunWith(RobolectricTestRunner::class)
class TodoWidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    private fun showWidget(storedJson: String?): List<String?> {
        app.getSharedPreferences("jalderio_todo", Context.MODE_PRIVATE).edit().putString("todo_list", storedJson).commit()
        val id = widgets.createWidgets(TodoListWidgetProvider::class.java, R.layout.todo_widget, 1)[0]
        return widgetRows(widgets.getViewFor(id))
    }

    @Test
    fun syncServiceStoresTheListAndRedrawsTheWidget() {
        val id = widgets.createWidgets(TodoListWidgetProvider::class.java, R.layout.todo_widget, 1)[0]
        val json = """[{"title":"Call Ada","isCompleted":true},{"title":"Send invoice"}]"""
        Robolectric.buildService(FirebaseSyncService::class.java, Intent().putExtra("todo_list", json))
            .create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(json, app.getSharedPreferences("jalderio_todo", Context.MODE_PRIVATE).getString("todo_list", null))
        assertEquals(listOf("✓ Call Ada", "• Send invoice", null, null, null), widgetRows(widgets.getViewFor(id)))
    }

    @Test
    fun showsTheFirstFiveTasksAndOnlyTrueAsCompleted() {
        val json = (1..6).joinToString(",", "[", "]") { """{"title":"T$it","isCompleted":${if (it == 1) "true" else "\"true\""}}""" }
        assertEquals(listOf("✓ T1", "• T2", "• T3", "• T4", "• T5"), showWidget(json))
    }

    @Test
    fun missingOrBrokenJsonShowsThePlaceholderRow() {
        val placeholder = listOf("No tasks — tap to add", null, null, null, null)
        assertEquals(placeholder, showWidget(null))
        assertEquals(placeholder, showWidget("{not json"))
        assertEquals(placeholder, showWidget("[]"))
    }
}
