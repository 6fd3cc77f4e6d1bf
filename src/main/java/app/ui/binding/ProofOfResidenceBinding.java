/*
 * Holds typed references to a layout with a primary button, a main image, a Spinner of options, a
 * hint label, a subtitle and a title, under a BackgroundConstraintLayout root. bind searches for
 * the six children in a fixed order and casts the root right after the button. On the first null
 * it throws a NullPointerException carrying that id's resource name. The root object is kept
 * twice: as the public root, and as the private rootView returned by getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.LabelTextView;
import com.bravirex.sdk_components.widget.appearance.SubTitleTextView;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProofOfResidenceBinding implements ViewBinding {
    @NonNull
    private final BackgroundConstraintLayout rootView;

    @NonNull
    public final MetamapIconButton btnActionPrimary;

    @NonNull
    public final BackgroundConstraintLayout root;

    @NonNull
    public final ImageView ivMain;

    @NonNull
    public final Spinner spinnerProofOfOptionList;

    @NonNull
    public final LabelTextView tvSelectProofOfResidenceOptionHint;

    @NonNull
    public final SubTitleTextView tvSubtitle;

    @NonNull
    public final TitleTextView tvTitle;

    /**
     * Private: instances come only from bind, which guarantees every argument is non-null.
     */
    private ProofOfResidenceBinding(@NonNull BackgroundConstraintLayout rootView,
                                    @NonNull MetamapIconButton btnActionPrimary,
                                    @NonNull BackgroundConstraintLayout root, @NonNull ImageView ivMain,
                                    @NonNull Spinner spinnerProofOfOptionList,
                                    @NonNull LabelTextView tvSelectProofOfResidenceOptionHint,
                                    @NonNull SubTitleTextView tvSubtitle, @NonNull TitleTextView tvTitle) {
        this.rootView = rootView;
        this.btnActionPrimary = btnActionPrimary;
        this.root = root;
        this.ivMain = ivMain;
        this.spinnerProofOfOptionList = spinnerProofOfOptionList;
        this.tvSelectProofOfResidenceOptionHint = tvSelectProofOfResidenceOptionHint;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ProofOfResidenceBinding bind(@NonNull View rootView) {
        // id of the last view looked up, named in the error if that view is missing
        int id;
        missingId: {
            // The button is checked before the root cast, so its absence is reported even if the
            // root has the wrong type.
            id = com.bravirex.metamap_sdk.R.id.btnActionPrimary;
            MetamapIconButton btnActionPrimary = ViewBindings.findChildViewById(rootView, id);
            if (btnActionPrimary == null) {
                break missingId;
            }

            BackgroundConstraintLayout root = (BackgroundConstraintLayout) rootView;

            id = com.bravirex.metamap_sdk.R.id.ivMain;
            ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
            if (ivMain == null) {
                break missingId;
            }

            id = com.bravirex.metamap_sdk.R.id.spinnerProofOfOptionList;
            // The Spinner is bound as found; this class sets no adapter or listener on it.
            Spinner spinnerProofOfOptionList = ViewBindings.findChildViewById(rootView, id);
            if (spinnerProofOfOptionList == null) {
                break missingId;
            }

            id = com.bravirex.metamap_sdk.R.id.tvSelectProofOfResidenceOptionHint;
            // Lookups run strictly in order: if tvSelectProofOfResidenceOptionHint and tvTitle are
            // both missing, only the hint's id appears in the error.
            LabelTextView tvSelectProofOfResidenceOptionHint = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectProofOfResidenceOptionHint == null) {
                break missingId;
            }

            id = com.bravirex.metamap_sdk.R.id.tvSubtitle;
            SubTitleTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = com.bravirex.metamap_sdk.R.id.tvTitle;
            TitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the root view is passed as both rootView
            // and root.
            return new ProofOfResidenceBinding((BackgroundConstraintLayout) rootView, btnActionPrimary,
                    root, ivMain, spinnerProofOfOptionList, tvSelectProofOfResidenceOptionHint,
                    tvSubtitle, tvTitle);
        }
        // getResourceName turns the integer id into package:id/entry, so the message ends, for
        // example, in id/spinnerProofOfOptionList.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public BackgroundConstraintLayout getRoot() {
        // Returns the same object as the public root field.
        return rootView;
    }
}
