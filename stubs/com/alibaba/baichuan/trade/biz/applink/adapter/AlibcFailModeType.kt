// Stand-in for Baichuan's fail mode.
package com.alibaba.baichuan.trade.biz.applink.adapter

enum class AlibcFailModeType { AlibcNativeFailModeNONE }
