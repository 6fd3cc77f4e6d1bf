package com.telrofen.welcome_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the video recording screen's included layout onboard_sdk_video_selfie_localization: the text-to-speech instructions panel.
 */
public final class OnboardSdkVideoSelfieLocalizationBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View rootLayout;

    private OnboardSdkVideoSelfieLocalizationBinding(@NonNull View rootView, @NonNull View rootLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
    }

    /** The included layout's root is the panel itself (the include's id replaces its own). */
    @NonNull
    public static OnboardSdkVideoSelfieLocalizationBinding bind(@NonNull View rootView) {
        return new OnboardSdkVideoSelfieLocalizationBinding(rootView, rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
