/*
 * Holds typed references to a RelativeLayout root, a TimerView stored as circularProgressBar, and
 * a Button stored as stopButton. bind finds circularProgressbar and then iBStop below the root,
 * throwing a NullPointerException with the missing id's resource name. It casts the root only
 * after both lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bravirex.sdk_components.feature.videokyc.TimerView;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class TimerViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TimerView circularProgressBar;

    @NonNull
    public final Button stopButton;

    private TimerViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout root,
                             @NonNull TimerView circularProgressBar, @NonNull Button stopButton) {
        this.rootView = rootView;
        this.root = root;
        this.circularProgressBar = circularProgressBar;
        this.stopButton = stopButton;
    }

    @NonNull
    public static TimerViewBinding bind(@NonNull View rootView) {
        // id of the last view looked up, named in the error if that view is missing
        int id;
        missingId: {
            // The id circularProgressbar differs in case from the field circularProgressBar; the
            // error message uses the id's spelling.
            id = com.bravirex.metamap_sdk.ResourceIds.circularProgressbar;
            TimerView circularProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (circularProgressBar == null) {
                break missingId;
            }

            // The view under iBStop must be a Button, or the assignment throws ClassCastException.
            id = com.bravirex.metamap_sdk.ResourceIds.iBStop;
            Button stopButton = ViewBindings.findChildViewById(rootView, id);
            if (stopButton == null) {
                break missingId;
            }

            RelativeLayout root = (RelativeLayout) rootView;

            // root and rootView receive the same object.
            return new TimerViewBinding((RelativeLayout) rootView, root, circularProgressBar, stopButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
