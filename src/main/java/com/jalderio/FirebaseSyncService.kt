package com.jalderio

import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import app.tasks.DispatchRunnable

// Receives the todo list from the app's sync and keeps the home-screen widget in step with it
class FirebaseSyncService : Service() {
    companion object {
        fun handleSyncRequest(service: FirebaseSyncService, todoJson: String) {
            service.getSharedPreferences("jalderio_todo", Context.MODE_PRIVATE)
                .edit().putString("todo_list", todoJson).apply()
            val manager = AppWidgetManager.getInstance(service)
            val ids = manager.getAppWidgetIds(ComponentName(service, TodoListWidgetProvider::class.java))
            TodoListWidgetProvider().onUpdate(service, manager, ids)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.getStringExtra("todo_list")?.let {
            Handler(Looper.getMainLooper()).post(DispatchRunnable(12, this, it))
        }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
