package com.sinyee.jalnoren.bbnetwork;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;

/**
 * Stand-in for the maker's network library's observer: a failed request (an error on the stream)
 * reaches onFail; a response reaches onNext.
 */
public abstract class BBResponseObserver<T> implements Observer<Response<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Response<T> response) {
    }

    @Override
    public void onError(Throwable e) {
        onFail(null, e);
    }

    @Override
    public void onComplete() {
    }

    public void onFail(Response<T> response, Throwable e) {
        Log.w("BBResponseObserver", "request failed: " + e);
    }
}
