package com.jalderio

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TodoListWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        try {
            if (appWidgetIds.isEmpty()) return
            
            val prefs = context.getSharedPreferences("jalderio_todo", Context.MODE_PRIVATE)
            val todoJson = prefs.getString("todo_list", null)
            
            // A missing, blank or unparsable value, or JSON null, all become an empty list, so bad
            // data shows the empty-state hint.
            val todoList: List<Map<String, Any?>> = if (todoJson != null && todoJson.isNotBlank()) {
                try {
                    val type = object : TypeToken<List<Map<String, Any?>>>() {}.type
                    Gson().fromJson(todoJson, type) ?: emptyList()
                } catch (e: Exception) {
                    emptyList()
                }
            } else {
                emptyList()
            }
            
            val intent = Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("screen", "todo")
            }
            
            // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every
            // update and refreshes its extras.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            for (appWidgetId in appWidgetIds) {
                val views = RemoteViews(context.packageName, R.layout.todo_widget)
                views.setOnClickPendingIntent(R.id.todo_header_container, pendingIntent)

                val itemLayoutIds = listOf(
                    R.id.todo_item_1_container to R.id.todo_item_1_text,
                    R.id.todo_item_2_container to R.id.todo_item_2_text,
                    R.id.todo_item_3_container to R.id.todo_item_3_text,
                    R.id.todo_item_4_container to R.id.todo_item_4_text,
                    R.id.todo_item_5_container to R.id.todo_item_5_text
                )

                // With three stored items, rows 1 to 3 are filled and rows 4 and 5 are set to
                // GONE; items past the fifth are never shown.
                for (i in 0 until 5) {
                    val (containerId, textId) = itemLayoutIds[i]
                    if (i < todoList.size) {
                        val item = todoList[i]
                        val title = item["title"]?.toString() ?: ""
                        // Only a JSON boolean true counts; a string "true" still gets the bullet.
                        val isCompleted = item["isCompleted"] == true
                        
                        views.setTextViewText(textId, if (isCompleted) "✓ $title" else "• $title")
                        views.setViewVisibility(containerId, android.view.View.VISIBLE)
                        views.setOnClickPendingIntent(containerId, pendingIntent)
                    } else {
                        views.setViewVisibility(containerId, android.view.View.GONE)
                    }
                }

                // Runs after the loop, which has just hidden row 1 for an empty list, so it makes
                // that row visible again as a tappable hint.
                if (todoList.isEmpty()) {
                    views.setTextViewText(R.id.todo_item_1_text, "No tasks — tap to add")
                    views.setTextColor(R.id.todo_item_1_text, android.graphics.Color.parseColor("#94A3B8"))
                    views.setViewVisibility(R.id.todo_item_1_container, android.view.View.VISIBLE)
                    views.setOnClickPendingIntent(R.id.todo_item_1_container, pendingIntent)
                }

                appWidgetManager.updateAppWidget(appWidgetId, views)
            }
        } catch (e: Exception) {
            // Safe exit on error
        }
    }
}
