package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;
import android.content.SharedPreferences;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;

import dagger.Lazy;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IdDetectorModule {

    public IdCaptureKitAndroid providesIdCaptureKit(Application application, SharedPreferences sharedPreferences) {
        return new IdCaptureKitAndroid();
    }

    /**
     * Like FaceRecogModule's manager observable: the kit is built on a worker and handed over on the
     * main thread.
     */
    public Observable<IdCaptureKitAndroid> providesIdCaptureKitObservable(Lazy<IdCaptureKitAndroid> idCaptureKitAndroidLazy) {
        return Observable.fromCallable(idCaptureKitAndroidLazy::get).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
