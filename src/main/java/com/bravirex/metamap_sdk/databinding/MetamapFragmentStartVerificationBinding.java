/*
 * Holds the five views of the start screen: title, subtitle, step list, terms text and continue
 * button. bind searches the root for each id in the constructor's order and throws at the first
 * one missing, so a binding only exists with all five. getRoot returns the root that bind
 * received.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;

/**
 * Views of the start screen, layout metamap_fragment_start_verification.
 */
public final class MetamapFragmentStartVerificationBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    /**
     * A RecyclerView, which shows nothing until a layout manager and an adapter are set on it.
     */
    @NonNull
    public final RecyclerView rvSteps;

    @NonNull
    public final TextView tvTermAndCondition;

    @NonNull
    public final MetamapIconButton btnContinue;

    private MetamapFragmentStartVerificationBinding(@NonNull View rootView, @NonNull TextView tvTitle,
            @NonNull TextView tvSubtitle, @NonNull RecyclerView rvSteps, @NonNull TextView tvTermAndCondition,
            @NonNull MetamapIconButton btnContinue) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.rvSteps = rvSteps;
        this.tvTermAndCondition = tvTermAndCondition;
        this.btnContinue = btnContinue;
    }

    @NonNull
    public static MetamapFragmentStartVerificationBinding bind(@NonNull View rootView) {
        // Unlike the field order of the other screens here, this list is not alphabetical. It
        // mirrors the constructor's parameters: title, subtitle, steps, terms, button.
        int[] ids = {R.id.tvTitle, R.id.tvSubtitle, R.id.rvSteps, R.id.tvTermAndCondition, R.id.btnContinue};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Indices 0, 1 and 3 are all TextViews, so a mix-up among those three ids passes the casts
        // unnoticed.
        return new MetamapFragmentStartVerificationBinding(rootView, (TextView) views[0], (TextView) views[1],
                (RecyclerView) views[2], (TextView) views[3], (MetamapIconButton) views[4]);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
