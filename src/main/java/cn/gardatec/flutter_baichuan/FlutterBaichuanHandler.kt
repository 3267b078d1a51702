/*
 * Keeps one shared handler that holds the Baichuan taoke parameters and the current Activity, and
 * opens links through the Alibaba trade SDK. The plugin sets and clears the activity as the
 * Flutter activity attaches and detaches. init must run before openByUrl, because taokeParams is
 * lateinit and reading it earlier throws. openByUrl asks for a native open in the taobao client,
 * and its callbacks do nothing, so the caller never learns the trade outcome.
 */
package cn.gardatec.flutter_baichuan

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import com.alibaba.baichuan.android.trade.AlibcTrade
import com.alibaba.baichuan.android.trade.AlibcTradeSDK
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback
import com.alibaba.baichuan.android.trade.model.AlibcShowParams
import com.alibaba.baichuan.android.trade.model.OpenType
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams

class FlutterBaichuanHandler private constructor(){
    companion object {
        /**
         * Every caller shares this one instance, so the params and activity set through it are
         * global to the app.
         */
        val instance: FlutterBaichuanHandler = Holder.holder
    }
    private object Holder{
        val holder = FlutterBaichuanHandler()
    }
    private lateinit var taokeParams : AlibcTaokeParams
    /**
     * Null between an activity detach and the next attach, including during configuration changes.
     */
    var activity : Activity? = null
    /**
     * Builds the taoke params from the pid, adzone id and taoke app key.
     */
    fun init(pid : String, adzoneId : String, appKey: String){
        // Only the pid goes to the constructor; the adzone id and the app key (under the key
        // "taokeAppkey") are set just after.
        taokeParams = AlibcTaokeParams(pid, null,null)
        taokeParams.adzoneid = adzoneId
        taokeParams.extraParams = hashMapOf<String, String>("taokeAppkey" to appKey)
    }
    private fun isAppInstalled(context: Context, packageName: String): Boolean {
        // Collects every installed package name, then does a linear contains; an empty list yields
        // false.
        val installedPackages: List<PackageInfo> = context.packageManager.getInstalledPackages(0)
        val installedPackageNames: MutableList<String> = ArrayList()
        for (i in installedPackages.indices) {
            installedPackageNames.add(installedPackages[i].packageName)
        }
        return installedPackageNames.contains(packageName)
    }
    fun isAppInstalled() : Boolean{
        // The !! throws when no activity is attached; the plugin catches that and answers false.
        return isAppInstalled(activity!!.applicationContext, "com.taobao.taobao")
    }
    fun openByUrl(url : String){
        val alibcShowParams = AlibcShowParams()
        alibcShowParams.openType = OpenType.Native
        alibcShowParams.clientType = "taobao"
        alibcShowParams.backUrl = "alisdk://"
        alibcShowParams.nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeNONE

        // No extra parameters, and plain default web clients with no custom behavior.
        val exParams: Map<String, String> = HashMap()
        val alibcWebViewClient = WebViewClient()
        val alibcWebChromeClient = WebChromeClient()
        // Passes an empty title, and the activity may be null here.
        AlibcTrade.openByUrl(activity, "", url, null, alibcWebViewClient, alibcWebChromeClient, alibcShowParams, taokeParams, exParams, object : AlibcTradeCallback {
            override fun onTradeSuccess(tradeResult: AlibcTradeResult?) {

            }

            override fun onFailure(code: Int, msg: String) {
            }
        })
    }
    fun setTaokeSync(sync: Boolean){
        // Forwards the flag unchanged to the SDK.
        AlibcTradeSDK.setSyncForTaoke(sync);
    }
}
