/*
 * Inflates or wraps the video selfie acceptance layout and keeps its one required child,
 * apiInteractionContainer, beside the root. inflate builds the view tree and hands it to bind,
 * bind looks the child up and builds the instance, and getRoot returns the view it was bound to.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;

/**
 * Views of the video selfie acceptance screen, layout onboard_sdk_activity_accept_video_selfie.
 */
public final class OnboardSdkActivityAcceptVideoSelfieBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View apiInteractionContainer;

    private OnboardSdkActivityAcceptVideoSelfieBinding(@NonNull View rootView, @NonNull View apiInteractionContainer) {
        this.rootView = rootView;
        this.apiInteractionContainer = apiInteractionContainer;
    }

    @NonNull
    public static OnboardSdkActivityAcceptVideoSelfieBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_* attributes become no layout params, so whoever
        // attaches getRoot() supplies them.
        return bind(inflater.inflate(R.layout.onboard_sdk_activity_accept_video_selfie, null, false));
    }

    @NonNull
    public static OnboardSdkActivityAcceptVideoSelfieBinding bind(@NonNull View rootView) {
        // Searches the root's descendants, not the root itself, so null means no child carries
        // this id.
        View apiInteractionContainer = ViewBindings.findChildViewById(rootView, R.id.apiInteractionContainer);
        if (apiInteractionContainer == null) {
            // Fails at once with the id's full resource name rather than storing null in a
            // @NonNull field.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.apiInteractionContainer)));
        }
        return new OnboardSdkActivityAcceptVideoSelfieBinding(rootView, apiInteractionContainer);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
