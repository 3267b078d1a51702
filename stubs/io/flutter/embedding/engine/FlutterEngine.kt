// Stand-in for Flutter's engine: no Dart VM, only the messenger and the plugins.
package io.flutter.embedding.engine

import android.app.Activity
import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger

class FlutterEngine(context: Context) {
    val binaryMessenger = BinaryMessenger()
    val plugins = Plugins(FlutterPlugin.FlutterPluginBinding(context.applicationContext, binaryMessenger))

    class Plugins(private val binding: FlutterPlugin.FlutterPluginBinding) {
        private val plugins = ArrayList<FlutterPlugin>()

        // Here duplicates attach again and late plugins never get the activity; Flutter skips a
        // repeated plugin class and attaches late ones at once.
        fun add(plugin: FlutterPlugin) {
            plugins.add(plugin)
            plugin.onAttachedToEngine(binding)
        }

        fun attachToActivity(activity: Activity) {
            plugins.filterIsInstance<ActivityAware>().forEach { it.onAttachedToActivity(ActivityPluginBinding(activity)) }
        }

        fun detachFromActivity(forConfigChanges: Boolean) {
            for (plugin in plugins.filterIsInstance<ActivityAware>()) {
                if (forConfigChanges) plugin.onDetachedFromActivityForConfigChanges() else plugin.onDetachedFromActivity()
            }
        }

        fun removeAll() {
            plugins.forEach { it.onDetachedFromEngine(binding) }
            plugins.clear()
        }
    }
}
