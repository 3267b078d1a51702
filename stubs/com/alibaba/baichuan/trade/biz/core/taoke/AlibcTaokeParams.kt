// Stand-in for Baichuan's taoke params.
package com.alibaba.baichuan.trade.biz.core.taoke

/**
 * unionId and subPid are dropped in this stub, while Baichuan's class keeps them.
 */
class AlibcTaokeParams(var pid: String, unionId: String?, subPid: String?) {
    var adzoneid: String? = null
    var extraParams: Map<String, String>? = null
}
