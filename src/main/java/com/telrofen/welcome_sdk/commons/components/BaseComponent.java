/*
 * Declares the accessors through which the SDK reaches its shared objects: the Application, two
 * databases, selfie and ID face detectors, a barcode detector, two Retrofit instances, the
 * recognition manager, preferences and a download-progress subject. Feature code reads them from
 * one graph.
 */
package com.telrofen.welcome_sdk.commons.components;

import io.reactivex.Observable;

import android.app.Application;
import android.content.SharedPreferences;

import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeIdFaceDetector;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;

import com.google.android.gms.vision.barcode.BarcodeDetector;

import retrofit2.Retrofit;

public interface BaseComponent {

    Application getApplication();

    WelcomeDatabase getDatabase();

    DelayedOnboardingDatabase getDelayedOnboardingDatabase();

    IncodeSelfieFaceDetector getSelfieFaceDetector();

    IncodeIdFaceDetector getIdFaceDetector();

    BarcodeDetector getBarcodeDetector();

    Retrofit getRetrofitApi();

    /**
     * The implementation builds this from its own OkHttp client, which is fed the same interceptor
     * and SSL-config providers as the client behind getRetrofitApi.
     */
    Retrofit getRetrofitApiUnsecure();

    RecogManager getRecogManager();

    SharedPreferences getSharedPreferences();

    /**
     * This is the same subject instance the implementation passes to the download-progress
     * interceptor.
     */
    io.reactivex.subjects.PublishSubject getDownloadProgressBus();

    /**
     * Emits the RecogManager held by the same singleton provider that getRecogManager reads.
     */
    Observable<RecogManager> getObservableRecogManager();
}
