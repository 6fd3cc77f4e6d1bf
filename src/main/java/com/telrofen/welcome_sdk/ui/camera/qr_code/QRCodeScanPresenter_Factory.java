/*
 * Creates a QRCodeScanPresenter from a repository, a barcode detector and the QR scan view, each
 * taken from its own provider. get forwards to getPresenter, which draws one value from every
 * provider and passes them to the static newInstance, where the constructor runs. Nothing is
 * cached, so two get calls produce two presenters, each built from whatever the providers return
 * at that time. The static counters flowStep and flowState change around each call and stay within
 * 0 to 127 because every update is reduced modulo 128.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import com.google.android.gms.vision.barcode.BarcodeDetector;

import javax.inject.Provider;

public final class QRCodeScanPresenter_Factory implements Provider<QRCodeScanPresenter> {

    // Rolling state kept alongside each call.
    private static int flowStep;
    private static int flowState = 1;

    private final Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider;

    /**
     * The Play services vision BarcodeDetector comes from a provider, so its lifetime is set
     * wherever that provider is bound.
     */
    private final Provider<BarcodeDetector> barcodeDetectorProvider;

    private final Provider<QRCodeScanContract.View> viewProvider;

    public QRCodeScanPresenter_Factory(
            Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider,
            Provider<BarcodeDetector> barcodeDetectorProvider,
            Provider<QRCodeScanContract.View> viewProvider) {
        this.incodeWelcomeRepositoryProvider = incodeWelcomeRepositoryProvider;
        this.barcodeDetectorProvider = barcodeDetectorProvider;
        this.viewProvider = viewProvider;
    }

    public static QRCodeScanPresenter_Factory create(
            Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider,
            Provider<BarcodeDetector> barcodeDetectorProvider,
            Provider<QRCodeScanContract.View> viewProvider) {
        QRCodeScanPresenter_Factory factory = new QRCodeScanPresenter_Factory(incodeWelcomeRepositoryProvider, barcodeDetectorProvider, viewProvider);
        flowStep = (flowState + 31) % 128;
        return factory;
    }

    public static QRCodeScanPresenter newInstance(
            IncodeWelcomeRepository incodeWelcomeRepository,
            BarcodeDetector barcodeDetector,
            QRCodeScanContract.View view) {
        // The arguments are passed in the constructor's own order: repository, detector, view.
        QRCodeScanPresenter presenter = new QRCodeScanPresenter(incodeWelcomeRepository, barcodeDetector, view);
        flowState = (flowStep + 103) % 128;
        return presenter;
    }

    @Override
    public final QRCodeScanPresenter get() {
        flowState = (flowStep + 41) % 128;
        QRCodeScanPresenter presenter = getPresenter();
        flowState = (flowStep + 29) % 128;
        return presenter;
    }

    public final QRCodeScanPresenter getPresenter() {
        flowState = (flowStep + 71) % 128;
        // Arguments are fetched left to right: repository, detector, then view. If any provider
        // throws, the later ones are not called and no presenter is built.
        QRCodeScanPresenter presenter = newInstance(incodeWelcomeRepositoryProvider.get(), barcodeDetectorProvider.get(), viewProvider.get());
        flowState = (flowStep + 61) % 128;
        return presenter;
    }
}
