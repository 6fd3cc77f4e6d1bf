/*
 * Holds typed references to a form layout: the root ConstraintLayout, four BorderedEditText fields
 * et1 to et4, and an ErrorTextView. bind casts the root first, then looks up the five children in
 * order. It stops at the first null and throws a NullPointerException naming that id's resource.
 * getRoot returns the same object as the public root field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravirex.sdk_components.widget.appearance.BorderedEditText;
import com.bravirex.sdk_components.widget.appearance.ErrorTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final BorderedEditText et1;

    @NonNull
    public final BorderedEditText et2;

    @NonNull
    public final BorderedEditText et3;

    @NonNull
    public final BorderedEditText et4;

    @NonNull
    public final ErrorTextView tvTextError;

    private EditFormBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
                            @NonNull BorderedEditText et1, @NonNull BorderedEditText et2,
                            @NonNull BorderedEditText et3, @NonNull BorderedEditText et4,
                            @NonNull ErrorTextView tvTextError) {
        this.rootView = rootView;
        this.root = root;
        this.et1 = et1;
        this.et2 = et2;
        this.et3 = et3;
        this.et4 = et4;
        this.tvTextError = tvTextError;
    }

    @NonNull
    public static EditFormBinding bind(@NonNull View rootView) {
        // id of the last view looked up, named in the error if that view is missing
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException even when children are missing.
            ConstraintLayout root = (ConstraintLayout) rootView;

            // et1 to et4 are checked in order; if both et2 and et4 are absent, only et2 is named
            // in the error.
            id = com.bravirex.metamap_sdk.R.id.et1;
            BorderedEditText et1 = ViewBindings.findChildViewById(rootView, id);
            if (et1 == null) {
                break missingId;
            }

            id = com.bravirex.metamap_sdk.R.id.et2;
            BorderedEditText et2 = ViewBindings.findChildViewById(rootView, id);
            if (et2 == null) {
                break missingId;
            }

            id = com.bravirex.metamap_sdk.R.id.et3;
            BorderedEditText et3 = ViewBindings.findChildViewById(rootView, id);
            if (et3 == null) {
                break missingId;
            }

            id = com.bravirex.metamap_sdk.R.id.et4;
            BorderedEditText et4 = ViewBindings.findChildViewById(rootView, id);
            if (et4 == null) {
                break missingId;
            }

            id = com.bravirex.metamap_sdk.R.id.tvTextError;
            ErrorTextView tvTextError = ViewBindings.findChildViewById(rootView, id);
            if (tvTextError == null) {
                break missingId;
            }

            // All five children were found; the root is passed twice, as rootView and as root.
            return new EditFormBinding((ConstraintLayout) rootView, root, et1, et2, et3, et4,
                    tvTextError);
        }
        // Resolving the name needs rootView's resources, so the message shows package:id/entry
        // rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
