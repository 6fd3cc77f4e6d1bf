/*
 * Holds direct references to the five views of the dynamic input screen, each looked up once under
 * a root view so that callers read fields instead of searching again. The static bind looks up
 * every id in a fixed order and stops with an exception at the first id the tree lacks. Only after
 * all five lookups succeed does it build the object, so a returned binding never holds a null
 * view. getRoot returns the same view that was passed to bind.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;

/**
 * Views of the dynamic input screen, layout metamap_fragment_dynamic_input.
 */
public final class MetamapFragmentDynamicInputBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MetamapIconButton btnActionPrimary;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView rvDynamicInput;

    @NonNull
    public final TextView tvTitleCustomInputOfDocument;

    @NonNull
    public final TextView utvSkip;

    private MetamapFragmentDynamicInputBinding(@NonNull View rootView, @NonNull MetamapIconButton btnActionPrimary,
            @NonNull ProgressBar progress, @NonNull RecyclerView rvDynamicInput,
            @NonNull TextView tvTitleCustomInputOfDocument, @NonNull TextView utvSkip) {
        this.rootView = rootView;
        this.btnActionPrimary = btnActionPrimary;
        this.progress = progress;
        this.rvDynamicInput = rvDynamicInput;
        this.tvTitleCustomInputOfDocument = tvTitleCustomInputOfDocument;
        this.utvSkip = utvSkip;
    }

    @NonNull
    public static MetamapFragmentDynamicInputBinding bind(@NonNull View rootView) {
        // The position of each id here is the index of its view in views, and the constructor call
        // below depends on it: index 0 is the primary button and index 4 is the skip text.
        // Reordering this list without the call swaps fields or makes a cast fail.
        int[] ids = {R.id.btnActionPrimary, R.id.progress, R.id.rvDynamicInput, R.id.tvTitleCustomInputOfDocument,
                R.id.utvSkip};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // getResourceName turns the numeric id into its package:type/name form, so the
                // message names the view. The loop ends at the first gap, so any later missing ids
                // go unreported.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast assumes that the layout puts a view of that class under that id. A different
        // widget class fails here with ClassCastException rather than later, when the field is
        // first used.
        return new MetamapFragmentDynamicInputBinding(rootView, (MetamapIconButton) views[0], (ProgressBar) views[1],
                (RecyclerView) views[2], (TextView) views[3], (TextView) views[4]);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
