/*
 * Callers take a builder from builder(), give it both the repository module and the BaseComponent,
 * then call build. The implementation wires its providers in its constructor but creates none of
 * the bound objects there: each is made on the first call of the getter that needs it, and
 * DoubleCheck hands back that same instance afterwards. Data flows from the BaseComponent's two
 * Retrofit instances into four API services, and from those into the remote data source. The
 * remote data source, with a local data source built on the BaseComponent's application,
 * preferences and database, then goes into the repository. The last three getters hand back the
 * BaseComponent's own objects.
 */
package com.telrofen.welcome_sdk.commons.components;

import android.app.Application;
import android.content.SharedPreferences;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.commons.modules.GeolocationModule;
import com.telrofen.welcome_sdk.commons.modules.GeolocationModule_ProvidesGeolocationManagerFactory;
import com.telrofen.welcome_sdk.commons.modules.GeolocationModule_ProvidesILocationFetcherFactory;
import com.telrofen.welcome_sdk.commons.modules.IdDetectorModule;
import com.telrofen.welcome_sdk.commons.modules.IdDetectorModule_ProvidesIdCaptureKitFactory;
import com.telrofen.welcome_sdk.commons.modules.IncodeWelcomeRepositoryModule;
import com.telrofen.welcome_sdk.commons.modules.IncodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory;
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule;
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule_ProvidesSmileToOnboardServiceFactory;
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule_ProvidesSmileToOnboardServiceUnsecureFactory;
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule_ProvidesVideoConferenceServiceFactory;
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule_ProvidesVideoConferenceServiceUnsecureFactory;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.ui.geolocation.GeolocationManager;
import com.telrofen.welcome_sdk.ui.geolocation.LocationFetcher;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds IncodeWelcomeRepositoryComponent from the BaseComponent: the services on its two Retrofit
 * instances, the remote and local data sources, one repository, and the location and ID capture
 * helpers; the face detector and recognition manager are the BaseComponent's. Each binding is made once per component.
 */
public final class DaggerIncodeWelcomeRepositoryComponent {

    /**
     * Private, so instances come only from the nested implementation that build returns.
     */
    private DaggerIncodeWelcomeRepositoryComponent() {
    }

    /**
     * Each call returns a new builder. Components built separately keep their own providers, so
     * they do not share a repository or any other object bound here.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds the two inputs that build requires; they can be set in either order, and setting one
     * again replaces the earlier value.
     */
    public static final class Builder {
        private IncodeWelcomeRepositoryModule incodeWelcomeRepositoryModule;
        private BaseComponent baseComponent;

        public Builder incodeWelcomeRepositoryModule(IncodeWelcomeRepositoryModule module) {
            // checkNotNull throws at once on null, so build's requirement check only fails for a
            // setter that was never called.
            this.incodeWelcomeRepositoryModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder baseComponent(BaseComponent component) {
            this.baseComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Throws IllegalStateException if either setter was skipped. Otherwise each call makes a
         * new component, so calling build twice on one builder yields two independent components.
         */
        public IncodeWelcomeRepositoryComponent build() {
            Preconditions.checkBuilderRequirement(incodeWelcomeRepositoryModule, IncodeWelcomeRepositoryModule.class);
            Preconditions.checkBuilderRequirement(baseComponent, BaseComponent.class);
            return new IncodeWelcomeRepositoryComponentImpl(incodeWelcomeRepositoryModule, baseComponent);
        }
    }

    /**
     * The providers are raw types, so each getter below casts what get returns to its declared
     * type.
     */
    private static final class IncodeWelcomeRepositoryComponentImpl implements IncodeWelcomeRepositoryComponent {
        private final Provider repositoryProvider;
        private final Provider locationFetcherProvider;
        private final Provider geolocationManagerProvider;
        private final Provider idCaptureKitProvider;
        /**
         * Kept for the three getters at the end that pass the BaseComponent's objects through; the
         * constructor's lambdas use the constructor parameter instead.
         */
        private final BaseComponent component;

        IncodeWelcomeRepositoryComponentImpl(IncodeWelcomeRepositoryModule module, BaseComponent component) {
            this.component = component;
            // Made here rather than supplied through the builder, and shared by the four service
            // factories below.
            RetrofitRestApiModule restApiModule = new RetrofitRestApiModule();
            // These four method references cache nothing: each get calls the BaseComponent's
            // getter again, and only the DoubleCheck wrappers built on them keep a single result.
            Provider retrofit = component::getRetrofitApi;
            Provider retrofitUnsecure = component::getRetrofitApiUnsecure;
            Provider application = component::getApplication;
            Provider preferences = component::getSharedPreferences;
            // Two services are built on the retrofit instance and two on retrofitUnsecure, each
            // once. The remote data source receives their providers and is itself made once, when
            // the repository first needs it.
            Provider remoteDataSource = DoubleCheck.provider(IncodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory.create(module,
                    DoubleCheck.provider(RetrofitRestApiModule_ProvidesSmileToOnboardServiceFactory.create(restApiModule, retrofit)),
                    DoubleCheck.provider(RetrofitRestApiModule_ProvidesVideoConferenceServiceFactory.create(restApiModule, retrofit)),
                    DoubleCheck.provider(RetrofitRestApiModule_ProvidesSmileToOnboardServiceUnsecureFactory.create(restApiModule, retrofitUnsecure)),
                    DoubleCheck.provider(RetrofitRestApiModule_ProvidesVideoConferenceServiceUnsecureFactory.create(restApiModule, retrofitUnsecure))));
            // The local data source is created inside this lambda, so it is made once, together
            // with the repository, on the first getIncodeRepository call, and has no provider of
            // its own in this component.
            this.repositoryProvider = DoubleCheck.provider(() -> new IncodeWelcomeRepository((RemoteDataSource) remoteDataSource.get(),
                    new LocalDataSource(component.getApplication(), component.getSharedPreferences(), component.getDatabase()), false));
            GeolocationModule geolocationModule = new GeolocationModule();
            this.locationFetcherProvider = DoubleCheck.provider(GeolocationModule_ProvidesILocationFetcherFactory.create(geolocationModule, application));
            // The manager's factory gets the DoubleCheck-wrapped fetcher provider, so the manager
            // and getILocationFetcher work with one and the same fetcher.
            this.geolocationManagerProvider = DoubleCheck.provider(
                    GeolocationModule_ProvidesGeolocationManagerFactory.create(geolocationModule, application, locationFetcherProvider));
            // The ID capture kit is made from the application and shared preferences, once, on the
            // first getIdCaptureKitAndroid call.
            this.idCaptureKitProvider = DoubleCheck.provider(
                    IdDetectorModule_ProvidesIdCaptureKitFactory.create(new IdDetectorModule(), application, preferences));
        }

        @Override
        public IncodeWelcomeRepository getIncodeRepository() {
            // The first call builds the four services, the remote and local data sources and the
            // repository; later calls return that repository.
            return (IncodeWelcomeRepository) repositoryProvider.get();
        }

        @Override
        public GeolocationManager getGeolocationManager() {
            // If getILocationFetcher has not run yet, this first call also creates the fetcher the
            // manager is built on.
            return (GeolocationManager) geolocationManagerProvider.get();
        }

        @Override
        public LocationFetcher getILocationFetcher() {
            return (LocationFetcher) locationFetcherProvider.get();
        }

        @Override
        public IdCaptureKitAndroid getIdCaptureKitAndroid() {
            return (IdCaptureKitAndroid) idCaptureKitProvider.get();
        }

        @Override
        public io.reactivex.subjects.PublishSubject getDownloadProgressBus() {
            // Not cached here: every call goes to the BaseComponent, as do the selfie face
            // detector and recognition manager getters below.
            return component.getDownloadProgressBus();
        }

        @Override
        public IncodeSelfieFaceDetector getSelfieFaceDetector() {
            return component.getSelfieFaceDetector();
        }

        @Override
        public RecogManager getRecogManager() {
            return component.getRecogManager();
        }
    }
}
