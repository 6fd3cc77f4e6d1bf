/*
 * Binds the eight views of the phone input screen, among them two edit texts, a loading bar and an
 * error container, to typed fields. bind finds the ids under the root in a fixed order and throws
 * at the first one missing. It then passes the whole array to the private constructor, which casts
 * each entry by position. The fields are final and non-null from then on, and getRoot returns the
 * root bind was given.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.appearance.ErrorContainerLinearLayout;

/**
 * Views of the phone input screen, layout metamap_fragment_phone_input.
 */
public final class MetamapFragmentPhoneInputBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MetamapIconButton btnActionPrimary;

    @NonNull
    public final EditText etAuxiliaryViewer;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final ProgressBar pbLoadingIndicator;

    @NonNull
    public final ErrorContainerLinearLayout tilPhone;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvSelectCountry;

    @NonNull
    public final TextView utvSkip;

    /**
     * The constructor reads views purely by index, so views must come from bind: length at least
     * 8, with entries in the order of bind's id list. A shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    private MetamapFragmentPhoneInputBinding(@NonNull View rootView, @NonNull View[] views) {
        this.rootView = rootView;
        this.btnActionPrimary = (MetamapIconButton) views[0];
        this.etAuxiliaryViewer = (EditText) views[1];
        this.etPhone = (EditText) views[2];
        this.pbLoadingIndicator = (ProgressBar) views[3];
        this.tilPhone = (ErrorContainerLinearLayout) views[4];
        this.tvError = (TextView) views[5];
        this.tvSelectCountry = (TextView) views[6];
        this.utvSkip = (TextView) views[7];
    }

    @NonNull
    public static MetamapFragmentPhoneInputBinding bind(@NonNull View rootView) {
        // The constructor casts by these positions. etAuxiliaryViewer is 1 and etPhone 2, and both
        // are EditText, so swapping those two ids breaks no cast but exchanges the fields.
        int[] ids = {R.id.btnActionPrimary, R.id.etAuxiliaryViewer, R.id.etPhone, R.id.pbLoadingIndicator,
                R.id.tilPhone, R.id.tvError, R.id.tvSelectCountry, R.id.utvSkip};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // No casts happen here. A wrong class under an id surfaces inside the constructor as
        // ClassCastException.
        return new MetamapFragmentPhoneInputBinding(rootView, views);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
