/*
 * Binds the three views of the liveness video preview, a TextureView and two texts, to fields
 * after one lookup each under a root view. bind throws on the first id it cannot find, so a
 * binding exists only when all three views are present. getRoot returns the root that bind was
 * given.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;

/**
 * Views of the liveness video's preview, layout metamap_fragment_liveness_preview.
 */
public final class MetamapFragmentLivenessPreviewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Its type is TextView, and bind casts the view under this id to TextView. Any class that
     * extends TextView therefore fits here.
     */
    @NonNull
    public final TextView ivRetryCTA;

    @NonNull
    public final TextView ivUpload;

    /**
     * A TextureView, the surface that the preview frames are drawn on.
     */
    @NonNull
    public final TextureView tvTextureView;

    private MetamapFragmentLivenessPreviewBinding(@NonNull View rootView, @NonNull TextView ivRetryCTA,
            @NonNull TextView ivUpload, @NonNull TextureView tvTextureView) {
        this.rootView = rootView;
        this.ivRetryCTA = ivRetryCTA;
        this.ivUpload = ivUpload;
        this.tvTextureView = tvTextureView;
    }

    @NonNull
    public static MetamapFragmentLivenessPreviewBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.ivRetryCTA, R.id.ivUpload, R.id.tvTextureView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The casts follow the order of the ids: index 0 and 1 become the two texts, index 2 the
        // texture. Changing that order on one side only miscasts views.
        return new MetamapFragmentLivenessPreviewBinding(rootView, (TextView) views[0], (TextView) views[1],
                (TextureView) views[2]);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
