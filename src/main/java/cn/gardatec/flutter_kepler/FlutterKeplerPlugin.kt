/*
 * Bridges a Flutter method channel named "flutter_kepler" to the FlutterKeplerHandler singleton.
 * Attaching to the engine creates the channel and registers this object as its call handler. The
 * activity lifecycle callbacks keep the handler's activity current, passing null on every detach.
 * Calls named "init", "openByUrl" and "isAppInstalled" are forwarded to the handler, and any other
 * name is answered as not implemented.
 */
package cn.gardatec.flutter_kepler

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class FlutterKeplerPlugin: FlutterPlugin, MethodCallHandler, ActivityAware {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_kepler")
    channel.setMethodCallHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    if (call.method == "init") {
      // If the "appkey" or "keySecret" argument is missing, the !! throws before init runs, so
      // this branch sends no reply.
      val appKey = call.argument<String>("appkey")!!
      val keySecret = call.argument<String>("keySecret")!!
      FlutterKeplerHandler.getInstance().init(appKey, keySecret)
      // Replies with the string "success" once the handler call returns without throwing.
      result.success("success")
    } else if (call.method == "openByUrl") {
      val uri = call.argument<String>("uri")!!
      FlutterKeplerHandler.getInstance().openByUrl(uri)
      result.success("success")
    } else if (call.method == "isAppInstalled") {
      try {
        result.success(FlutterKeplerHandler.getInstance().isAppInstalled())
      } catch (e: Exception) {
        // Any exception from the check reaches Dart as false rather than as an error.
        result.success(false)
      }
    } else {
      result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
    // Unregistering stops the engine from routing further channel calls to this object.
    channel.setMethodCallHandler(null)
  }

  override fun onDetachedFromActivity() {
    FlutterKeplerHandler.getInstance().setActivity(null)
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    FlutterKeplerHandler.getInstance().setActivity(binding.activity)
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    FlutterKeplerHandler.getInstance().setActivity(binding.activity)
  }

  override fun onDetachedFromActivityForConfigChanges() {
    // A detach for a configuration change also clears the activity;
    // onReattachedToActivityForConfigChanges sets it again.
    FlutterKeplerHandler.getInstance().setActivity(null)
  }
}
