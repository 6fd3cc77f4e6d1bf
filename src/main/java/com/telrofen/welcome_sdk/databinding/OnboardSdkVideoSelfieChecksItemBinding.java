/*
 * Binds the text, icon and divider views of one checks-list row to typed fields. inflate builds
 * the row from its layout and hands it to bind. bind looks up each child by id and throws
 * NullPointerException naming the first id it cannot find. getRoot returns the row's root view.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;

/**
 * Views of one line of the video selfie's checks, layout onboard_sdk_video_selfie_checks_item.
 */
public final class OnboardSdkVideoSelfieChecksItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final View divider;

    private OnboardSdkVideoSelfieChecksItemBinding(@NonNull View rootView, @NonNull TextView text, @NonNull ImageView icon,
            @NonNull View divider) {
        this.rootView = rootView;
        this.text = text;
        this.icon = icon;
        this.divider = divider;
    }

    @NonNull
    public static OnboardSdkVideoSelfieChecksItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Passing false keeps the new row detached even when parent is given; the parent only
        // supplies layout parameters, so attaching the row is the caller's job.
        return bind(inflater.inflate(R.layout.onboard_sdk_video_selfie_checks_item, parent, false));
    }

    @NonNull
    public static OnboardSdkVideoSelfieChecksItemBinding bind(@NonNull View rootView) {
        // The order of these ids must match the indices in the constructor call below: index 0 is
        // cast to TextView, index 1 to ImageView, and index 2 stays a plain View.
        int[] ids = {R.id.text, R.id.icon, R.id.divider};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new OnboardSdkVideoSelfieChecksItemBinding(rootView, (TextView) views[0], (ImageView) views[1], views[2]);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
