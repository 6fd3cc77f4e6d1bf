/*
 * Binds the tax ID entry layout, holding its input field and continue button under the root.
 * inflate creates the views against an optional parent without attaching them, and bind resolves
 * both ids, throws a NullPointerException naming the first missing one, and casts them into a new
 * binding.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;

/**
 * Views of the tax ID entry screen, layout onboard_sdk_fragment_enter_tax_id.
 */
public final class OnboardSdkFragmentEnterTaxIdBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final EditText taxIdInput;

    @NonNull
    public final Button continueButton;

    private OnboardSdkFragmentEnterTaxIdBinding(@NonNull View rootView, @NonNull EditText taxIdInput, @NonNull Button continueButton) {
        this.rootView = rootView;
        this.taxIdInput = taxIdInput;
        this.continueButton = continueButton;
    }

    @NonNull
    public static OnboardSdkFragmentEnterTaxIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // parent only supplies layout params here; the root is returned detached even when parent
        // is non-null.
        return bind(inflater.inflate(R.layout.onboard_sdk_fragment_enter_tax_id, parent, false));
    }

    @NonNull
    public static OnboardSdkFragmentEnterTaxIdBinding bind(@NonNull View rootView) {
        // views[0] must be the EditText and views[1] the Button, matching the casts below.
        int[] ids = {R.id.taxIdInput, R.id.continueButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // A non-EditText at taxIdInput or a non-Button at continueButton throws
        // ClassCastException.
        return new OnboardSdkFragmentEnterTaxIdBinding(rootView, (EditText) views[0], (Button) views[1]);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
