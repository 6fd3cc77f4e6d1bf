/*
 * Builds BaseValidationPresenter instances from four providers: a repository, a download-progress
 * PublishSubject, an observable of IdCaptureKitAndroid and the validation view. get routes through
 * getPresenter, which calls get once on each provider in constructor order. It then passes the
 * results to the static newInstance, where the presenter is constructed. Nothing is cached here,
 * so each get builds a new presenter. The static flowStep and flowState counters are updated
 * around these calls, with each value kept in 0 to 127 by the modulo.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import io.reactivex.Observable;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

public final class BaseValidationPresenter_Factory implements Provider<BaseValidationPresenter> {

    // Rolling state that drives the parity checks below.
    private static int flowStep;
    private static int flowState = 1;

    private final Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider;

    /**
     * Raw PublishSubject type, so the element type of the download-progress events is not fixed by
     * this factory.
     */
    private final Provider<PublishSubject> downloadProgressBusProvider;

    /**
     * Supplies an Observable rather than a kit instance, so the presenter receives the stream and
     * not a resolved value.
     */
    private final Provider<Observable<IdCaptureKitAndroid>> idCaptureKitAndroidObservableProvider;

    private final Provider<BaseValidationContract.View> viewProvider;

    public BaseValidationPresenter_Factory(
            Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider,
            Provider<PublishSubject> downloadProgressBusProvider,
            Provider<Observable<IdCaptureKitAndroid>> idCaptureKitAndroidObservableProvider,
            Provider<BaseValidationContract.View> viewProvider) {
        this.incodeWelcomeRepositoryProvider = incodeWelcomeRepositoryProvider;
        this.downloadProgressBusProvider = downloadProgressBusProvider;
        this.idCaptureKitAndroidObservableProvider = idCaptureKitAndroidObservableProvider;
        this.viewProvider = viewProvider;
    }

    public static BaseValidationPresenter_Factory create(
            Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider,
            Provider<PublishSubject> downloadProgressBusProvider,
            Provider<Observable<IdCaptureKitAndroid>> idCaptureKitAndroidObservableProvider,
            Provider<BaseValidationContract.View> viewProvider) {
        // Only stores the four providers and calls none of them, so no dependency is resolved
        // until get runs.
        BaseValidationPresenter_Factory factory = new BaseValidationPresenter_Factory(incodeWelcomeRepositoryProvider, downloadProgressBusProvider, idCaptureKitAndroidObservableProvider, viewProvider);
        int i = flowStep + 65;
        flowState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return factory;
    }

    /**
     * Can be called directly when all four dependencies are already at hand, without going through
     * the providers.
     */
    public static BaseValidationPresenter newInstance(
            IncodeWelcomeRepository incodeWelcomeRepository,
            PublishSubject downloadProgressBus,
            Observable<IdCaptureKitAndroid> idCaptureKitAndroidObservable,
            BaseValidationContract.View view) {
        BaseValidationPresenter presenter = new BaseValidationPresenter(incodeWelcomeRepository, downloadProgressBus, idCaptureKitAndroidObservable, view);
        int i = flowStep + 19;
        flowState = i % 128;
        if (i % 2 == 0) {
            int i1 = 22 / 0;
        }
        return presenter;
    }

    @Override
    public final BaseValidationPresenter get() {
        int i = flowStep + 111;
        flowState = i % 128;
        if (i % 2 == 0) {
            getPresenter();
            throw null;
        }
        BaseValidationPresenter presenter = getPresenter();
        flowState = (flowStep + 45) % 128;
        return presenter;
    }

    public final BaseValidationPresenter getPresenter() {
        flowStep = (flowState + 55) % 128;
        // Arguments are evaluated left to right: repository, progress bus, kit observable, then
        // view. If a provider throws, the later ones are not called and no presenter is built.
        BaseValidationPresenter presenter = newInstance(incodeWelcomeRepositoryProvider.get(), downloadProgressBusProvider.get(), idCaptureKitAndroidObservableProvider.get(), viewProvider.get());
        int i = flowState + 67;
        flowStep = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return presenter;
    }
}
