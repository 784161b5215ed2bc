package com.dravovel.app.webservice.gitee;

import aaE.XNn.vpl;

import com.dravovel.app.entity.Config;

import ozU.vpl_2;

@vpl_2
public interface ConfigApi {
    /**
     * Fixed path with no parameters. The body maps directly to Config, without HttpResult.
     */
    @vpl(rRY = "example-user/codes/beqhmyxwao3r4vzf58s0j88/raw?blob_name=v1")
    rRY.rRY.vpl_2<Config> getConfig();
}
