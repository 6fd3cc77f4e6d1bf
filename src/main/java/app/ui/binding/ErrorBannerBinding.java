/*
 * Binds a banner layout whose only required child, errorComponent, is itself bound as an
 * ErrorScreenBinding, so the banner exposes that nested binding rather than a plain view. bind
 * casts the root to ConstraintLayout, finds the child, and throws a NullPointerException naming
 * errorComponent when it is missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ErrorBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ErrorScreenBinding componentError;

    private ErrorBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
                               @NonNull ErrorScreenBinding componentError) {
        this.rootView = rootView;
        this.root = root;
        this.componentError = componentError;
    }

    @NonNull
    public static ErrorBannerBinding bind(@NonNull View rootView) {
        // id of the last view looked up, named in the error if that view is missing
        int id;
        missingId: {
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = com.bravirex.metamap_sdk.R.id.errorComponent;
            // Looked up as a plain View. Its own children are checked by ErrorScreenBinding.bind,
            // which throws its own NullPointerException naming whichever of them is missing.
            View componentError = ViewBindings.findChildViewById(rootView, id);
            if (componentError == null) {
                break missingId;
            }
            ErrorScreenBinding binding_componentError = ErrorScreenBinding.bind(componentError);

            // rootView and root are the same object.
            return new ErrorBannerBinding((ConstraintLayout) rootView, root, binding_componentError);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
