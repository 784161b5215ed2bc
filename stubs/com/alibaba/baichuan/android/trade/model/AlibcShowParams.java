/* Stand-in for the Alibaba trade SDK's show params: how a product page opens. */
package com.alibaba.baichuan.android.trade.model;

public final class AlibcShowParams {
  public final OpenType openType;
  public final boolean clientType;

  public AlibcShowParams(OpenType openType, boolean clientType) {
    this.openType = openType;
    this.clientType = clientType;
  }
}
