/*
 * Binds the layout of the microphone permission dialog, whose one required child is the
 * openSettings button. inflate creates the views without a parent and calls bind. bind runs the
 * shared lookup loop over a one-element id array and wraps the found button with the root.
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
 * Views of the dialog asking for the microphone permission, layout onboard_sdk_audio_permissions_mandatory.
 */
public final class OnboardSdkAudioPermissionsMandatoryBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Button openSettings;

    private OnboardSdkAudioPermissionsMandatoryBinding(@NonNull View rootView, @NonNull Button openSettings) {
        this.rootView = rootView;
        this.openSettings = openSettings;
    }

    @NonNull
    public static OnboardSdkAudioPermissionsMandatoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the dialog's root has no container layout params yet.
        return bind(inflater.inflate(R.layout.onboard_sdk_audio_permissions_mandatory, null, false));
    }

    @NonNull
    public static OnboardSdkAudioPermissionsMandatoryBinding bind(@NonNull View rootView) {
        // A single-id array; the loop below runs once, with i = 0, and views[0] becomes
        // openSettings.
        int[] ids = {R.id.openSettings};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // A non-Button view at R.id.openSettings throws ClassCastException on this cast.
        return new OnboardSdkAudioPermissionsMandatoryBinding(rootView, (Button) views[0]);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
