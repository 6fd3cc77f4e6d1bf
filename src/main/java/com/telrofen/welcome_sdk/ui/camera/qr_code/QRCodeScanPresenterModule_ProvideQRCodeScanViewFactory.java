/*
 * Exposes the view from QRCodeScanPresenterModule as a Provider of QRCodeScanContract.View, in the
 * same way as the base-validation view factory. get calls getView, which hands the stored module
 * to the static provideQRCodeScanView. That method asks the module for the view and fails through
 * Dagger's null check if the module yields null. The shared static counters are rewritten at each
 * step modulo 128.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QRCodeScanPresenterModule_ProvideQRCodeScanViewFactory implements Provider<QRCodeScanContract.View> {

    // Rolling state that drives the parity checks below.
    private static int flowStep;
    private static int flowState = 1;

    /**
     * Kept for the factory's lifetime and asked for the view again on each get.
     */
    private final QRCodeScanPresenterModule module;

    public QRCodeScanPresenterModule_ProvideQRCodeScanViewFactory(QRCodeScanPresenterModule module) {
        this.module = module;
    }

    public static QRCodeScanPresenterModule_ProvideQRCodeScanViewFactory create(QRCodeScanPresenterModule module) {
        QRCodeScanPresenterModule_ProvideQRCodeScanViewFactory factory = new QRCodeScanPresenterModule_ProvideQRCodeScanViewFactory(module);
        flowStep = (flowState + 83) % 128;
        return factory;
    }

    public static QRCodeScanContract.View provideQRCodeScanView(QRCodeScanPresenterModule instance) {
        flowState = (flowStep + 11) % 128;
        QRCodeScanContract.View view = instance.provideQRCodeScanView();
        // Turns a null view into a NullPointerException at injection time rather than later inside
        // the presenter.
        Preconditions.checkNotNull(view);
        flowState = (flowStep + 121) % 128;
        return view;
    }

    @Override
    public final QRCodeScanContract.View get() {
        int i = flowStep + 15;
        flowState = i % 128;
        QRCodeScanContract.View view;
        if (i % 2 == 0) {
            view = getView();
            int i1 = 51 / 0;
        } else {
            view = getView();
        }
        flowStep = (flowState + 59) % 128;
        return view;
    }

    public final QRCodeScanContract.View getView() {
        flowStep = (flowState + 11) % 128;
        QRCodeScanContract.View view = provideQRCodeScanView(module);
        flowState = (flowStep + 61) % 128;
        return view;
    }
}
