/*
 * Adds both plugins to the engine, Baichuan first; the engine attaches each plugin as it is added,
 * so both channels exist once registerWith returns.
 */
package io.flutter.plugins

import cn.gardatec.flutter_baichuan.FlutterBaichuanPlugin
import cn.gardatec.flutter_kepler.FlutterKeplerPlugin
import io.flutter.embedding.engine.FlutterEngine

/** Flutter's tool writes this in a real app. */
object GeneratedPluginRegistrant {
    @JvmStatic
    fun registerWith(flutterEngine: FlutterEngine) {
        flutterEngine.plugins.add(FlutterBaichuanPlugin())
        flutterEngine.plugins.add(FlutterKeplerPlugin())
    }
}
