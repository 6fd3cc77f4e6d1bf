/*
 * Gives the location time-out screen typed access to its retry button, icon and skip text, found
 * once under a root view. bind looks up the three ids in turn and throws, naming the resource, as
 * soon as one is absent. On success it wraps the views with the root, which getRoot later returns.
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
 * Views of the location time-out screen, layout metamap_fragment_location_fetch_timeout_error.
 */
public final class MetamapFragmentLocationFetchTimeoutErrorBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MetamapIconButton btnRetry;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView utvSkip;

    private MetamapFragmentLocationFetchTimeoutErrorBinding(@NonNull View rootView,
            @NonNull MetamapIconButton btnRetry, @NonNull ImageView ivIcon, @NonNull TextView utvSkip) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.ivIcon = ivIcon;
        this.utvSkip = utvSkip;
    }

    @NonNull
    public static MetamapFragmentLocationFetchTimeoutErrorBinding bind(@NonNull View rootView) {
        // Index 0 is the retry button, 1 the icon, 2 the skip text, and the constructor call below
        // reads the views in that order.
        int[] ids = {R.id.btnRetry, R.id.ivIcon, R.id.utvSkip};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // NullPointerException is the signal for a layout that lacks the view, for example
                // one variant of the layout that omits the skip text.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // MetamapIconButton, ImageView and TextView must be the classes of the views under those
        // ids, or the matching cast throws ClassCastException.
        return new MetamapFragmentLocationFetchTimeoutErrorBinding(rootView, (MetamapIconButton) views[0],
                (ImageView) views[1], (TextView) views[2]);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
