/*
 * Holds typed references to a search screen's root, a RecyclerView, a BorderedEditText and a
 * title. bind casts the root first, then searches the ids rvPhoneCode, svSearch and tvTitle,
 * storing the views as phoneCodeList, searchInput and titleText. The first null result ends the
 * search with a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout;
import com.bravirex.sdk_components.widget.appearance.BorderedEditText;
import com.bravirex.sdk_components.widget.appearance.TitleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhoneCodeSearchBinding implements ViewBinding {
    @NonNull
    private final BackgroundConstraintLayout rootView;

    @NonNull
    public final BackgroundConstraintLayout root;

    @NonNull
    public final RecyclerView phoneCodeList;

    @NonNull
    public final BorderedEditText searchInput;

    @NonNull
    public final TitleTextView titleText;

    private PhoneCodeSearchBinding(@NonNull BackgroundConstraintLayout rootView, @NonNull BackgroundConstraintLayout root,
                                   @NonNull RecyclerView phoneCodeList, @NonNull BorderedEditText searchInput,
                                   @NonNull TitleTextView titleText) {
        this.rootView = rootView;
        this.root = root;
        this.phoneCodeList = phoneCodeList;
        this.searchInput = searchInput;
        this.titleText = titleText;
    }

    @NonNull
    public static PhoneCodeSearchBinding bind(@NonNull View rootView) {
        // id of the last view looked up, named in the error if that view is missing
        int id;
        missingId: {
            // A root that is not a BackgroundConstraintLayout throws ClassCastException here,
            // before any child is checked.
            BackgroundConstraintLayout root = (BackgroundConstraintLayout) rootView;

            // Field names differ from the layout ids: an error naming rvPhoneCode refers to
            // phoneCodeList, and one naming svSearch refers to searchInput.
            id = com.bravirex.metamap_sdk.R.id.rvPhoneCode;
            RecyclerView phoneCodeList = ViewBindings.findChildViewById(rootView, id);
            if (phoneCodeList == null) {
                break missingId;
            }

            id = com.bravirex.metamap_sdk.R.id.svSearch;
            // The view under svSearch must be a BorderedEditText; any other class throws
            // ClassCastException on this assignment.
            BorderedEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = com.bravirex.metamap_sdk.R.id.tvTitle;
            TitleTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // All three were found; the same root object fills both rootView and root.
            return new PhoneCodeSearchBinding((BackgroundConstraintLayout) rootView, root, phoneCodeList, searchInput,
                    titleText);
        }
        // The message gives the layout id, for example package:id/tvTitle, not the field name
        // titleText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public BackgroundConstraintLayout getRoot() {
        return rootView;
    }
}
