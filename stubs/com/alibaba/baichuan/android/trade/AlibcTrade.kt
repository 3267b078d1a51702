// Stand-in for Baichuan's AlibcTrade: opens a VIEW intent carrying the params.
package com.alibaba.baichuan.android.trade

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback
import com.alibaba.baichuan.android.trade.model.AlibcShowParams
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams

object AlibcTrade {
    /**
     * This stub never calls callback and ignores webView, its clients and exParams; Baichuan's
     * openByUrl reports the outcome through callback.
     */
    fun openByUrl(
        activity: Activity?, identity: String, url: String, webView: WebView?, webViewClient: WebViewClient,
        webChromeClient: WebChromeClient, showParams: AlibcShowParams, taokeParams: AlibcTaokeParams,
        exParams: Map<String, String>, callback: AlibcTradeCallback
    ) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .putExtra("openType", showParams.openType?.name)
            .putExtra("clientType", showParams.clientType)
            .putExtra("backUrl", showParams.backUrl)
            .putExtra("pid", taokeParams.pid)
            .putExtra("adzoneid", taokeParams.adzoneid)
        taokeParams.extraParams?.forEach { (key, value) -> intent.putExtra(key, value) }
        activity!!.startActivity(intent)
    }
}
