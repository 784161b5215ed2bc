package com.dravovel.app.webservice.gitee;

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
 * @description 组合属性管理 惰性加载
 */
@vpl_2
public final class ConfigServices {
    private final static naA_2 lazyConfigServices = aaE_2.rRY((ozU.naA.rRY.rRY_2) ConfigServicesFactory.INSTANCE);


    /**
     * 惰性加载
     */
    public static final naA_2 getLazyConfigServices() {
        return lazyConfigServices;
    }


    /**
     * 全局访问
     */
    public final static ConfigServicesHolder holder = new ConfigServicesHolder(null);

    /**
     * getConfigSrv reads the service through lazyConfigServices, which wraps
     * ConfigServicesFactory. The factory builds a new client each time it runs.
     */
    @vpl_2
    public static final class ConfigServicesHolder {
        public final ConfigApi getConfigSrv() {
            naA_2 lazyService = getLazyConfigServices();
            vpl property = ConfigServices.ConfigServicesHolder.$$delegatedProperties[0];
            return (ConfigApi) lazyService.rRY();
        }

        private ConfigServicesHolder() {
        }

        private final UK4 buildRetrofit() {
            // Built without RetrofitBuildersKt.configure, so settings applied there to the product
            // client are absent here.
            UK4 retrofit = new UK4.rRY_2().rRY("https://gitee.com/").rRY((XNn_2.rRY_2) uLc.rRY()).rRY((aaE.aaE_2.rRY_2) aaE.ozU.rRY.rRY_2.rRY()).rRY();
            imK.rRY((Object) retrofit, "Retrofit.Builder()\n     …                 .build()");
            return retrofit;
        }

        /**
         * Static access point for ConfigServicesFactory. Every call builds a new client.
         */
        public static final UK4 getRetrofit(ConfigServicesHolder configServicesHolder) {
            return configServicesHolder.buildRetrofit();
        }

        static final vpl[] $$delegatedProperties = {(vpl) nzz.rRY(new hE8(nzz.rRY(ConfigServicesHolder.class), "configSrv", "getConfigSrv()Lcom/dravovel/app/webservice/gitee/ConfigService;"))};

        /**
         * The marker is ignored, and holder passes null.
         */
        public /* synthetic */ ConfigServicesHolder(ozU.naA.ozU.aaE_2 marker) {
            this();
        }
    }
}
