/*
 * Holds the three views of one pick list row, looked up by id once. inflate creates the row's
 * layout and hands it to bind, which fails on the first id it cannot find; divider is kept as a
 * plain View, so no cast is made for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;

/**
 * Views of a pick list row, layout metamap_item_pick: the item, or its section's title.
 */
public final class PickItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView tvItem;

    @NonNull
    public final TextView tvTitle;

    private PickItemBinding(@NonNull View rootView, @NonNull View divider, @NonNull TextView tvItem,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.tvItem = tvItem;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static PickItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attached, if asked, only after inflating without a parent, which then must not be null.
        View root = inflater.inflate(R.layout.metamap_item_pick, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickItemBinding bind(@NonNull View rootView) {
        // Same order as the casts in the constructor call below.
        int[] ids = {R.id.divider, R.id.tvItem, R.id.tvTitle};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // A missing view throws with its id's resource name.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new PickItemBinding(rootView, views[0], (TextView) views[1], (TextView) views[2]);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
