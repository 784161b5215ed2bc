/* Stand-in for the Alibaba trade SDK's taoke (affiliate) params. */
package com.alibaba.baichuan.trade.biz.core.taoke;

import java.util.Map;

public final class AlibcTaokeParams {
  public String pid;
  public String subPid;
  public String adzoneid;
  public Map<String, String> extraParams;
}
