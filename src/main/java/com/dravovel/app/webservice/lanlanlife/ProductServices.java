/*
 * Supplies one shared ProductApi, created on first use. getProductSrv reads the static Lazy, whose
 * first evaluation runs ProductServicesFactory; that builds a Retrofit client through holder and
 * creates the ProductApi, and later calls reuse it. Unlike the config client, the builder passes
 * through RetrofitBuildersKt.configure before being built.
 */
package com.dravovel.app.webservice.lanlanlife;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.reflect.KProperty;
import kotlin.Metadata;

@Metadata
public final class ProductServices {//组合属性管理 惰性加载
    /**
     * The default Lazy mode is synchronized, so concurrent first calls wait for a single factory
     * run.
     */
    private final static Lazy lazyProductServices = LazyKt.lazy(ProductServicesFactory.INSTANCE);
public static final Lazy getLazyProductServices() {
    return lazyProductServices;
}
    public final static ProductServicesHolder holder = new ProductServicesHolder(null);//全局访问

    @Metadata
    public static final class ProductServicesHolder{
        public final ProductApi getProductSrv() {
            Lazy lazyService = getLazyProductServices();
            return (ProductApi) lazyService.getValue();
        }

        private ProductServicesHolder() {
        }

        private final Retrofit buildRetrofit() {
            // Host comes from mmt.productHost, defaulting to a plain-HTTP address; it must end in
            // a slash for Retrofit to accept it.
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(System.getProperty("mmt.productHost", "http://www.lanlanlife.com/")).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            // configure receives the builder after the base URL and factories are set, and the
            // builder it returns is what gets built.
            Retrofit retrofit = com.dravovel.app.RetrofitBuildersKt.configure(builder).build();
            Intrinsics.checkExpressionValueIsNotNull(retrofit, "Retrofit.Builder()\n     …                 .build()");
            return retrofit;
        }

        /**
         * Static bridge by which the factory reaches the private buildRetrofit; each call builds a
         * new client.
         */
        public static final Retrofit getRetrofit(ProductServicesHolder productServicesHolder) {
            return productServicesHolder.buildRetrofit();
        }

        static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProductServicesHolder.class), "productSrv", "getProductSrv()Lcom/dravovel/app/webservice/lanlanlife/ProductApi;"))};


        public /* synthetic */ ProductServicesHolder(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
