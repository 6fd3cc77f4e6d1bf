/*
 * Binds the approval layout, holding the selfie image, status background, status icon, status text
 * and finish button as typed fields under a root view. inflate creates the views with no parent
 * and passes them to bind. bind finds each id in turn, fails on the first missing one, then casts
 * the found views and stores them.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;

/**
 * Views of the approval screen, layout onboard_sdk_activity_approve.
 */
public final class OnboardSdkActivityApproveBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView selfieImage;

    @NonNull
    public final View statusBackground;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final Button finishButton;

    private OnboardSdkActivityApproveBinding(@NonNull View rootView, @NonNull ImageView selfieImage, @NonNull View statusBackground, @NonNull ImageView statusIcon, @NonNull TextView statusText, @NonNull Button finishButton) {
        this.rootView = rootView;
        this.selfieImage = selfieImage;
        this.statusBackground = statusBackground;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.finishButton = finishButton;
    }

    @NonNull
    public static OnboardSdkActivityApproveBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned unattached and without layout params from a
        // container.
        return bind(inflater.inflate(R.layout.onboard_sdk_activity_approve, null, false));
    }

    @NonNull
    public static OnboardSdkActivityApproveBinding bind(@NonNull View rootView) {
        // The order here fixes the indices the constructor call reads: 0 is selfieImage through 4
        // finishButton. Reordering one list without the other mismatches the casts.
        int[] ids = {R.id.selfieImage, R.id.statusBackground, R.id.statusIcon, R.id.statusText, R.id.finishButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Stops at the first absent id, so ids after it are never searched.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // statusBackground stays a plain View; the other four are cast and throw
        // ClassCastException if the layout uses another type at that id.
        return new OnboardSdkActivityApproveBinding(rootView, (ImageView) views[0], views[1], (ImageView) views[2], (TextView) views[3], (Button) views[4]);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
