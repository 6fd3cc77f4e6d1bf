/*
 * Holds typed references to a layout with a btnActionPrimary button, a RecyclerView rvLanguages
 * and a title. All sit under a BackgroundConstraintLayout root, which is kept both as root and as
 * the private rootView. bind looks up the children in order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LanguageListBinding implements ViewBinding {
    @NonNull
    private final BackgroundConstraintLayout rootView;

    @NonNull
    public final MetamapIconButton btnActionPrimary;

    @NonNull
    public final BackgroundConstraintLayout root;

    @NonNull
    public final RecyclerView rvLanguages;

    @NonNull
    public final TitleTextView tvTitle;

    private LanguageListBinding(@NonNull BackgroundConstraintLayout rootView,
                                @NonNull MetamapIconButton btnActionPrimary, @NonNull BackgroundConstraintLayout root,
                                @NonNull RecyclerView rvLanguages, @NonNull TitleTextView tvTitle) {
        this.rootView = rootView;
        this.btnActionPrimary = btnActionPrimary;
        this.root = root;
        this.rvLanguages = rvLanguages;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static LanguageListBinding bind(@NonNull View rootView) {
        // id of the last view looked up, named in the error if that view is missing
        int id;
        missingId: {
            // Looking for the button first means its absence is reported even when the root has
            // the wrong type, since the cast comes next.
            id = com.bravirex.metamap_sdk.R.id.btnActionPrimary;
            MetamapIconButton btnActionPrimary = ViewBindings.findChildViewById(rootView, id);
            if (btnActionPrimary == null) {
                break missingId;
            }

            BackgroundConstraintLayout root = (BackgroundConstraintLayout) rootView;

            id = com.bravirex.metamap_sdk.R.id.rvLanguages;
            // The RecyclerView is bound as found; this class sets no adapter or layout manager on
            // it.
            RecyclerView rvLanguages = ViewBindings.findChildViewById(rootView, id);
            if (rvLanguages == null) {
                break missingId;
            }

            id = com.bravirex.metamap_sdk.R.id.tvTitle;
            TitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when button, list and title were all found; rootView and root refer to
            // the same view.
            return new LanguageListBinding((BackgroundConstraintLayout) rootView, btnActionPrimary,
                    root, rvLanguages, tvTitle);
        }
        // id holds the first failing id, for example rvLanguages when the list is absent, whatever
        // else is missing after it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public BackgroundConstraintLayout getRoot() {
        return rootView;
    }
}
