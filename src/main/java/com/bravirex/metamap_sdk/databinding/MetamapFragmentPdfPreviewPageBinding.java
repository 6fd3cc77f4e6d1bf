/*
 * Wraps the single image view of one page in the PDF preview, found under a root view. bind throws
 * when the image id is absent and otherwise returns a binding whose getRoot is that root.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;

/**
 * Views of a PDF page in the PDF preview, layout metamap_fragment_pdf_preview_page.
 */
public final class MetamapFragmentPdfPreviewPageBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView image;

    private MetamapFragmentPdfPreviewPageBinding(@NonNull View rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @NonNull
    public static MetamapFragmentPdfPreviewPageBinding bind(@NonNull View rootView) {
        // findChildViewById is generic in the view class, so the assignment to ImageView does the
        // cast. A view of another class under this id fails here.
        ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
        if (image == null) {
            // The id is named through getResourceName, so the message shows the resource name
            // rather than a number.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.image)));
        }
        return new MetamapFragmentPdfPreviewPageBinding(rootView, image);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
