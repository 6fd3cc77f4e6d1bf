/*
 * Binds the layout of the sheet for choosing a document's source, whose take-photo, photo-library
 * and browse buttons are all required. inflate accepts an optional parent for layout params but
 * never attaches to it. bind finds the three ids in order, throws on the first missing one, and
 * casts them into a new binding.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;

/**
 * Views of the sheet choosing where a document comes from, layout onboard_sdk_bottom_sheet_select_document_source_options.
 */
public final class OnboardSdkBottomSheetSelectDocumentSourceOptionsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Button btnTakePhoto;

    @NonNull
    public final Button btnPhotoLibrary;

    @NonNull
    public final Button btnBrowse;

    private OnboardSdkBottomSheetSelectDocumentSourceOptionsBinding(@NonNull View rootView, @NonNull Button btnTakePhoto, @NonNull Button btnPhotoLibrary, @NonNull Button btnBrowse) {
        this.rootView = rootView;
        this.btnTakePhoto = btnTakePhoto;
        this.btnPhotoLibrary = btnPhotoLibrary;
        this.btnBrowse = btnBrowse;
    }

    @NonNull
    public static OnboardSdkBottomSheetSelectDocumentSourceOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // With false, parent only lets the root's layout_* attributes become layout params and the
        // view is not added to it. With a null parent, none are made.
        return bind(inflater.inflate(R.layout.onboard_sdk_bottom_sheet_select_document_source_options, parent, false));
    }

    @NonNull
    public static OnboardSdkBottomSheetSelectDocumentSourceOptionsBinding bind(@NonNull View rootView) {
        // Index order 0 take photo, 1 library, 2 browse is the order the constructor call reads.
        int[] ids = {R.id.btnTakePhoto, R.id.btnPhotoLibrary, R.id.btnBrowse};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Reports only the first id that is not found.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // All three casts are to Button; any other type at an id throws ClassCastException.
        return new OnboardSdkBottomSheetSelectDocumentSourceOptionsBinding(rootView, (Button) views[0], (Button) views[1], (Button) views[2]);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
