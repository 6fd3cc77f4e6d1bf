/*
 * Wraps a panel layout around one nested error screen. bind casts the root to ConstraintLayout,
 * finds the errorComponent child, and binds it through ErrorScreenBinding.bind, keeping that
 * binding in componentError. A missing errorComponent ends in a NullPointerException carrying its
 * resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ErrorPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ErrorScreenBinding componentError;

    private ErrorPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
                              @NonNull ErrorScreenBinding componentError) {
        this.rootView = rootView;
        this.root = root;
        this.componentError = componentError;
    }

    @NonNull
    public static ErrorPanelBinding bind(@NonNull View rootView) {
        // id of the last view looked up, named in the error if that view is missing
        int id;
        missingId: {
            // A root that is not a ConstraintLayout fails here with ClassCastException, before the
            // child is searched.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = com.bravirex.metamap_sdk.R.id.errorComponent;
            View componentError = ViewBindings.findChildViewById(rootView, id);
            if (componentError == null) {
                break missingId;
            }
            // Failures inside the nested bind propagate unchanged and name the missing inner view,
            // for example tvErrorTitle, not errorComponent.
            ErrorScreenBinding binding_componentError = ErrorScreenBinding.bind(componentError);

            return new ErrorPanelBinding((ConstraintLayout) rootView, root, binding_componentError);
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
