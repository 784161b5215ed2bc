package com.dravovel.app.webservice.gitee;

import ozU.naA.ozU.uLc;
import ozU.vpl_2;

/**
 * Single stateless instance given to the lazy holder. Each rRY call builds a client and creates a
 * ConfigApi from it.
 */
@vpl_2
final class ConfigServicesFactory extends uLc implements ozU.naA.rRY.rRY_2 {
    public static final ConfigServicesFactory INSTANCE = new ConfigServicesFactory();

//                接口实现
    @Override
    public Object rRY() {
        return createConfigApi();
    }

    public final ConfigApi createConfigApi() {
        return (ConfigApi) ConfigServices.ConfigServicesHolder.getRetrofit(ConfigServices.holder).rRY(ConfigApi.class);
    }

    ConfigServicesFactory() {
        super(0);
    }
}
