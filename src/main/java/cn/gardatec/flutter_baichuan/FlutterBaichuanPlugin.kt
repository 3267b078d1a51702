/*
 * Bridges the "flutter_baichuan" method channel to FlutterBaichuanHandler. Attaching to the engine
 * starts the SDK's async init and registers the channel right away, without waiting for init to
 * finish. The activity callbacks keep the handler's activity current. onMethodCall handles four
 * method names and replies "success" as soon as the handler call returns. The Dart side must call
 * init before openByUrl.
 */
package cn.gardatec.flutter_baichuan

import android.app.Application
import android.util.Log
import com.alibaba.baichuan.android.trade.AlibcTradeSDK
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class FlutterBaichuanPlugin: FlutterPlugin, ActivityAware, MethodCallHandler {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel
  companion object{
    private const val TAG = "FlutterBaichuanPlugin";
  }
  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    // The init result is only logged, so a failed init is not reported over the channel.
    AlibcTradeSDK.asyncInit(flutterPluginBinding.applicationContext as Application,object : AlibcTradeInitCallback{
      override fun onSuccess() {
        Log.d(TAG,"AlibcTradeSDK init success");
      }

      override fun onFailure(code: Int, msg: String) {
        Log.e(TAG,"AlibcTradeSDK init failed, code: $code msg: $msg");
      }
    })
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_baichuan")
    channel.setMethodCallHandler(this);
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Only unhooks the handler; the SDK and the handler's state stay as they were.
    channel.setMethodCallHandler(null)
  }
  override fun onDetachedFromActivity() {
    // After this, isAppInstalled answers false until an activity attaches again.
    FlutterBaichuanHandler.instance.activity = null;
  }
  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    FlutterBaichuanHandler.instance.activity = binding.activity
  }
  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    FlutterBaichuanHandler.instance.activity = binding.activity;
  }

  override fun onDetachedFromActivityForConfigChanges() {
    // Cleared during the config change; onReattachedToActivityForConfigChanges sets it again.
    FlutterBaichuanHandler.instance.activity = null;
  }
  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      "openByUrl" -> {
        // The argument key is "uri". A missing value makes !! throw out of onMethodCall.
        val url = call.argument<String>("uri")!!
        FlutterBaichuanHandler.instance.openByUrl(url);
        // Sent right after the open request starts, not after the trade completes.
        result.success("success");
        return;
      }
      "isAppInstalled" -> {
        try {
          result.success(FlutterBaichuanHandler.instance.isAppInstalled())
          return;
        }catch (e : Exception){
          // Any exception, such as no attached activity, becomes false rather than an error.
          result.success(false)
        }
      }
      "init" -> {
        val pid = call.argument<String>("pid")!!
        val adzoneId = call.argument<String>("adzoneId")!!
        // The key is lowercase "appkey", unlike the camel-case "adzoneId".
        val appKey = call.argument<String>("appkey")!!
        FlutterBaichuanHandler.instance.init(pid, adzoneId, appKey)
        result.success("success");
        return;
      }
      "setTaokeSync" -> {
        // The value must be a non-null Boolean, or !! throws.
        val sync = call.argument<Boolean>("sync")!!
        FlutterBaichuanHandler.instance.setTaokeSync(sync)
        result.success("success");
        return;
      }
      else -> {
        // Any other method name gets notImplemented.
        result.notImplemented()
        return;
      }
    }
  }
}
