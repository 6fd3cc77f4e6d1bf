/*
 * Binds the video selfie layout, whose single required child, previewView, is held as a TextView.
 * inflate builds the views with no parent and passes them to bind. bind looks previewView up,
 * throws if it is absent, and wraps it with the root.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;

/**
 * Views of the video selfie screen, layout onboard_sdk_activity_video_selfie.
 */
public final class OnboardSdkActivityVideoSelfieBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView previewView;

    private OnboardSdkActivityVideoSelfieBinding(@NonNull View rootView, @NonNull TextView previewView) {
        this.rootView = rootView;
        this.previewView = previewView;
    }

    @NonNull
    public static OnboardSdkActivityVideoSelfieBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the caller attaches the returned root.
        return bind(inflater.inflate(R.layout.onboard_sdk_activity_video_selfie, null, false));
    }

    @NonNull
    public static OnboardSdkActivityVideoSelfieBinding bind(@NonNull View rootView) {
        // The lookup result is assigned to a TextView variable, so any other view type at this id
        // throws ClassCastException before the null check runs.
        TextView previewView = ViewBindings.findChildViewById(rootView, R.id.previewView);
        if (previewView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.previewView)));
        }
        return new OnboardSdkActivityVideoSelfieBinding(rootView, previewView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
