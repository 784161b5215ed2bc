/*
 * Holds display settings: banner and brand lists, a product style number for each screen, and a
 * coupon flag. It also keeps a flag recording that an update has happened. Callers use the
 * accessors, and update merges another Config into this one. In that merge, empty lists and
 * non-positive style numbers count as not supplied, so only supplied values replace the current
 * ones.
 */
package com.dravovel.app.entity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata
final public class Config {
  /**
   * Style numbers run from 1 to 12. update treats any value above zero as supplied, so 0, the
   * field default, means no style was given.
   */
  public static final int PRODUCT_STYLE_1 = 1;
  public static final int PRODUCT_STYLE_2 = 2;
  public static final int PRODUCT_STYLE_3 = 3;
  public static final int PRODUCT_STYLE_4 = 4;
  public static final int PRODUCT_STYLE_5 = 5;
  public static final int PRODUCT_STYLE_6 = 6;
  public static final int PRODUCT_STYLE_7 = 7;
  public static final int PRODUCT_STYLE_8 = 8;
  public static final int PRODUCT_STYLE_9 = 9;
  public static final int PRODUCT_STYLE_10 = 10;
  public static final int PRODUCT_STYLE_11 = 11;
  public static final int PRODUCT_STYLE_12 = 12;
  public static final Companion Companion = new Companion(null);

  /**
   * Both lists are final and update refills them in place, so a list obtained from a getter keeps
   * seeing the merged contents.
   */
  private final List<Banner> banners = new ArrayList<>();
  private final List<Brand> brands = new ArrayList<>();
  /**
   * update never writes this field on the receiving instance; a positive incoming value is spread
   * to the five screen styles instead.
   */
  private int defaultProductStyle;
  private int mainProductStyle;
  private int categoryProductStyle;
  private int tab2ProductStyle;
  private int tab4ProductStyle;
  private int tab5ProductStyle;
  private boolean showCoupon;

  /**
   * Set to true by every update call, whether or not any value changed.
   */
  private boolean updated;

  public List<Banner> getBanners() {
    return banners;
  }

  public List<Brand> getBrands() {
    return brands;
  }

  public int getDefaultProductStyle() {
    return defaultProductStyle;
  }

  public void setDefaultProductStyle(int defaultProductStyle) {
    this.defaultProductStyle = defaultProductStyle;
  }

  public int getMainProductStyle() {
    return mainProductStyle;
  }

  public void setMainProductStyle(int mainProductStyle) {
    this.mainProductStyle = mainProductStyle;
  }

  public int getCategoryProductStyle() {
    return categoryProductStyle;
  }

  public void setCategoryProductStyle(int categoryProductStyle) {
    this.categoryProductStyle = categoryProductStyle;
  }

  public int getTab2ProductStyle() {
    return tab2ProductStyle;
  }

  public void setTab2ProductStyle(int tab2ProductStyle) {
    this.tab2ProductStyle = tab2ProductStyle;
  }

  public int getTab4ProductStyle() {
    return tab4ProductStyle;
  }

  public void setTab4ProductStyle(int tab4ProductStyle) {
    this.tab4ProductStyle = tab4ProductStyle;
  }

  public int getTab5ProductStyle() {
    return tab5ProductStyle;
  }

  public void setTab5ProductStyle(int tab5ProductStyle) {
    this.tab5ProductStyle = tab5ProductStyle;
  }

  public boolean getShowCoupon() {
    return this.showCoupon;
  }

  public void setShowCoupon(boolean showCoupon) {
    this.showCoupon = showCoupon;
  }

  public boolean getUpdated() {
    return updated;
  }

  public void setUpdated(boolean updated) {
    this.updated = updated;
  }

  /**
   * A null argument throws a NullPointerException at the first field read. Example: incoming
   * default 3, tab2 5 and every other style 0 gives main, category, tab4 and tab5 the value 3 and
   * tab2 the value 5. An incoming default of 0 leaves unchanged every style that was not given a
   * positive value.
   */
  public void update(Config config) {
    updated = true;

    if (!config.banners.isEmpty()) {
      banners.clear();
      banners.addAll(config.banners);
    }
    if (!config.brands.isEmpty()) {
      brands.clear();
      brands.addAll(config.brands);
    }

    // Runs before the per-screen checks so that a specific positive style overrides the default
    // for its screen.
    if (config.defaultProductStyle > 0) {
      this.mainProductStyle = config.defaultProductStyle;
      this.categoryProductStyle = config.defaultProductStyle;
      this.tab2ProductStyle = config.defaultProductStyle;
      this.tab4ProductStyle = config.defaultProductStyle;
      this.tab5ProductStyle = config.defaultProductStyle;
    }
    this.mainProductStyle =
        config.mainProductStyle > 0 ? config.mainProductStyle : this.mainProductStyle;
    this.categoryProductStyle =
        config.categoryProductStyle > 0 ? config.categoryProductStyle : this.categoryProductStyle;
    this.tab2ProductStyle =
        config.tab2ProductStyle > 0 ? config.tab2ProductStyle : this.tab2ProductStyle;
    this.tab4ProductStyle =
        config.tab4ProductStyle > 0 ? config.tab4ProductStyle : this.tab4ProductStyle;
    this.tab5ProductStyle =
        config.tab5ProductStyle > 0 ? config.tab5ProductStyle : this.tab5ProductStyle;
    // A boolean has no unset state, so the incoming flag is always copied, false included.
    this.showCoupon = config.showCoupon;
  }

  @Metadata
  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
