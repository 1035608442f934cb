// Stand-in for the image-compress plugin's call handler (the plugin can't be had here).
package Q1

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class c_2(val e: MethodCall, private val result: MethodChannel.Result) {
    fun a(bytes: ByteArray?) = result.success(bytes)
}
