/*
 * Binds the biometric consent layout, giving typed access to its title label, consent check box
 * and accept and decline buttons under one root. inflate creates the views without a parent and
 * hands them to bind. bind resolves the four ids in order, throws on the first missing one and
 * builds the binding from the results.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;

/**
 * Views of the biometric consent screen, layout onboard_sdk_activity_biometric_consent.
 */
public final class OnboardSdkActivityBiometricConsentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final CheckBox consentCheckBox;

    @NonNull
    public final Button acceptButton;

    @NonNull
    public final Button declineButton;

    private OnboardSdkActivityBiometricConsentBinding(@NonNull View rootView, @NonNull TextView titleLabel, @NonNull CheckBox consentCheckBox, @NonNull Button acceptButton, @NonNull Button declineButton) {
        this.rootView = rootView;
        this.titleLabel = titleLabel;
        this.consentCheckBox = consentCheckBox;
        this.acceptButton = acceptButton;
        this.declineButton = declineButton;
    }

    @NonNull
    public static OnboardSdkActivityBiometricConsentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated detached; the caller attaches getRoot() itself.
        return bind(inflater.inflate(R.layout.onboard_sdk_activity_biometric_consent, null, false));
    }

    @NonNull
    public static OnboardSdkActivityBiometricConsentBinding bind(@NonNull View rootView) {
        // Index i here fills views[i]. The constructor call expects TextView, CheckBox, Button,
        // Button in exactly this order.
        int[] ids = {R.id.titleLabel, R.id.consentCheckBox, R.id.acceptButton, R.id.declineButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Null here means no descendant of rootView carries the id.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // A different widget type at any id throws ClassCastException at these casts, after every
        // lookup has already succeeded.
        return new OnboardSdkActivityBiometricConsentBinding(rootView, (TextView) views[0], (CheckBox) views[1], (Button) views[2], (Button) views[3]);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
