package com.dravovel.app.entity;

import kotlin.Metadata;

/**
 * A product as the product host answers it. Gson fills the fields; fastjson uses the accessors.
 */
@Metadata
public final class Product {
  private String shortTitle;
  private String coverImage;
  private double couponMoney;
  // The coupon link that opening the product leads to
  private String couponUrl;

  public String getShortTitle() {
    return shortTitle;
  }

  public void setShortTitle(String shortTitle) {
    this.shortTitle = shortTitle;
  }

  public String getCoverImage() {
    return coverImage;
  }

  public void setCoverImage(String coverImage) {
    this.coverImage = coverImage;
  }

  public double getCouponMoney() {
    return couponMoney;
  }

  public void setCouponMoney(double couponMoney) {
    this.couponMoney = couponMoney;
  }

  public String getCouponUrl() {
    return couponUrl;
  }

  public void setCouponUrl(String couponUrl) {
    this.couponUrl = couponUrl;
  }
}
