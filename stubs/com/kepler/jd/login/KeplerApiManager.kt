// Stand-in for JD's Kepler SDK: init keeps the keys; links open with a VIEW intent.
package com.kepler.jd.login

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.kepler.jd.Listener.AsyncInitListener
import com.kepler.jd.Listener.OpenAppAction
import com.kepler.jd.sdk.bean.KeplerAttachParameter

object KeplerApiManager {
    var keys: Pair<String, String>? = null
        private set

    fun asyncInitSdk(application: Application, appKey: String, keySecret: String, listener: AsyncInitListener) {
        keys = appKey to keySecret
        // onSuccess runs before asyncInitSdk returns in this stub; Kepler's init calls back later,
        // when it finishes.
        listener.onSuccess()
    }

    fun getWebViewService() = WebViewService

    object WebViewService {
        fun openJDUrlPage(url: String, parameter: KeplerAttachParameter, context: Context, action: OpenAppAction, timeout: Int) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            action.onStatus(1)
        }
    }
}
