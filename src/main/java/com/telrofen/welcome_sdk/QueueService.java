/*
 * Retrofit interface: a GET to health with x-api-key and api-version headers, returning the raw
 * body as an RxJava Observable.
 */
package com.telrofen.welcome_sdk;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface QueueService {

    /**
     * The relative path "health" resolves against the base URL, which createRetrofit gives a
     * trailing slash.
     */
    @GET("health")
    Observable<ResponseBody> validateClientId(@Header("x-api-key") String apiKey, @Header("api-version") String apiVersion);
}
