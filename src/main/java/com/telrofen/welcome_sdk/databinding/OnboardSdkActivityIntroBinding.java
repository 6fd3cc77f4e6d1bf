/*
 * Binds the intro layout, holding its RecyclerView of checks and its continue button next to the
 * root. inflate creates the views with no parent and calls bind. bind looks up both ids, throws a
 * NullPointerException naming the first missing one, and casts the pair into a new binding.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;

/**
 * Views of the intro screen, layout onboard_sdk_activity_intro.
 */
public final class OnboardSdkActivityIntroBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView checksList;

    @NonNull
    public final Button continueButton;

    private OnboardSdkActivityIntroBinding(@NonNull View rootView, @NonNull RecyclerView checksList,
            @NonNull Button continueButton) {
        this.rootView = rootView;
        this.checksList = checksList;
        this.continueButton = continueButton;
    }

    @NonNull
    public static OnboardSdkActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no layout params and stays unattached.
        return bind(inflater.inflate(R.layout.onboard_sdk_activity_intro, null, false));
    }

    @NonNull
    public static OnboardSdkActivityIntroBinding bind(@NonNull View rootView) {
        // views[0] must end up the RecyclerView and views[1] the Button, matching the casts in the
        // constructor call below.
        int[] ids = {R.id.checksList, R.id.continueButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // A checksList id on a view that is not a RecyclerView throws ClassCastException here.
        return new OnboardSdkActivityIntroBinding(rootView, (RecyclerView) views[0], (Button) views[1]);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
