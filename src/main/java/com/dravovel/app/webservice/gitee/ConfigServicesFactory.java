package com.dravovel.app.webservice.gitee;

import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;

/**
 * Single stateless instance given to the lazy holder. Each invoke call builds a client and creates a
 * ConfigApi from it.
 */
@Metadata
final class ConfigServicesFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final ConfigServicesFactory INSTANCE = new ConfigServicesFactory();

//                接口实现
    @Override
    public Object invoke() {
        return createConfigApi();
    }

    public final ConfigApi createConfigApi() {
        return ConfigServices.ConfigServicesHolder.getRetrofit(ConfigServices.holder).create(ConfigApi.class);
    }

    ConfigServicesFactory() {
        super(0);
    }
}
