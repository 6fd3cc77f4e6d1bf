/*
 * Binds the tax ID validation layout, keeping its status icon and status text under the root.
 * inflate creates the views against an optional parent without attaching them. bind finds both ids
 * in order, throws if either is missing, and casts them into a new binding.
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
 * Views of the tax ID validation screen, layout onboard_sdk_fragment_validating_tax_id.
 */
public final class OnboardSdkFragmentValidatingTaxIdBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView statusText;

    private OnboardSdkFragmentValidatingTaxIdBinding(@NonNull View rootView, @NonNull ImageView statusIcon, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
    }

    @NonNull
    public static OnboardSdkFragmentValidatingTaxIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The optional parent gives layout params only; the root is never added to it here.
        return bind(inflater.inflate(R.layout.onboard_sdk_fragment_validating_tax_id, parent, false));
    }

    @NonNull
    public static OnboardSdkFragmentValidatingTaxIdBinding bind(@NonNull View rootView) {
        // Order sets the indices: views[0] is the ImageView and views[1] the TextView.
        int[] ids = {R.id.statusIcon, R.id.statusText};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Casts throw ClassCastException if the layout swaps the widget types at these ids.
        return new OnboardSdkFragmentValidatingTaxIdBinding(rootView, (ImageView) views[0], (TextView) views[1]);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
