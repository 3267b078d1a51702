// Stand-in for Alibaba's Baichuan trade SDK: no network; init answers at once.
package com.alibaba.baichuan.android.trade

import android.app.Application
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback

object AlibcTradeSDK {
    var taokeSync = false
        private set

    fun asyncInit(application: Application, callback: AlibcTradeInitCallback) = callback.onSuccess()

    fun setSyncForTaoke(sync: Boolean) {
        taokeSync = sync
    }
}
