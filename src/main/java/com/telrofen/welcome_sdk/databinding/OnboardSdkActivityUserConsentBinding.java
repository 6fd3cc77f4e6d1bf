/*
 * Binds the user consent layout, whose title, description WebView, check box, check box label,
 * agree button and cancel button are all required. inflate creates the views with no parent and
 * hands them to bind. bind looks each id up in order, throws on the first one missing, and casts
 * all six into a new binding.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;

/**
 * Views of the user consent screen, layout onboard_sdk_activity_user_consent.
 */
public final class OnboardSdkActivityUserConsentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final WebView descriptionWebView;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final TextView checkboxLabel;

    @NonNull
    public final Button agreeButton;

    @NonNull
    public final Button cancelButton;

    private OnboardSdkActivityUserConsentBinding(@NonNull View rootView, @NonNull TextView title, @NonNull WebView descriptionWebView, @NonNull CheckBox checkbox, @NonNull TextView checkboxLabel, @NonNull Button agreeButton, @NonNull Button cancelButton) {
        this.rootView = rootView;
        this.title = title;
        this.descriptionWebView = descriptionWebView;
        this.checkbox = checkbox;
        this.checkboxLabel = checkboxLabel;
        this.agreeButton = agreeButton;
        this.cancelButton = cancelButton;
    }

    @NonNull
    public static OnboardSdkActivityUserConsentBinding inflate(@NonNull LayoutInflater inflater) {
        // Returned unattached; with no parent the root's layout_* attributes are not applied.
        return bind(inflater.inflate(R.layout.onboard_sdk_activity_user_consent, null, false));
    }

    @NonNull
    public static OnboardSdkActivityUserConsentBinding bind(@NonNull View rootView) {
        // Six ids map to views[0] through views[5]: title, descriptionWebView, checkbox,
        // checkboxLabel, agreeButton, cancelButton. The constructor call reads them by those
        // indices, so both must change together.
        int[] ids = {R.id.title, R.id.descriptionWebView, R.id.checkbox, R.id.checkboxLabel, R.id.agreeButton, R.id.cancelButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Only the first missing id is reported; the loop ends with the throw.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast throws ClassCastException if the layout puts a different widget type at that
        // id, for example a non-WebView at descriptionWebView.
        return new OnboardSdkActivityUserConsentBinding(rootView, (TextView) views[0], (WebView) views[1], (CheckBox) views[2], (TextView) views[3], (Button) views[4], (Button) views[5]);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
