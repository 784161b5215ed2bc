/*
 * Retrofit endpoints for product columns, search, item lists and item detail, each returning an
 * Observable of an HttpResult wrapper. Fixed query parameters sit in the paths, and annotated
 * parameters are appended as further query parameters. ProductApiDefaults gives getItemList a
 * default sort.
 */
package com.dravovel.app.webservice.lanlanlife;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.dravovel.app.entity.Product;

import java.util.List;

import kotlin.Metadata;

//查询商品
@Metadata
public interface ProductApi {
    /**
     * pageSize is fixed at 20, so page selects successive blocks of 20 items.
     */
    @GET("product/column?apiKey=YOUR_API_KEY&pageSize=20")
    Observable<HttpResult<List<Product>>> getColumnProducts(@Query("type") int type,
                                                            @Query("page") int page,
                                                            @Query("sort") int sort);



    @GET("product/search?apiKey=YOUR_API_KEY")
    Observable<HttpResult<List<Product>>> searchProducts(@Query("keyWords") String keyWords);

    @GET("product/itemList?apiKey=YOUR_API_KEY&pageSize=20")
    Observable<HttpResult<List<Product>>> getItemList(@Query("cid") int cid,
                                                      @Query("page") int page,
                                                      @Query("sort") int sort);

    @GET("product/itemInfo?apiKey=YOUR_API_KEY")
    Observable<HttpResult<Product>> getItemInfo(@Query("itemId") String itemId);

    @Metadata
    public static final class ProductApiDefaults {//接口默认参数支持
        @GET("product/itemList?apiKey=YOUR_API_KEY&pageSize=20")
        public static Observable getItemList(ProductApi productApi, int cid, int page, int sort, int defaultsMask, Object superMarker) {
            // A non-null superMarker marks a super call, which this entry point rejects.
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getItemList");
            }
            // bit 4 set: sort was omitted, default to 1
            if ((defaultsMask & 4) != 0) {
                sort = 1;
            }
            // Example: mask 4 with sort 0 calls getItemList(cid, page, 1); mask 0 passes sort
            // unchanged.
            return productApi.getItemList(cid, page, sort);
        }
    }

}
