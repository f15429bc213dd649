/*
 * Receives a fetch result from the cache or the network, or a failure reason.
 */
package com.weather.app.core.http;

public interface HttpListener<T> {

    void onFetchFromCache(T data);

    void onFetchFromInternet(T data);

    void onFail(String reason);
}
