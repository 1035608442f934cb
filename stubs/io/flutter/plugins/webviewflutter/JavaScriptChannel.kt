// Stand-in for the webview plugin's JavaScript channel (the engine side can't be had here).
package io.flutter.plugins.webviewflutter

class JavaScriptChannel {
    val messages = ArrayList<String>()

    companion object {
        @JvmStatic
        fun a(channel: JavaScriptChannel, message: String) {
            channel.messages.add(message)
        }
    }
}
