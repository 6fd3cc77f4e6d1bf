/*
 * Gives the CPF entry screen's five views as fields, found by id in a view that is already
 * inflated; with no inflate here, the caller creates the layout and passes its root to bind. The
 * entry field is a CpfEditText and the button a MetamapIconButton, so the layout must use these
 * classes for the casts to hold.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.feature.document.fragment.CpfEditText;
import com.bravirex.sdk_components.widget.MetamapIconButton;

/**
 * Views of the CPF entry screen, layout metamap_fragment_cpf_entry.
 */
public final class MetamapFragmentCpfEntryBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MetamapIconButton btnSkipSubmit;

    @NonNull
    public final CpfEditText etCpf;

    @NonNull
    public final ImageView ivCard;

    @NonNull
    public final TextView tvCountry;

    @NonNull
    public final TextView tvTitle;

    private MetamapFragmentCpfEntryBinding(@NonNull View rootView, @NonNull MetamapIconButton btnSkipSubmit,
            @NonNull CpfEditText etCpf, @NonNull ImageView ivCard, @NonNull TextView tvCountry,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnSkipSubmit = btnSkipSubmit;
        this.etCpf = etCpf;
        this.ivCard = ivCard;
        this.tvCountry = tvCountry;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static MetamapFragmentCpfEntryBinding bind(@NonNull View rootView) {
        // Each index here is the index cast in the constructor call below; btnSkipSubmit is
        // views[0] and tvTitle views[4].
        int[] ids = {R.id.btnSkipSubmit, R.id.etCpf, R.id.ivCard, R.id.tvCountry, R.id.tvTitle};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The first missing id stops the lookup with its resource name; the ids after it
                // are not searched.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new MetamapFragmentCpfEntryBinding(rootView, (MetamapIconButton) views[0], (CpfEditText) views[1],
                (ImageView) views[2], (TextView) views[3], (TextView) views[4]);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
