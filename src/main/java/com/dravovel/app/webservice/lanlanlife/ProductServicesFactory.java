package com.dravovel.app.webservice.lanlanlife;

import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;

/**
 * Single stateless instance given to the lazy holder. Each invoke call builds a client and creates a
 * ProductApi from it.
 */
@Metadata
final class ProductServicesFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final ProductServicesFactory INSTANCE = new ProductServicesFactory();

//                接口实现
    @Override
    public Object invoke() {
        return createProductApi();
    }

    public final ProductApi createProductApi() {
        return ProductServices.ProductServicesHolder.getRetrofit(ProductServices.holder).create(ProductApi.class);
    }

    ProductServicesFactory() {
        super(0);
    }
}
