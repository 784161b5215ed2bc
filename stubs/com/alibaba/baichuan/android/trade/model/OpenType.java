/* Stand-in for the Alibaba trade SDK's open types. */
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
  Auto
}
