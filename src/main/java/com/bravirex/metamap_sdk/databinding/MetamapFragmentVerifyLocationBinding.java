/*
 * Binds the location step's button, icon, description, title and skip text to fields after a
 * single lookup each under the root view. bind throws with the resource name of the first id it
 * cannot find. It builds the binding only when all five lookups succeed, and getRoot returns that
 * same root.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;

/**
 * Views of the location step's screen, layout metamap_fragment_verify_location.
 */
public final class MetamapFragmentVerifyLocationBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MetamapIconButton btnContinue;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView utvSkip;

    private MetamapFragmentVerifyLocationBinding(@NonNull View rootView, @NonNull MetamapIconButton btnContinue,
            @NonNull ImageView ivIcon, @NonNull TextView tvDescription, @NonNull TextView tvTitle,
            @NonNull TextView utvSkip) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.ivIcon = ivIcon;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.utvSkip = utvSkip;
    }

    @NonNull
    public static MetamapFragmentVerifyLocationBinding bind(@NonNull View rootView) {
        // The order sets the indices the call below casts: button 0, icon 1, description 2, title
        // 3, skip 4.
        int[] ids = {R.id.btnContinue, R.id.ivIcon, R.id.tvDescription, R.id.tvTitle, R.id.utvSkip};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The exception is thrown before any object exists, so a failed bind leaves
                // nothing half filled.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // tvDescription, tvTitle and utvSkip are all TextView, so only the button and the icon
        // casts would catch a misordered id.
        return new MetamapFragmentVerifyLocationBinding(rootView, (MetamapIconButton) views[0],
                (ImageView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4]);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
