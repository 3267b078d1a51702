// Stand-in for Baichuan's trade result.
package com.alibaba.baichuan.trade.biz.context

class AlibcTradeResult
