/*
 * Supplies one shared ConfigApi, created on first use. The first getConfigSrv call on holder
 * evaluates the static Lazy, which runs ConfigServicesFactory; that calls back into holder's
 * getRetrofit to build a client and creates the ConfigApi from it. Later calls return the same
 * cached instance.
 */
package com.dravovel.app.webservice.gitee;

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

/**
 * @description 组合属性管理 惰性加载
 */
@Metadata
public final class ConfigServices {
    /**
     * LazyKt.lazy without a mode argument is synchronized, so concurrent first calls still build
     * the client only once.
     */
    private final static Lazy lazyConfigServices = LazyKt.lazy(ConfigServicesFactory.INSTANCE);


    /**
     * 惰性加载
     */
    public static final Lazy getLazyConfigServices() {
        return lazyConfigServices;
    }


    /**
     * 全局访问
     */
    public final static ConfigServicesHolder holder = new ConfigServicesHolder(null);

    @Metadata
    public static final class ConfigServicesHolder {
        public final ConfigApi getConfigSrv() {
            Lazy lazyService = getLazyConfigServices();
            // The cast holds because the factory's invoke returns a ConfigApi.
            return (ConfigApi) lazyService.getValue();
        }

        private ConfigServicesHolder() {
        }

        private final Retrofit buildRetrofit() {
            // The base URL comes from the mmt.configHost system property, falling back to the
            // default; Retrofit rejects a base URL without a trailing slash. Gson parses bodies,
            // and the RxJava2 adapter lets methods return Observable.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("mmt.configHost", "https://gitee.com/")).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
            Intrinsics.checkExpressionValueIsNotNull(retrofit, "Retrofit.Builder()\n     …                 .build()");
            return retrofit;
        }

        /**
         * Static bridge so the factory can reach the private buildRetrofit; each call builds a new
         * client.
         */
        public static final Retrofit getRetrofit(ConfigServicesHolder configServicesHolder) {
            return configServicesHolder.buildRetrofit();
        }

        static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ConfigServicesHolder.class), "configSrv", "getConfigSrv()Lcom/dravovel/app/webservice/gitee/ConfigApi;"))};

        public /* synthetic */ ConfigServicesHolder(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
