/*
 * Holds typed references to the views of one layout. bind looks up each required child by id in a
 * fixed order and stores it in a public final field. The root view is cast to
 * BackgroundConstraintLayout and kept twice: as root, and as the private rootView returned by
 * getRoot. The first lookup that returns null ends the labeled block, and the id left in id is
 * turned into its resource name for a NullPointerException, so at most one missing view is
 * reported per call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.UnderlineTextView;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.BorderedTextView;
import com.bravirex.sdk_components.widget.appearance.SubTitleTextView;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CountrySelectionBinding implements ViewBinding {
    @NonNull
    private final BackgroundConstraintLayout rootView;

    @NonNull
    public final MetamapIconButton btnActionPrimary;

    @NonNull
    public final BackgroundConstraintLayout root;

    @NonNull
    public final ProgressBar pbProgress;

    @NonNull
    public final RecyclerView rvDocuments;

    @NonNull
    public final SubTitleTextView tvLabelCountry;

    @NonNull
    public final BorderedTextView tvSelectedCountry;

    @NonNull
    public final TitleTextView tvTitle;

    @NonNull
    public final UnderlineTextView utvSkip;

    /**
     * Only bind calls this, with every argument already checked for null.
     */
    private CountrySelectionBinding(@NonNull BackgroundConstraintLayout rootView,
                                    @NonNull MetamapIconButton btnActionPrimary,
                                    @NonNull BackgroundConstraintLayout root, @NonNull ProgressBar pbProgress,
                                    @NonNull RecyclerView rvDocuments, @NonNull SubTitleTextView tvLabelCountry,
                                    @NonNull BorderedTextView tvSelectedCountry,
                                    @NonNull TitleTextView tvTitle, @NonNull UnderlineTextView utvSkip) {
        this.rootView = rootView;
        this.btnActionPrimary = btnActionPrimary;
        this.root = root;
        this.pbProgress = pbProgress;
        this.rvDocuments = rvDocuments;
        this.tvLabelCountry = tvLabelCountry;
        this.tvSelectedCountry = tvSelectedCountry;
        this.tvTitle = tvTitle;
        this.utvSkip = utvSkip;
    }

    @NonNull
    public static CountrySelectionBinding bind(@NonNull View rootView) {
        // id of the last view looked up, named in the error if that view is missing
        int id;
        // Each lookup overwrites id before searching, so after a break id holds exactly the id
        // that was not found.
        missingId: {
            id = com.bravirex.metamap_sdk.R.id.btnActionPrimary;
            // findChildViewById searches rootView's descendants, not rootView itself. The result's
            // type is inferred from the variable, so a view of another class fails with
            // ClassCastException rather than returning null.
            MetamapIconButton btnActionPrimary = ViewBindings.findChildViewById(rootView, id);
            if (btnActionPrimary == null) {
                break missingId;
            }

            // The cast runs after the button lookup, so a missing btnActionPrimary is reported
            // before a root of the wrong type can throw ClassCastException.
            BackgroundConstraintLayout root = (BackgroundConstraintLayout) rootView;

            id = com.bravirex.metamap_sdk.R.id.pbProgress;
            ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbProgress == null) {
                break missingId;
            }

            id = com.bravirex.metamap_sdk.R.id.rvDocuments;
            RecyclerView rvDocuments = ViewBindings.findChildViewById(rootView, id);
            if (rvDocuments == null) {
                break missingId;
            }

            id = com.bravirex.metamap_sdk.R.id.tvLabelCountry;
            SubTitleTextView tvLabelCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelCountry == null) {
                break missingId;
            }

            id = com.bravirex.metamap_sdk.R.id.tvSelectedCountry;
            BorderedTextView tvSelectedCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedCountry == null) {
                break missingId;
            }

            id = com.bravirex.metamap_sdk.R.id.tvTitle;
            TitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = com.bravirex.metamap_sdk.R.id.utvSkip;
            UnderlineTextView utvSkip = ViewBindings.findChildViewById(rootView, id);
            if (utvSkip == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; rootView and root are the same
            // object.
            return new CountrySelectionBinding((BackgroundConstraintLayout) rootView, btnActionPrimary,
                    root, pbProgress, rvDocuments, tvLabelCountry, tvSelectedCountry, tvTitle, utvSkip);
        }
        // getResourceName gives the full name in the form package:id/entry. For example, a missing
        // tvTitle yields a message ending in id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public BackgroundConstraintLayout getRoot() {
        // Same object as the public root field.
        return rootView;
    }
}
