/*
 * Collects the five views of the PDF preview screen: an upload button, three texts and a
 * ViewPager2 for the pages. bind finds each id under the root in a fixed order and throws at the
 * first one the tree lacks, before any object is built. The constructor only stores the casts, and
 * getRoot returns the root given to bind.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;

/**
 * Views of the PDF preview screen, layout metamap_fragment_pdf_preview.
 */
public final class MetamapFragmentPdfPreviewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MetamapIconButton btnUpload;

    @NonNull
    public final TextView countTextView;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    /**
     * ViewPager2 is a RecyclerView-backed pager, so it only shows pages once an adapter is set on
     * it, and the page views get their own page binding.
     */
    @NonNull
    public final ViewPager2 viewPager;

    private MetamapFragmentPdfPreviewBinding(@NonNull View rootView, @NonNull MetamapIconButton btnUpload,
            @NonNull TextView countTextView, @NonNull TextView tvMessage, @NonNull TextView tvTitle,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnUpload = btnUpload;
        this.countTextView = countTextView;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @NonNull
    public static MetamapFragmentPdfPreviewBinding bind(@NonNull View rootView) {
        // The array order sets the index of each view in views: the button at 0, the count text at
        // 1, the message at 2, the title at 3, the pager at 4.
        int[] ids = {R.id.btnUpload, R.id.countTextView, R.id.tvMessage, R.id.tvTitle, R.id.viewPager};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Indices 1 to 3 are all TextViews, so swapping two of those ids would not fail a cast. It
        // would silently put one text in another's field.
        return new MetamapFragmentPdfPreviewBinding(rootView, (MetamapIconButton) views[0], (TextView) views[1],
                (TextView) views[2], (TextView) views[3], (ViewPager2) views[4]);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
