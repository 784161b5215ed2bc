package com.dravovel.app.webservice.lanlanlife;

import aaE.UK4;
import aaE.XNn_2;
import aaE.rRY.rRY.uLc;

import ozU.aaE_2;
import ozU.naA.ozU.hE8;
import ozU.naA.ozU.imK;
import ozU.naA.ozU.nzz;
import ozU.naA_2;
import ozU.vpl.vpl;
import ozU.vpl_2;

/**
 * getProductSrv reads the service through lazyProductServices, which wraps ProductServicesFactory.
 * The factory builds a new client each time it runs.
 */
@vpl_2
public final class ProductServices {//组合属性管理 惰性加载
    private final static naA_2 lazyProductServices = aaE_2.rRY((ozU.naA.rRY.rRY_2) ProductServicesFactory.INSTANCE);
public static final naA_2 getLazyProductServices() {
    return lazyProductServices;
}
    public final static ProductServicesHolder holder = new ProductServicesHolder(null);//全局访问

    @vpl_2
    public static final class ProductServicesHolder{
        public final ProductApi getProductSrv() {
            naA_2 lazyService = getLazyProductServices();
            vpl property = ProductServices.ProductServicesHolder.$$delegatedProperties[0];
            return (ProductApi) lazyService.rRY();
        }

        private ProductServicesHolder() {
        }

        private final UK4 buildRetrofit() {
            // Unlike ConfigServices, this builder goes through RetrofitBuildersKt.configure before
            // build. Shared settings from configure apply to the product client only.
            UK4.rRY_2 builder = new UK4.rRY_2().rRY("http://www.lanlanlife.com/").rRY((XNn_2.rRY_2) uLc.rRY()).rRY((aaE.aaE_2.rRY_2) aaE.ozU.rRY.rRY_2.rRY());
            UK4 retrofit = com.dravovel.app.RetrofitBuildersKt.configure(builder).rRY();
            imK.rRY((Object) retrofit, "Retrofit.Builder()\n     …                 .build()");
            return retrofit;
        }

        /**
         * Static access point for ProductServicesFactory. Every call builds a new client.
         */
        public static final UK4 getRetrofit(ProductServicesHolder productServicesHolder) {
            return productServicesHolder.buildRetrofit();
        }

        static final vpl[] $$delegatedProperties = {(vpl) nzz.rRY(new hE8(nzz.rRY(ProductServicesHolder.class), "productSrv", "getProductSrv()Lcom/dravovel/app/webservice/lanlanlife/ProductService;"))};


        /**
         * The marker is ignored, and holder passes null.
         */
        public /* synthetic */ ProductServicesHolder(ozU.naA.ozU.aaE_2 marker) {
            this();
        }
    }
}
