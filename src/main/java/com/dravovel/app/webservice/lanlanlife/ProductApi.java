package com.dravovel.app.webservice.lanlanlife;

import aaE.XNn.vpl;
import aaE.XNn.xgm;

import com.dravovel.app.entity.Product;

import java.util.List;

import ozU.vpl_2;

//查询商品
@vpl_2
public interface ProductApi {
    /**
     * apiKey and pageSize=20 are fixed in the path, so every column page has the same size; only
     * type, page and sort vary per call.
     */
    @vpl(rRY = "product/column?apiKey=YOUR_API_KEY&pageSize=20")
    rRY.rRY.vpl_2<HttpResult<List<Product>>> getColumnProducts(@xgm(rRY = "type") int type,
                                                               @xgm(rRY = "page") int page,
                                                               @xgm(rRY = "sort") int sort);



    @vpl(rRY = "product/search?apiKey=YOUR_API_KEY")
    rRY.rRY.vpl_2<HttpResult<List<Product>>> searchProducts(@xgm(rRY = "keyWords") String keyWords);

    /**
     * Uses the same fixed page size of 20 as the column listing.
     */
    @vpl(rRY = "product/itemList?apiKey=YOUR_API_KEY&pageSize=20")
    rRY.rRY.vpl_2<HttpResult<List<Product>>> getItemList(@xgm(rRY = "cid") int cid,
                                                        @xgm(rRY = "page") int page,
                                                        @xgm(rRY = "sort") int sort);

    @vpl(rRY = "product/itemInfo?apiKey=YOUR_API_KEY")
    rRY.rRY.vpl_2<HttpResult<Product>> getItemInfo(@xgm(rRY = "itemId") String itemId);

    @vpl_2
    public static final class ProductApiDefaults {//接口默认参数支持
        /**
         * Lets callers omit sort. For example, mask 4 with sort 3 sends sort 1.
         */
        @vpl(rRY = "product/itemList?apiKey=YOUR_API_KEY&pageSize=20")
        public static rRY.rRY.vpl_2 getItemList(ProductApi productApi, int cid, int page, int sort, int defaultsMask, Object superMarker) {
            // A non-null superMarker always throws; only plain calls are supported.
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getItemList");
            }
            // bit 4 set: sort was omitted, default to 1
            if ((defaultsMask & 4) != 0) {
                sort = 1;
            }
            // Other mask bits are ignored, so cid and page always pass through unchanged.
            return productApi.getItemList(cid, page, sort);
        }
    }

}
