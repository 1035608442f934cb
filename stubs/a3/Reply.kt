// Stand-in for a plugin's reply holder (the plugin can't be had here).
package a3

import io.flutter.plugin.common.MethodChannel

class b_2(val c: MethodChannel.Result)
