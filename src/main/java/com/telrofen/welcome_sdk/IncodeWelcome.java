/*
 * Builds one process-wide object that the rest of the SDK reaches through getInstance.
 * initViaContentProvider reads two manifest values and calls the constructor, which records the
 * API URL, prepares the network module and registers the Koin modules. Dagger graphs are built
 * lazily, with each repository graph on top of the base one, so whichever getter runs first also
 * builds the base. Session setup and workflow steps call the repository on an IO thread and answer
 * on the main thread. The result buses are PublishSubjects, which keep no past items, so a
 * subscriber sees only results published after it subscribes.
 */
package com.telrofen.welcome_sdk;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import com.telrofen.welcome_sdk.commons.Constants;
import com.telrofen.welcome_sdk.commons.components.BaseComponent;
import com.telrofen.welcome_sdk.commons.components.DaggerBaseComponent;
import com.telrofen.welcome_sdk.commons.components.DaggerDelayedOnboardingRepositoryComponent;
import com.telrofen.welcome_sdk.commons.components.DaggerIncodeWelcomeRepositoryComponent;
import com.telrofen.welcome_sdk.commons.components.DelayedOnboardingRepositoryComponent;
import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent;
import com.telrofen.welcome_sdk.commons.modules.ApplicationModule;
import com.telrofen.welcome_sdk.commons.modules.IncodeWelcomeRepositoryModule;
import com.telrofen.welcome_sdk.commons.modules.NetworkModule;
import com.telrofen.welcome_sdk.di.IncodeCoreModuleKt;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseConsent;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.data.FeatureConfigType;
import com.telrofen.welcome_sdk.data.FlowType;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseWorkflowNode;
import com.telrofen.welcome_sdk.results.AcceptVideoSelfieResult;
import com.telrofen.welcome_sdk.results.AntifraudResult;
import com.telrofen.welcome_sdk.results.ApproveResult;
import com.telrofen.welcome_sdk.results.GeolocationResult;
import com.telrofen.welcome_sdk.results.GlobalWatchlistResult;
import com.telrofen.welcome_sdk.results.GovernmentValidationResult;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.DynamicFormsResult;
import com.telrofen.welcome_sdk.results.EventResult;
import com.telrofen.welcome_sdk.results.IdInfoResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.IdProcessResult;
import com.telrofen.welcome_sdk.results.InterviewEventResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.results.UserConsentResult;
import com.telrofen.welcome_sdk.results.VideoSelfieResult;
import com.telrofen.welcome_sdk.ui.bio_consent.BiometricConsentActivity;
import com.telrofen.welcome_sdk.ui.camera.videostreaming.VideoStreamingManager;
import com.telrofen.welcome_sdk.ui.dynamic_forms.di.DynamicFormsModuleKt;
import com.telrofen.welcome_sdk.ui.geolocation.OnDeviceGeolocationResult;
import com.telrofen.welcome_sdk.ui.permission_onboarding.di.PermissionOnboardingModuleKt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

import kotlin.Unit;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.context.GlobalContext;

import timber.log.Timber;

/**
 * The SDK's entry point. IncodeWelcomeInitProvider creates the one instance when the host app
 * starts; the API server and the client key come from the host manifest's application meta-data
 * ({@link #META_API_URL}, {@link #META_API_KEY}). Modules publish their results on its buses.
 */
public class IncodeWelcome {

    /**
     * A key that is missing from the manifest reads as null, and that null is passed to the
     * constructor as it is.
     */
    public static final String META_API_URL = "com.telrofen.welcome_sdk.API_URL";
    public static final String META_API_KEY = "com.telrofen.welcome_sdk.API_KEY";

    /** Answer to the screen-recording permission request, kept until a module reads it. */
    public static ActivityResult recordingPermissionData;

    /**
     * Set by each initViaContentProvider call, so a second call replaces the object; getInstance
     * throws until the first call has run.
     */
    private static IncodeWelcome instance;

    private final Application application;
    private final String apiKey;
    private final NetworkModule networkModule;
    /**
     * Created with the instance and never replaced, so every module that calls getInternalConfig
     * shares one object and sees the queue name that setupOnboardingSession writes.
     */
    private final InternalConfig internalConfig = new InternalConfig();
    /**
     * These three components start null and are built by their getters on first request, then
     * reused for the life of the instance.
     */
    private BaseComponent baseComponent;
    private DelayedOnboardingRepositoryComponent delayedOnboardingRepositoryComponent;
    private IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    private final PublishSubject<ResultCode> introBus = PublishSubject.create();
    /**
     * Front and back scans have separate buses, so a subscriber to one side never receives the
     * other side's results.
     */
    private final PublishSubject<IdScanResult> frontIdScanBus = PublishSubject.create();
    private final PublishSubject<IdScanResult> backIdScanBus = PublishSubject.create();
    private final PublishSubject<VideoSelfieResult> videoSelfieBus = PublishSubject.create();
    private final PublishSubject<AcceptVideoSelfieResult> acceptVideoSelfieBus = PublishSubject.create();
    private final PublishSubject<ApproveResult> approveBus = PublishSubject.create();
    private final PublishSubject<GeolocationResult> geolocationBus = PublishSubject.create();
    private final PublishSubject<UserConsentResult> userConsentBus = PublishSubject.create();
    private final PublishSubject<GlobalWatchlistResult> globalWatchlistBus = PublishSubject.create();
    private final PublishSubject<GovernmentValidationResult> governmentValidationBus = PublishSubject.create();
    private final PublishSubject<IdInfoResult> idInfoBus = PublishSubject.create();
    private final PublishSubject<AntifraudResult> antifraudBus = PublishSubject.create();
    /**
     * Carries the nested OCRData type, so a subscriber can receive an empty item whose ocrResponse
     * is null.
     */
    private final PublishSubject<OCRData> ocrDataBus = PublishSubject.create();
    private final PublishSubject<IdProcessResult> idProcessBus = PublishSubject.create();
    private final PublishSubject<DocumentValidationResult> documentValidationBus = PublishSubject.create();
    private final PublishSubject<InterviewEventResult> interviewEventResultBus = PublishSubject.create();
    private final PublishSubject<EventResult> eventResultBus = PublishSubject.create();
    private final PublishSubject<OnDeviceGeolocationResult> onDeviceGeolocationResultBus = PublishSubject.create();
    private final PublishSubject<DynamicFormsResult> dynamicFormsBus = PublishSubject.create();
    /**
     * processWorkflowNode does not publish here; it hands its node straight to the caller's
     * consumer instead.
     */
    private final PublishSubject<ResponseWorkflowNode> nextWorkflowModuleBus = PublishSubject.create();
    /** Meant to be set when the onboarding runs a server workflow; nothing here starts one yet, so it stays null. */
    private FlowType flowType;

    private IncodeWelcome(Application application, String apiUrl, String apiKey) {
        this.application = application;
        this.apiKey = apiKey;
        // The URL is written to Constants before the network module is built and Koin starts, so
        // anything created after this line that reads Constants.apiUrl gets the manifest value.
        Constants.apiUrl = apiUrl;
        // new SSLConfig() with no arguments gives an empty certificatePins array, not null.
        this.networkModule = new NetworkModule(apiUrl, new SSLConfig(), false);
        // Koin (started here unless the host app runs it) gives the screens their shared parts
        if (GlobalContext.INSTANCE.getOrNull() == null) DefaultContextExtKt.startKoin(koin -> { KoinExtKt.androidContext(koin, application); return Unit.INSTANCE; });
        // loadKoinModules runs whether or not this class started Koin, so the core, dynamic forms
        // and permission onboarding modules are also added to a Koin that the host app started.
        DefaultContextExtKt.loadKoinModules(Arrays.asList(IncodeCoreModuleKt.getIncodeCoreModule(), DynamicFormsModuleKt.dynamicFormsModule(), PermissionOnboardingModuleKt.permissionOnboardingModule()));
    }

    /**
     * Callers get either the instance or an IllegalStateException, never null.
     */
    public static IncodeWelcome getInstance() {
        if (instance == null) {
            throw new IllegalStateException("IncodeWelcome is not initialised");
        }
        return instance;
    }

    /** Called by IncodeWelcomeInitProvider when the host app starts. */
    public static void initViaContentProvider(ContentProvider provider) {
        // The application context is cast to Application, which both the constructor and the
        // Dagger ApplicationModule take.
        Application application = (Application) provider.getContext().getApplicationContext();
        Bundle metaData;
        try {
            // Without GET_META_DATA, info.metaData comes back null. When there is no meta-data, or
            // the package lookup fails, an empty Bundle is used, so the two getString calls below
            // return null instead of throwing.
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData != null ? info.metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            metaData = new Bundle();
        }
        instance = new IncodeWelcome(application, metaData.getString(META_API_URL), metaData.getString(META_API_KEY));
    }

    /** The app-long graph (database, detectors, network), built on first use. */
    private BaseComponent getBaseComponent() {
        // Built once. ApplicationModule gets the Application and the network module made in the
        // constructor is reused, so both repository components sit on the same base and network
        // setup.
        if (baseComponent == null) {
            baseComponent = DaggerBaseComponent.builder()
                    .applicationModule(new ApplicationModule(application))
                    .networkModule(networkModule)
                    .build();
        }
        return baseComponent;
    }

    public DelayedOnboardingRepositoryComponent getDelayedOnboardingRepositoryComponent() {
        if (delayedOnboardingRepositoryComponent == null) {
            // Needs the base component, which getBaseComponent creates first if no earlier call
            // has built it.
            delayedOnboardingRepositoryComponent = DaggerDelayedOnboardingRepositoryComponent.builder()
                    .setComponent(getBaseComponent())
                    .build();
        }
        return delayedOnboardingRepositoryComponent;
    }

    public IncodeWelcomeRepositoryComponent getIncodeWelcomeRepositoryComponent() {
        if (incodeWelcomeRepositoryComponent == null) {
            // IncodeWelcomeRepositoryModule is given false; like the delayed component, this one
            // is built on the shared base, so the base is built only once whichever getter runs
            // first.
            incodeWelcomeRepositoryComponent = DaggerIncodeWelcomeRepositoryComponent.builder()
                    .incodeWelcomeRepositoryModule(new IncodeWelcomeRepositoryModule(false))
                    .baseComponent(getBaseComponent())
                    .build();
        }
        return incodeWelcomeRepositoryComponent;
    }

    /** Opens the onboarding session the config names on the server: a new one, or the interview it gives again. */
    public void setupOnboardingSession(SessionConfig sessionConfig, OnboardingSessionListener listener) {
        IncodeWelcomeRepository repository = getIncodeWelcomeRepositoryComponent().getIncodeRepository();
        // The config is saved before the server call, so the repository already holds it even when
        // the start request fails.
        repository.persistSessionConfig(sessionConfig);
        // The queue name goes into the shared InternalConfig, where modules read it through
        // getQueueName.
        getInternalConfig().queueName = sessionConfig.getQueueName();
        Observable<ResponseOnboardingStart> start;
        // An interview id picks the resume path: the interview id, external id and external
        // customer id are set on the repository before resumeOnboarding is called. Without one, a
        // new onboarding starts from the external id and the configuration id, with the first
        // three arguments left null.
        if (sessionConfig.getInterviewId() != null) {
            repository.setInterviewId(sessionConfig.getInterviewId());
            repository.setExternalId(sessionConfig.getExternalId());
            repository.setExternalCustomerId(sessionConfig.getExternalCustomerId());
            start = repository.resumeOnboarding();
        } else {
            start = repository.startOnboarding(null, null, null, sessionConfig.getExternalId(), sessionConfig.getConfigurationId());
        }
        // The request runs on the IO scheduler and the listener is called on the main thread. On
        // success it gets the session's token and interview id with a null region; on failure it
        // gets onError. This method never calls onUserCancelled.
        start.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(session -> listener.onOnboardingSessionCreated(session.getToken(), session.getInterviewId(), null),
                        listener::onError);
    }

    /** A consent the ID scan asked for: the user is shown it on the biometric consent screen (started from the application, which needs FLAG_ACTIVITY_NEW_TASK). */
    public void onBiometricConsentReceived(ResponseConsent consent) {
        // Overriding startActivity adds the flag to whatever intent BiometricConsentActivity.start
        // builds, so start can take a plain Context. Without the flag, Android rejects starting an
        // activity from the application context.
        BiometricConsentActivity.start(new ContextWrapper(application) {
            @Override
            public void startActivity(Intent intent) {
                super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }, consent);
    }

    public VideoStreamingManager getVideoStreamingManager() {
        // Each call builds a new manager from the application and the repository that the
        // component provides.
        return new VideoStreamingManager(application, getIncodeWelcomeRepositoryComponent().getIncodeRepository());
    }

    public String getApiKey() {
        return apiKey;
    }

    public InternalConfig getInternalConfig() {
        return internalConfig;
    }

    /**
     * Like the three checks below it, this returns false on every call, whatever options the
     * session was set up with.
     */
    public boolean isCaptureOnlyMode() {
        return false;
    }

    public boolean isDelayedMode() {
        return false;
    }

    public boolean isSubmitOnlyMode() {
        return false;
    }

    public boolean isTestMode() {
        return false;
    }

    /**
     * Each getter hands out the subject itself, not a read-only view, so any holder can both
     * subscribe and publish with onNext. An onComplete or onError sent by one caller ends that bus
     * for every subscriber, and it stays ended.
     */
    public PublishSubject<ResultCode> getIntroBus() {
        return introBus;
    }

    public PublishSubject<IdScanResult> getFrontIdScanBus() {
        return frontIdScanBus;
    }

    public PublishSubject<IdScanResult> getBackIdScanBus() {
        return backIdScanBus;
    }

    public PublishSubject<EventResult> getEventResultBus() {
        return eventResultBus;
    }

    public PublishSubject<VideoSelfieResult> getVideoSelfieBus() {
        return videoSelfieBus;
    }

    public PublishSubject<AcceptVideoSelfieResult> getAcceptVideoSelfieBus() {
        return acceptVideoSelfieBus;
    }

    public PublishSubject<ApproveResult> getApproveBus() {
        return approveBus;
    }

    public PublishSubject<GeolocationResult> getGeolocationBus() {
        return geolocationBus;
    }

    public PublishSubject<UserConsentResult> getUserConsentBus() {
        return userConsentBus;
    }

    public PublishSubject<DynamicFormsResult> getDynamicFormsBus() {
        return dynamicFormsBus;
    }

    public PublishSubject<ResponseWorkflowNode> getNextWorkflowModuleBus() {
        return nextWorkflowModuleBus;
    }

    public FlowType getFlowType() {
        return flowType;
    }

    /** Asks the server for the workflow's next node and hands it on, or hands on the failure. */
    public void processWorkflowNode(Consumer<ResponseWorkflowNode> onNode, Consumer<Throwable> onError) {
        // Runs on the IO scheduler and answers on the main thread. A failure is logged with Timber
        // first and then passed to onError, so the caller does not need to log it again.
        getIncodeWelcomeRepositoryComponent().getIncodeRepository().processWorkflowNode()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNode, throwable -> {
                    Timber.e(throwable);
                    onError.accept(throwable);
                });
    }

    public PublishSubject<GlobalWatchlistResult> getGlobalWatchlistBus() {
        return globalWatchlistBus;
    }

    public PublishSubject<GovernmentValidationResult> getGovernmentValidationBus() {
        return governmentValidationBus;
    }

    public PublishSubject<IdInfoResult> getIdInfoBus() {
        return idInfoBus;
    }

    public PublishSubject<AntifraudResult> getAntifraudBus() {
        return antifraudBus;
    }

    public PublishSubject<OCRData> getOcrDataBus() {
        return ocrDataBus;
    }

    public PublishSubject<IdProcessResult> getIdProcessBus() {
        return idProcessBus;
    }

    public PublishSubject<DocumentValidationResult> getDocumentValidationBus() {
        return documentValidationBus;
    }

    public PublishSubject<InterviewEventResult> getInterviewEventResultBus() {
        return interviewEventResultBus;
    }

    public PublishSubject<OnDeviceGeolocationResult> getOnDeviceGeolocationResultBus() {
        return onDeviceGeolocationResultBus;
    }

    /** The data the server read from an ID; empty when none was read. */
    public static class OCRData {
        /**
         * Null in the empty form and an object with no values in the dummy form, so a reader has
         * to tell "no answer" apart from "an answer with nothing read".
         */
        public final ResponseOCRData ocrResponse;

        public OCRData(ResponseOCRData ocrResponse) {
            this.ocrResponse = ocrResponse;
        }

        /** No OCR answer at all. */
        public static OCRData createEmpty() {
            return new OCRData(null);
        }

        /** An OCR answer with no values, for runs that skip the server (test mode). */
        public static OCRData createDummy() {
            return new OCRData(new ResponseOCRData());
        }
    }

    /** Options of the running onboarding that modules read; the defaults of a plain onboarding. */
    public static class InternalConfig {
        /**
         * Only queueName is ever written, from setupOnboardingSession. The other fields keep their
         * defaults (false, 0.5, an empty map, null) for the life of the instance.
         */
        private String queueName;
        private boolean waitForDocumentScanTutorials;
        private boolean introAllowContinueWithoutConsent;
        private boolean emulatorDetectionDisabled;
        private boolean hookDetectionDisabled;
        private boolean virtualEnvironmentDetectionDisabled;
        private boolean rootDetectionDisabled;
        // An ID frame passes the capture's checks up to these measures (the capture kit's blur and glare, 0 to 1)
        private float idBlurThreshold = 0.5f;
        private float idGlareThreshold = 0.5f;
        private boolean downloadImagesEnabled;
        /**
         * The EnumMap holds at most one entry per FeatureConfigType and starts empty.
         */
        private final Map<FeatureConfigType, Boolean> featureConfigs = new EnumMap<>(FeatureConfigType.class);
        // The host's look for the SDK's texts and logo; none unless the host sets one
        private ThemeConfiguration themeConfiguration;

        public String getQueueName() {
            return queueName;
        }

        public boolean isWaitForDocumentScanTutorials() {
            return waitForDocumentScanTutorials;
        }

        public boolean isIntroAllowContinueWithoutConsent() {
            return introAllowContinueWithoutConsent;
        }

        public boolean isEmulatorDetectionDisabled() {
            return emulatorDetectionDisabled;
        }

        public boolean isHookDetectionDisabled() {
            return hookDetectionDisabled;
        }

        public boolean isVirtualEnvironmentDetectionDisabled() {
            return virtualEnvironmentDetectionDisabled;
        }

        public boolean isRootDetectionDisabled() {
            return rootDetectionDisabled;
        }

        public float getIdBlurThreshold() {
            return idBlurThreshold;
        }

        public float getIdGlareThreshold() {
            return idGlareThreshold;
        }

        public boolean isDownloadImagesEnabled() {
            return downloadImagesEnabled;
        }

        public boolean isFeatureConfigEnabledForType(FeatureConfigType type) {
            // Boolean.TRUE.equals(null) is false, so a type with no entry reads as disabled
            // instead of failing on unboxing; while the map is empty, every type reads as false.
            return Boolean.TRUE.equals(featureConfigs.get(type));
        }

        public ThemeConfiguration getThemeConfiguration() {
            return themeConfiguration;
        }
    }

    /** Certificate pins ("sha256/...") for the API host; the secured client pins them when given. */
    public static class SSLConfig {
        /**
         * The varargs array is stored without copying, so a caller that passes its own array and
         * changes it later also changes these pins.
         */
        public final String[] certificatePins;

        public SSLConfig(String... certificatePins) {
            this.certificatePins = certificatePins;
        }
    }

    public interface AddDataListener {
        void onSuccess();

        void onError(Throwable throwable);
    }

    public interface OnboardingListener {
        void onError(Throwable throwable);
    }

    /**
     * setupOnboardingSession calls onOnboardingSessionCreated with a null region and calls onError
     * on failure; this class never calls onUserCancelled.
     */
    public interface OnboardingSessionListener {
        void onOnboardingSessionCreated(String token, String interviewId, String region);

        void onError(Throwable error);

        void onUserCancelled();
    }
}
