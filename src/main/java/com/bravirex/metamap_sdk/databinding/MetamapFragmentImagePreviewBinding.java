/*
 * Finds the three views of the image preview under a root view and keeps them in final fields.
 * bind fails with an exception naming the first id it cannot find, and builds the object only when
 * it has found all three. getRoot hands back the root that bind received.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;

/**
 * Views of the full image preview, layout metamap_fragment_image_preview.
 */
public final class MetamapFragmentImagePreviewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Kept as a plain View, so any view class under this id binds without a cast, and callers can
     * only use View methods on it.
     */
    @NonNull
    public final View cancel;

    @NonNull
    public final ImageView ivPreviewImage;

    @NonNull
    public final TextView tvTitle;

    private MetamapFragmentImagePreviewBinding(@NonNull View rootView, @NonNull View cancel,
            @NonNull ImageView ivPreviewImage, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.ivPreviewImage = ivPreviewImage;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static MetamapFragmentImagePreviewBinding bind(@NonNull View rootView) {
        // Lookup order matches the constructor's arguments: cancel at 0, the image at 1, the title
        // at 2.
        int[] ids = {R.id.cancel, R.id.ivPreviewImage, R.id.tvTitle};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // views[0] is passed uncast. The other two are cast, and each cast fails if the layout
        // uses another class under that id.
        return new MetamapFragmentImagePreviewBinding(rootView, views[0], (ImageView) views[1], (TextView) views[2]);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
