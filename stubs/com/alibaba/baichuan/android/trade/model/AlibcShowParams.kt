// Stand-in for Baichuan's show params.
package com.alibaba.baichuan.android.trade.model

import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType

/**
 * Only Native exists in this stub; Baichuan's OpenType also has Auto.
 */
enum class OpenType { Native }

class AlibcShowParams {
    var openType: OpenType? = null
    var clientType: String? = null
    var backUrl: String? = null
    var nativeOpenFailedMode: AlibcFailModeType? = null
}
