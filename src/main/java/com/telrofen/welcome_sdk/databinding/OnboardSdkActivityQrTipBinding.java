/*
 * Binds the QR tips layout, whose only required child is the start button. inflate builds the
 * views without a parent and passes them to bind. bind finds the button, throws if it is absent,
 * and wraps it with the root.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;

/**
 * Views of the QR scan tips screen, layout onboard_sdk_activity_qr_tip.
 */
public final class OnboardSdkActivityQrTipBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Button btnStart;

    private OnboardSdkActivityQrTipBinding(@NonNull View rootView, @NonNull Button btnStart) {
        this.rootView = rootView;
        this.btnStart = btnStart;
    }

    @NonNull
    public static OnboardSdkActivityQrTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation; the caller adds getRoot() where it is shown.
        return bind(inflater.inflate(R.layout.onboard_sdk_activity_qr_tip, null, false));
    }

    @NonNull
    public static OnboardSdkActivityQrTipBinding bind(@NonNull View rootView) {
        // The generic lookup is assigned to Button, so another view type at btnStart throws
        // ClassCastException on this line, before the null check.
        Button btnStart = ViewBindings.findChildViewById(rootView, R.id.btnStart);
        if (btnStart == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.btnStart)));
        }
        return new OnboardSdkActivityQrTipBinding(rootView, btnStart);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
