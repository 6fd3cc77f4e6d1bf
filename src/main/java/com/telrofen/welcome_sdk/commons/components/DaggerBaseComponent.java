/*
 * Wires the SDK's object graph in the style of a Dagger component. Builder collects the modules,
 * insists on the application and network modules, and defaults the other three. It then constructs
 * BaseComponentImpl. The constructor's initialize step chains factory providers in dependency
 * order. Each provider is wrapped in DoubleCheck, so a binding is created on first request and
 * then reused for the life of that component instance. Accessors either read those cached
 * providers or, for the face detectors, build a fresh object around the shared RecogManager. Two
 * accessors go through a static dispatch method instead of reading their provider directly.
 */
package com.telrofen.welcome_sdk.commons.components;

import io.reactivex.Observable;

import dagger.internal.Preconditions;

import android.app.Application;
import android.content.SharedPreferences;

import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeIdFaceDetector;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.commons.httpinterceptors.AuthenticationInterceptor_Factory;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor_Factory;
import com.telrofen.welcome_sdk.commons.httpinterceptors.E2EEInterceptor_Factory;
import com.telrofen.welcome_sdk.commons.httpinterceptors.SSLPinningErrorInterceptor_Factory;
import com.telrofen.welcome_sdk.commons.modules.ApplicationModule;
import com.telrofen.welcome_sdk.commons.modules.ApplicationModule_ProvidesApplicationFactory;
import com.telrofen.welcome_sdk.commons.modules.FaceDetectorModule;
import com.telrofen.welcome_sdk.commons.modules.FaceDetectorModule_ProvideIdFaceDetectorFactory;
import com.telrofen.welcome_sdk.commons.modules.FaceDetectorModule_ProvideSelfieFaceDetectorFactory;
import com.telrofen.welcome_sdk.commons.modules.FaceRecogModule;
import com.telrofen.welcome_sdk.commons.modules.FaceRecogModule_ProvidesRecogKitManagerFactory;
import com.telrofen.welcome_sdk.commons.modules.FaceRecogModule_ProvidesRecogKitManagerObservableFactory;
import com.telrofen.welcome_sdk.commons.modules.LocalModule;
import com.telrofen.welcome_sdk.commons.modules.LocalModule_CreateBarcodeDetectorFactory;
import com.telrofen.welcome_sdk.commons.modules.LocalModule_ProvidesDelayedOnboardingDatabaseFactory;
import com.telrofen.welcome_sdk.commons.modules.LocalModule_ProvidesUserSharedPreferencesFactory;
import com.telrofen.welcome_sdk.commons.modules.LocalModule_ProvidesWelcomeDatabaseFactory;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesDownloadProgressBusFactory;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesDownloadProgressInterceptorFactory;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesLoggingInterceptorFactory;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesOkHttpClientFactory;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesOkHttpClientUnsecuredFactory;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesRetrofitApiFactory;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesRetrofitApiUnsecuredFactory;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule_ProvidesSSLConfigFactory;
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;

import com.google.android.gms.vision.barcode.BarcodeDetector;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

/**
 * @see BaseComponent
 */
public final class DaggerBaseComponent {

	private static int stateE = 1;
	private static int stateF;
	private DaggerBaseComponent() {
	}

	/**
	 * Entry point: set the required modules on the returned Builder, then call build().
	 */
	public static Builder builder() {
		Builder builder = new Builder();
		stateE = (stateF + 95) % 128;
		return builder;
	}

	/**
	 * Holds modules until build(); only the application and network modules have setters, so the
	 * other three are always the defaults build() creates.
	 */
	public static final class Builder {

		private static int stateC;
		private static int stateD = 1;
		/**
		 * Required; build() rejects a builder on which this was never set.
		 */
		private ApplicationModule applicationModule;

		private NetworkModule networkModule;

		private LocalModule localModule;

		private FaceDetectorModule faceDetectorModule;

		private FaceRecogModule faceRecogModule;

		/**
		 * Stores the module that supplies the Application; a second call replaces the first
		 * module.
		 */
		public final Builder applicationModule(ApplicationModule applicationModule) {
			int i=stateC+121;
			stateD=i%128;
			if (i % 2 == 0) {
				// rejects a null module
				applicationModule.getClass();
				this.applicationModule = applicationModule;
				throw null;
			}
			applicationModule.getClass();
			this.applicationModule = applicationModule;
			return this;
		}

		/**
		 * Stores the module behind the HTTP clients, Retrofit instances, SSL config and
		 * download-progress bus.
		 */
		public final Builder networkModule(NetworkModule networkModule) {
			stateD=(stateC+75)%128;
			// rejects a null module
			networkModule.getClass();
			this.networkModule = networkModule;
			int i2=stateC+77;
			stateD=i2%128;
			if ((i2 % 2 == 0)) {
				throw null;
			}
			return this;
		}

		public final BaseComponent build() {
			stateD=(stateC+85)%128;
			// Dagger's checkBuilderRequirement throws IllegalStateException naming the module
			// class when the field is still null.
			Preconditions.checkBuilderRequirement(this.applicationModule, ApplicationModule.class);
			Preconditions.checkBuilderRequirement(this.networkModule, NetworkModule.class);
			// These three modules have no setter here, so this branch and the two below always
			// run, using each module's no-argument constructor.
			if (this.localModule == null) {
				this.localModule = new LocalModule();
			}
			if (this.faceDetectorModule == null) {
				this.faceDetectorModule = new FaceDetectorModule();
			}
			if (this.faceRecogModule == null) {
				this.faceRecogModule = new FaceRecogModule();
			}
			// Each build() returns a separate component with its own providers, so every
			// "singleton" is shared only within that instance, not across the process.
			BaseComponentImpl baseComponentImpl = new BaseComponentImpl(this.applicationModule, this.networkModule, this.localModule, this.faceDetectorModule, this.faceRecogModule);
			int i2=stateD+83;
			stateC=i2%128;
			if ((i2 % 2 != 0)) {
				throw null;
			}
			return baseComponentImpl;
		}
	}

	/**
	 * Concrete graph: provider fields are filled once in initialize, and the accessors read them.
	 */
	public static final class BaseComponentImpl implements BaseComponent {
		private static int stateB = 1;
		private static int stateA;
		private final BaseComponentImpl self = this;

		/**
		 * Every provider field below holds a DoubleCheck wrapper: the first get() runs the
		 * underlying factory, and later calls return the same object.
		 */
		private Provider applicationProvider;

		private Provider welcomeDatabaseProvider;

		private Provider delayedOnboardingDatabaseProvider;

		private Provider recogManagerObservableProvider;

		private Provider downloadProgressInterceptorProvider;

		private Provider downloadProgressBusProvider;

		private Provider e2eeInterceptorProvider;

		private Provider loggingInterceptorProvider;

		private Provider authenticationInterceptorProvider;

		private Provider connectivityInterceptorProvider;

		private Provider sslConfigProvider;

		private Provider sslPinningErrorInterceptorProvider;

		private Provider okHttpClientProvider;

		private Provider retrofitApiProvider;

		private Provider okHttpClientUnsecuredProvider;

		private Provider retrofitApiUnsecuredProvider;

		private Provider sharedPreferencesProvider;

		private Provider recogManagerProvider;

		private Provider barcodeDetectorProvider;

		/**
		 * Kept as a field rather than a provider because the face detectors are built anew on each
		 * accessor call.
		 */
		private final FaceDetectorModule faceDetectorModule;

		/**
		 * Only faceDetectorModule is stored directly; the other modules are captured inside the
		 * factories that initialize creates.
		 */
		public BaseComponentImpl(ApplicationModule applicationModule, NetworkModule networkModule, LocalModule localModule, FaceDetectorModule faceDetectorModule2, FaceRecogModule faceRecogModule) {

			this.faceDetectorModule = faceDetectorModule2;
			initialize(applicationModule, networkModule, localModule, faceRecogModule);
		}

		/**
		 * Order matters. Each create call receives provider fields that must already be assigned.
		 * For example, recogManagerProvider needs applicationProvider and
		 * sharedPreferencesProvider. okHttpClientProvider needs seven providers set above it.
		 * Moving a line before its inputs would hand a factory a null provider.
		 */
		private void initialize(ApplicationModule applicationModule, NetworkModule networkModule, LocalModule localModule, FaceRecogModule faceRecogModule) {
			stateA = (stateB + 47) % 128;

			// Root dependency: preferences, both databases, the recog manager, the barcode
			// detector and the connectivity interceptor all take this provider.
			this.applicationProvider = DoubleCheck.provider(ApplicationModule_ProvidesApplicationFactory.create(applicationModule));

			this.sharedPreferencesProvider = DoubleCheck.provider(LocalModule_ProvidesUserSharedPreferencesFactory
					.create(localModule, this.applicationProvider));

			this.welcomeDatabaseProvider = DoubleCheck.provider(LocalModule_ProvidesWelcomeDatabaseFactory.create(localModule, this.applicationProvider));

			this.delayedOnboardingDatabaseProvider = DoubleCheck.provider(LocalModule_ProvidesDelayedOnboardingDatabaseFactory.create(localModule, this.applicationProvider));

			// Creating the provider constructs nothing yet; the manager is built on the first
			// get() from any accessor or dependent provider.
			this.recogManagerProvider = DoubleCheck.provider(FaceRecogModule_ProvidesRecogKitManagerFactory
					.create(faceRecogModule, this.applicationProvider, this.sharedPreferencesProvider));

			// Wraps recogManagerProvider, so the observable's value is the same instance
			// getRecogManager returns.
			this.recogManagerObservableProvider = DoubleCheck.provider(FaceRecogModule_ProvidesRecogKitManagerObservableFactory
					.create(faceRecogModule, this.recogManagerProvider));

			this.barcodeDetectorProvider = DoubleCheck.provider(LocalModule_CreateBarcodeDetectorFactory.create(localModule, this.applicationProvider));

			// Created once and handed to the interceptor below, so the subject from
			// getDownloadProgressBus is the interceptor's own instance.
			this.downloadProgressBusProvider = DoubleCheck.provider(NetworkModule_ProvidesDownloadProgressBusFactory.create(networkModule));

			this.downloadProgressInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvidesDownloadProgressInterceptorFactory
					.create(networkModule, this.downloadProgressBusProvider));

			// These interceptor factories take no module; the connectivity interceptor is the only
			// one that also receives the Application.
			this.e2eeInterceptorProvider = DoubleCheck.provider(E2EEInterceptor_Factory.create());

			this.loggingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvidesLoggingInterceptorFactory.create(networkModule));

			this.authenticationInterceptorProvider = DoubleCheck.provider(AuthenticationInterceptor_Factory.create());

			this.connectivityInterceptorProvider = DoubleCheck.provider(ConnectivityInterceptor_Factory.create(this.applicationProvider));

			this.sslConfigProvider = DoubleCheck.provider(NetworkModule_ProvidesSSLConfigFactory.create(networkModule));

			this.sslPinningErrorInterceptorProvider = DoubleCheck.provider(SSLPinningErrorInterceptor_Factory.create());

			// Both HTTP clients receive the same seven DoubleCheck providers, so they share
			// interceptor instances and the SSL config object.
			this.okHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvidesOkHttpClientFactory
					.create(networkModule, this.downloadProgressInterceptorProvider, this.e2eeInterceptorProvider,
							this.loggingInterceptorProvider, this.authenticationInterceptorProvider, this.connectivityInterceptorProvider,
							this.sslConfigProvider, this.sslPinningErrorInterceptorProvider));

			this.retrofitApiProvider = DoubleCheck.provider(NetworkModule_ProvidesRetrofitApiFactory.create(networkModule, this.okHttpClientProvider));

			// Inputs are identical to the secured client's; any difference between the two clients
			// lies in NetworkModule's provider methods, not in this wiring.
			this.okHttpClientUnsecuredProvider = DoubleCheck.provider(NetworkModule_ProvidesOkHttpClientUnsecuredFactory
					.create(networkModule, this.downloadProgressInterceptorProvider, this.e2eeInterceptorProvider,
							this.loggingInterceptorProvider, this.authenticationInterceptorProvider, this.connectivityInterceptorProvider,
							this.sslConfigProvider, this.sslPinningErrorInterceptorProvider));

			this.retrofitApiUnsecuredProvider = DoubleCheck.provider(NetworkModule_ProvidesRetrofitApiUnsecuredFactory
					.create(networkModule, this.okHttpClientUnsecuredProvider));
			int i3 = stateA + 97;
			stateB = i3 % 128;
			if (i3 % 2 == 0) {
				throw null;
			}
		}

		/**
		 * Returns the Application from ApplicationModule, cached after the first call.
		 */
		@Override
		public final Application getApplication() {
			int i=stateB+37;
			stateA=i%128;
			if (i % 2 != 0) {
				Application application = (Application) this.applicationProvider.get();
				throw null;
			}
			Application application2 = (Application) this.applicationProvider.get();
			int i2=stateA+117;
			stateB=i2%128;
			if (i2 % 2 == 0) {
				throw null;
			}
			return application2;
		}

		/**
		 * The first call makes LocalModule create the database from the Application; later calls
		 * return that same object.
		 */
		@Override
		public final WelcomeDatabase getDatabase() {
			int i=stateA+41;
			stateB=i%128;
			if ((i % 2 == 0)) {
				WelcomeDatabase welcomeDatabase = (WelcomeDatabase) this.welcomeDatabaseProvider.get();
				throw null;
			}
			return (WelcomeDatabase) this.welcomeDatabaseProvider.get();
		}

		@Override
		public final DelayedOnboardingDatabase getDelayedOnboardingDatabase() {
			int i = stateB + 45;
			stateA = i % 128;
			if (i % 2 != 0) {
                DelayedOnboardingDatabase database = (DelayedOnboardingDatabase) this.delayedOnboardingDatabaseProvider.get();
                throw null;
            }
            DelayedOnboardingDatabase delayedOnboardingDatabase = (DelayedOnboardingDatabase) this.delayedOnboardingDatabaseProvider.get();
			stateA=(stateB+91)%128;
			return delayedOnboardingDatabase;
		}

		/**
		 * Not cached: each call builds a new detector, but every detector wraps the single
		 * RecogManager, which is created on first use.
		 */
		@Override
		public final IncodeSelfieFaceDetector getSelfieFaceDetector() {
			stateA = (stateB + 67) % 128;
			RecogManager recogManager = (RecogManager) this.recogManagerProvider.get();
			IncodeSelfieFaceDetector selfieFaceDetector = FaceDetectorModule_ProvideSelfieFaceDetectorFactory.provideSelfieFaceDetector(this.faceDetectorModule, recogManager);
			int i2 = stateB + 109;
			stateA=i2%128;
			if ((i2 % 2 != 0)) {
				throw null;
			}
			return selfieFaceDetector;
		}

		/**
		 * Like the selfie detector, this yields a new object per call around the shared
		 * RecogManager.
		 */
		@Override
		public final IncodeIdFaceDetector getIdFaceDetector() {
			stateB=(stateA+107)%128;
			IncodeIdFaceDetector provideIdFaceDetector = FaceDetectorModule_ProvideIdFaceDetectorFactory.provideIdFaceDetector(this.faceDetectorModule, (RecogManager) this.recogManagerProvider.get());
			int i2=stateA+67;
			stateB=i2%128;
			if ((i2 % 2 == 0)) {
				throw null;
			}
			return provideIdFaceDetector;
		}

		@Override
		public final BarcodeDetector getBarcodeDetector() {
			int i = stateA+73;
			stateB=i%128;
			if (i % 2 == 0) {
                BarcodeDetector barcodeDetector = (BarcodeDetector) this.barcodeDetectorProvider.get();
                throw null;
            }
            return (BarcodeDetector) this.barcodeDetectorProvider.get();
		}

		/**
		 * The first call builds the whole chain on demand: the OkHttp client, every interceptor,
		 * the SSL config and the download-progress bus.
		 */
		@Override
		public final Retrofit getRetrofitApi() {
			stateA=(stateB+29)%128;
			Retrofit retrofitApi = (Retrofit) this.retrofitApiProvider.get();
			int i2 = stateB + 27;
			stateA = i2 % 128;
			if (i2 % 2 == 0) {
				return retrofitApi;
			}
			throw null;
		}

		/**
		 * When both Retrofit instances have been requested, their clients hold the same
		 * interceptor and SSL-config instances.
		 */
		@Override
		public final Retrofit getRetrofitApiUnsecure() {
			int i=stateB+117;
			stateA=(i)%128;
			Retrofit retrofitApi = (Retrofit) this.retrofitApiUnsecuredProvider.get();
			int i2=stateB+79;
			stateA=(i2)%128;
            if ((i2 % 2 == 0)) {
                return retrofitApi;
            }
            throw null;
		}

		/**
		 * Returns the shared manager that the face detectors and the observable also use.
		 */
		@Override
		public final RecogManager getRecogManager() {
			int i=stateA+69;
			stateB=i%128;
			if (i % 2 == 0) {
				RecogManager recogManager = (RecogManager) this.recogManagerProvider.get();
				throw null;
			}
			return (RecogManager) this.recogManagerProvider.get();
		}

		/**
		 * Wraps this in a one-element array for the static helper; the identity hash code is
		 * passed as the third int argument.
		 */
		@Override
		public final SharedPreferences getSharedPreferences() {
			return (SharedPreferences) dispatch(new Object[]{this}, -578110752, 578110752, System.identityHashCode(this));
		}

		/**
		 * Static, so it takes the component from objArr[0]; anything else at that index fails the
		 * cast with ClassCastException.
		 */
		private static Object sharedPreferencesOf(Object[] objArr) {
			BaseComponentImpl baseComponentImpl = (BaseComponentImpl) objArr[0];
			int i = stateB+107;
			stateA=i%128;
			int i2=i%2;
			SharedPreferences sharedPreferences = (SharedPreferences) baseComponentImpl.sharedPreferencesProvider.get();
			if (i2!=0) {
				throw null;
			}
			int i3=stateB+39;
			stateA=i3%128;
			if ((i3 % 2 != 0)) {
				throw null;
			}
			return sharedPreferences;
		}

		// Selects which accessor to run from the encoded arguments.
		public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
			int i4 = ~i2;
			int i5 = ~i3;
			// The combined value is compared with 1: any other result runs sharedPreferencesOf,
			// and exactly 1 runs downloadProgressBusOf. Both helpers read only objArr[0], so the
			// three ints only choose the branch.
			if ((~(i | i5) | ~(i4 | i3)) * 959 + (i4 * -959 + ((~(i4 | i5) | ~(i | i3)) * 959 + (i2 * -1917 + i * 960)))
					!= 1) {
				return sharedPreferencesOf(objArr);
			}
			return downloadProgressBusOf(objArr);
		}

		/**
		 * Routed through dispatch like getSharedPreferences, with its own argument triple.
		 */
		@Override
		public final io.reactivex.subjects.PublishSubject getDownloadProgressBus() {
			return (io.reactivex.subjects.PublishSubject) dispatch(new Object[]{this}, -1836967779, 1836967780, System.identityHashCode(this));
		}

		/**
		 * Same shape as sharedPreferencesOf: it casts objArr[0] and reads that component's bus
		 * provider.
		 */
		private static Object downloadProgressBusOf(Object[] objArr) {
			BaseComponentImpl baseComponentImpl = (BaseComponentImpl) objArr[0];
			int i = stateA+31;
			stateB=(i)%128;
			int i2=i%2;
			io.reactivex.subjects.PublishSubject downloadProgressBus = (io.reactivex.subjects.PublishSubject) baseComponentImpl.downloadProgressBusProvider.get();
			if (i2==0) {
				int i3 = 52 / 0;
			}
			int i4 = stateA + 73;
			stateB = i4 % 128;
			if ((i4 % 2 == 0)) {
				int i5 = 34 / 0;
			}
			return downloadProgressBus;
		}

		@Override
		public final Observable<RecogManager> getObservableRecogManager() {
			stateA=(stateB+85)%128;
			Observable<RecogManager> single2 = (Observable) this.recogManagerObservableProvider.get();
			int i = stateA + 91;
			stateB = i % 128;
			if ((i % 2 != 0)) {
				return single2;
			}
			int i2 = 47 / 0;
			return single2;
		}
	}
}
