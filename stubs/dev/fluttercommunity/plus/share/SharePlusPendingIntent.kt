// Stand-in for the share plugin's chooser receiver: keeps the target that the share sheet chose.
package dev.fluttercommunity.plus.share

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

class SharePlusPendingIntent : BroadcastReceiver() {
    companion object {
        @JvmField
        var a: String = ""
    }

    @Suppress("DEPRECATION")
    override fun onReceive(context: Context, intent: Intent) {
        a = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)?.flattenToString() ?: ""
    }
}
