/*
 * Holds typed references to an error screen's four views: the btnActionPrimary button, an image, a
 * message and a title, under a BackgroundConstraintLayout root. bind finds them in that order,
 * stops at the first null, and throws a NullPointerException with the missing id's resource name.
 * ErrorBannerBinding and ErrorPanelBinding call bind on their nested errorComponent view, so the
 * same failure can surface from their bind calls too.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.SubTitleTextView;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ErrorScreenBinding implements ViewBinding {
    @NonNull
    private final BackgroundConstraintLayout rootView;

    @NonNull
    public final MetamapIconButton btnActionPrimary;

    @NonNull
    public final ImageView ivErrorImage;

    @NonNull
    public final SubTitleTextView tvErrorMessage;

    @NonNull
    public final TitleTextView tvErrorTitle;

    private ErrorScreenBinding(@NonNull BackgroundConstraintLayout rootView,
                               @NonNull MetamapIconButton btnActionPrimary, @NonNull ImageView ivErrorImage,
                               @NonNull SubTitleTextView tvErrorMessage, @NonNull TitleTextView tvErrorTitle) {
        this.rootView = rootView;
        this.btnActionPrimary = btnActionPrimary;
        this.ivErrorImage = ivErrorImage;
        this.tvErrorMessage = tvErrorMessage;
        this.tvErrorTitle = tvErrorTitle;
    }

    @NonNull
    public static ErrorScreenBinding bind(@NonNull View rootView) {
        // id of the last view looked up, named in the error if that view is missing
        int id;
        missingId: {
            // findChildViewById searches only below the view passed in, so when this screen is
            // nested, the ids are resolved inside errorComponent, not in the enclosing layout.
            id = com.bravirex.metamap_sdk.R.id.btnActionPrimary;
            MetamapIconButton btnActionPrimary = ViewBindings.findChildViewById(rootView, id);
            if (btnActionPrimary == null) {
                break missingId;
            }

            id = com.bravirex.metamap_sdk.R.id.ivErrorImage;
            ImageView ivErrorImage = ViewBindings.findChildViewById(rootView, id);
            if (ivErrorImage == null) {
                break missingId;
            }

            id = com.bravirex.metamap_sdk.R.id.tvErrorMessage;
            SubTitleTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorMessage == null) {
                break missingId;
            }

            id = com.bravirex.metamap_sdk.R.id.tvErrorTitle;
            TitleTextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorTitle == null) {
                break missingId;
            }

            // The root cast happens only after all four lookups, so missing views are reported
            // before a wrong root type throws ClassCastException.
            return new ErrorScreenBinding((BackgroundConstraintLayout) rootView, btnActionPrimary,
                    ivErrorImage, tvErrorMessage, tvErrorTitle);
        }
        // For example, a missing ivErrorImage yields a message ending in id/ivErrorImage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public BackgroundConstraintLayout getRoot() {
        // No public root field is kept here, unlike the other bindings, so this is the only
        // accessor for the root layout.
        return rootView;
    }
}
