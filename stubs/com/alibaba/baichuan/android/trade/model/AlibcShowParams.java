/* Stand-in for the Alibaba trade SDK's show params (how a product page opens); nothing reads them here. */
package com.alibaba.baichuan.android.trade.model;

public final class AlibcShowParams {

  public AlibcShowParams(OpenType openType, boolean clientType) {
  }
}
