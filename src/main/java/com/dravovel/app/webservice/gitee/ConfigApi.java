/*
 * Retrofit endpoint fetching a Config as an RxJava Observable, resolved against the client's base
 * URL.
 */
package com.dravovel.app.webservice.gitee;

import io.reactivex.Observable;

import retrofit2.http.GET;

import com.dravovel.app.entity.Config;

import kotlin.Metadata;

@Metadata
public interface ConfigApi {
    @GET("example-user/codes/beqhmyxwao3r4vzf58s0j88/raw?blob_name=v1")
    Observable<Config> getConfig();
}
