/*
 * Binds the document scan tutorial layout, whose one required child is the continue button.
 * inflate builds the views without a parent and passes them to bind. bind looks the button up,
 * throws with the id's resource name if it is absent, and wraps it with the root.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;

/**
 * Views of the document scan tutorial, layout onboard_sdk_activity_tutorial_document_scan.
 */
public final class OnboardSdkActivityTutorialDocumentScanBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Button buttonContinue;

    private OnboardSdkActivityTutorialDocumentScanBinding(@NonNull View rootView, @NonNull Button buttonContinue) {
        this.rootView = rootView;
        this.buttonContinue = buttonContinue;
    }

    @NonNull
    public static OnboardSdkActivityTutorialDocumentScanBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent leaves the root without container layout params until the caller
        // attaches it.
        return bind(inflater.inflate(R.layout.onboard_sdk_activity_tutorial_document_scan, null, false));
    }

    @NonNull
    public static OnboardSdkActivityTutorialDocumentScanBinding bind(@NonNull View rootView) {
        // Assigning the generic result to Button casts it, so a view of another type at this id
        // fails here.
        Button buttonContinue = ViewBindings.findChildViewById(rootView, R.id.buttonContinue);
        if (buttonContinue == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.buttonContinue)));
        }
        return new OnboardSdkActivityTutorialDocumentScanBinding(rootView, buttonContinue);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
