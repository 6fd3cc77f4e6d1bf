/*
 * Holds the four views of one required-documents row, found once by id so callers reach them as
 * fields. inflate creates the row's layout and passes it to bind, which looks up each id under the
 * root and fails if any is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;

/**
 * Views of a required documents row, layout metamap_item_document: the step's number or "or", the
 * document's icon and title.
 */
public final class DocumentItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView titleDocument;

    @NonNull
    public final TextView tvDocIndex;

    @NonNull
    public final TextView tvOrDoc;

    private DocumentItemBinding(@NonNull View rootView, @NonNull ImageView avatar, @NonNull TextView titleDocument,
            @NonNull TextView tvDocIndex, @NonNull TextView tvOrDoc) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.titleDocument = titleDocument;
        this.tvDocIndex = tvDocIndex;
        this.tvOrDoc = tvOrDoc;
    }

    @NonNull
    public static DocumentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so bind always gets the row's own root; attachToParent then adds it,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.metamap_item_document, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DocumentItemBinding bind(@NonNull View rootView) {
        // Order matters: views[0] to views[3] are cast below in this same order, so the two lists
        // must change together.
        int[] ids = {R.id.avatar, R.id.titleDocument, R.id.tvDocIndex, R.id.tvOrDoc};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // A layout without one of these ids fails here, naming the missing id's resource,
                // instead of later when the field is used.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new DocumentItemBinding(rootView, (ImageView) views[0], (TextView) views[1], (TextView) views[2],
                (TextView) views[3]);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
