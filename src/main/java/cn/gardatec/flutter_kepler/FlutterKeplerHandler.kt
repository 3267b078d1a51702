/*
 * Wraps the Kepler SDK around one remembered activity: setActivity stores it, and init, openByUrl
 * and isAppInstalled all reach the SDK or the package manager through it. A live activity must
 * therefore be set before any of them runs; with none set, init and openByUrl also throw
 * NullPointerException.
 */
package cn.gardatec.flutter_kepler

import android.app.Activity
import android.util.Log
import com.kepler.jd.Listener.AsyncInitListener
import com.kepler.jd.Listener.OpenAppAction
import com.kepler.jd.login.KeplerApiManager
import com.kepler.jd.sdk.bean.KeplerAttachParameter

/** One shared instance, so the plugin's activity callbacks and method calls see the same activity. */
class FlutterKeplerHandler private constructor() {
    companion object {
        private const val TAG = "FlutterKeplerHandler"
        private val instance = FlutterKeplerHandler()
        fun getInstance() = instance
    }
    private var activity: Activity? = null
    fun setActivity(activity: Activity?) {
        this.activity = activity
    }
    fun init(appKey: String, keySecret: String) {
        // The SDK gets the activity's Application, and the listener only logs, so a failed init is
        // never reported back to the caller.
        KeplerApiManager.asyncInitSdk(activity!!.application, appKey, keySecret, object : AsyncInitListener {
            override fun onSuccess() { Log.d(TAG, "KeplerApiManager init success") }
            override fun onFailure() { Log.e(TAG, "KeplerApiManager init failed") }
        })
    }
    fun openByUrl(url: String) {
        KeplerApiManager.getWebViewService().openJDUrlPage(url, KeplerAttachParameter(), activity!!,
            OpenAppAction { status -> Log.d(TAG, "openJDUrlPage status: $status") }, 15)
    }
    // Throws NullPointerException while no activity is attached; the plugin turns that into false.
    fun isAppInstalled() = activity!!.packageManager.getInstalledPackages(0).any { it.packageName == "com.jingdong.app.mall" }
}
