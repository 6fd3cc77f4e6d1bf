/*
 * Binds the progress bar and the TextureView of the liveness video upload screen under a root
 * view. bind finds both ids in order and throws, naming the first missing one, before building the
 * binding. getRoot returns the root that bind was given.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;

/**
 * Views of the liveness video's upload screen, layout metamap_fragment_video_upload.
 */
public final class MetamapFragmentVideoUploadBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final TextureView tvTextureView;

    private MetamapFragmentVideoUploadBinding(@NonNull View rootView, @NonNull ProgressBar pbLoading,
            @NonNull TextureView tvTextureView) {
        this.rootView = rootView;
        this.pbLoading = pbLoading;
        this.tvTextureView = tvTextureView;
    }

    @NonNull
    public static MetamapFragmentVideoUploadBinding bind(@NonNull View rootView) {
        // Index 0 is the progress bar and index 1 the texture view, matching the casts below.
        int[] ids = {R.id.pbLoading, R.id.tvTextureView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast fails with ClassCastException if the layout uses another class under that id.
        return new MetamapFragmentVideoUploadBinding(rootView, (ProgressBar) views[0], (TextureView) views[1]);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
