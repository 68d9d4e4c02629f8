/*
 * Retrofit POST to a full URL given by the caller, returning the raw title Response as an RxJava
 * Observable.
 */
package com.jalnoren.plugin.verify.dl;

import com.jalnoren.plugin.verify.bean.RequestTitleBean;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface VerifyRequestService {

    @POST
    Observable<Response<RequestTitleBean>> postRequestTitle(@Url String url);
}
