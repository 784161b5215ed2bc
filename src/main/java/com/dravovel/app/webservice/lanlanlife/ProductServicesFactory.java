package com.dravovel.app.webservice.lanlanlife;

import ozU.naA.ozU.uLc;
import ozU.vpl_2;

/**
 * Single stateless instance given to the lazy holder. Each rRY call builds a client and creates a
 * ProductApi from it.
 */
@vpl_2
final class ProductServicesFactory extends uLc implements ozU.naA.rRY.rRY_2 {
    public static final ProductServicesFactory INSTANCE = new ProductServicesFactory();

//                接口实现
    @Override
    public Object rRY() {
        return createProductApi();
    }

    public final ProductApi createProductApi() {
        return (ProductApi) ProductServices.ProductServicesHolder.getRetrofit(ProductServices.holder).rRY(ProductApi.class);
    }

    ProductServicesFactory() {
        super(0);
    }
}
