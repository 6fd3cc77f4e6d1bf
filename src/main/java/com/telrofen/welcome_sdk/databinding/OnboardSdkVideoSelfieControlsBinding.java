/*
 * Binds the done button of an included controls layout to that layout's existing root view. There
 * is no inflate step. bind throws NullPointerException, naming the resource, when the button's id
 * is not found under the root.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;

/**
 * Views of the video recording screen's included layout onboard_sdk_video_selfie_controls: the done (exit) button.
 */
public final class OnboardSdkVideoSelfieControlsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View doneButton;

    private OnboardSdkVideoSelfieControlsBinding(@NonNull View rootView, @NonNull View doneButton) {
        this.rootView = rootView;
        this.doneButton = doneButton;
    }

    @NonNull
    public static OnboardSdkVideoSelfieControlsBinding bind(@NonNull View rootView) {
        // The lookup searches the root's children and everything below them, so the button may be
        // nested at any depth but cannot be the root itself.
        View doneButton = ViewBindings.findChildViewById(rootView, R.id.doneButton);
        if (doneButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.doneButton)));
        }
        return new OnboardSdkVideoSelfieControlsBinding(rootView, doneButton);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
