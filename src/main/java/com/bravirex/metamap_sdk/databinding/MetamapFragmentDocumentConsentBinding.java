/*
 * Gives the consent screen's four views as fields, found by id in a root the caller has already
 * inflated and passes to bind. The MetamapIconButton, checkbox, progress bar and text casts hold
 * only if the layout uses those classes under these ids.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;

/**
 * Views of the credit check consent screen, layout metamap_fragment_document_consent.
 */
public final class MetamapFragmentDocumentConsentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MetamapIconButton btnContinue;

    @NonNull
    public final CheckBox cbConsent;

    @NonNull
    public final ProgressBar pbProgress;

    @NonNull
    public final TextView tvConsent;

    private MetamapFragmentDocumentConsentBinding(@NonNull View rootView, @NonNull MetamapIconButton btnContinue,
            @NonNull CheckBox cbConsent, @NonNull ProgressBar pbProgress, @NonNull TextView tvConsent) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.cbConsent = cbConsent;
        this.pbProgress = pbProgress;
        this.tvConsent = tvConsent;
    }

    @NonNull
    public static MetamapFragmentDocumentConsentBinding bind(@NonNull View rootView) {
        // Cast in this order below: btnContinue, cbConsent, pbProgress, tvConsent; a new view
        // needs an id here and a cast there at the same index.
        int[] ids = {R.id.btnContinue, R.id.cbConsent, R.id.pbProgress, R.id.tvConsent};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Throws on the first id with no view, naming its resource, so a layout that lost
                // a view fails at bind time.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new MetamapFragmentDocumentConsentBinding(rootView, (MetamapIconButton) views[0], (CheckBox) views[1],
                (ProgressBar) views[2], (TextView) views[3]);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
