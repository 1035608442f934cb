// Stand-in for the Flutter engine's activity: a plain Activity, as the engine can't be had here.
package io.flutter.embedding.android

import android.app.Activity

open class FlutterActivity : Activity()
