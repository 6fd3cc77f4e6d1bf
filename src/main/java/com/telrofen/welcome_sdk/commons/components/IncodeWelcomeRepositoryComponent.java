package com.telrofen.welcome_sdk.commons.components;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.ui.geolocation.GeolocationManager;
import com.telrofen.welcome_sdk.ui.geolocation.LocationFetcher;

/**
 * What the modules' screens reach through IncodeWelcome: the repository and the helpers built
 * with it. DaggerIncodeWelcomeRepositoryComponent builds it on top of the BaseComponent.
 */
public interface IncodeWelcomeRepositoryComponent {

    IncodeWelcomeRepository getIncodeRepository();

    GeolocationManager getGeolocationManager();

    LocationFetcher getILocationFetcher();

    IdCaptureKitAndroid getIdCaptureKitAndroid();

    io.reactivex.subjects.PublishSubject getDownloadProgressBus();

    IncodeSelfieFaceDetector getSelfieFaceDetector();

    RecogManager getRecogManager();
}
