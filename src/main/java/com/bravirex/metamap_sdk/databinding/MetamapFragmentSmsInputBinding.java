/*
 * Gives the SMS code screen typed fields for its six views, including a PassCodeView for the code
 * and a submit button. bind looks the ids up in a fixed order under the root and throws, naming
 * the id, at the first one absent. The filled array then goes to the constructor, which casts each
 * slot by position, and getRoot returns the root.
 */
package com.bravirex.metamap_sdk.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravirex.metamap_sdk.R;
import com.bravirex.sdk_components.widget.MetamapIconButton;
import com.bravirex.sdk_components.widget.PassCodeView;

/**
 * Views of the SMS code screen, layout metamap_fragment_sms_input.
 */
public final class MetamapFragmentSmsInputBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView attemptsText;

    @NonNull
    public final PassCodeView pcvPassCode;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView resendText;

    @NonNull
    public final MetamapIconButton submit;

    @NonNull
    public final TextView subtitle;

    /**
     * Every cast uses a fixed index into views, so the array must have bind's order and at least
     * six entries. attemptsText is 0 and subtitle is 5.
     */
    private MetamapFragmentSmsInputBinding(@NonNull View rootView, @NonNull View[] views) {
        this.rootView = rootView;
        this.attemptsText = (TextView) views[0];
        this.pcvPassCode = (PassCodeView) views[1];
        this.progress = (ProgressBar) views[2];
        this.resendText = (TextView) views[3];
        this.submit = (MetamapIconButton) views[4];
        this.subtitle = (TextView) views[5];
    }

    @NonNull
    public static MetamapFragmentSmsInputBinding bind(@NonNull View rootView) {
        // This order is the contract with the constructor. Moving R.id.submit, for example, would
        // put the button's view into a slot that is cast to another class.
        int[] ids = {R.id.attemptsText, R.id.pcvPassCode, R.id.progress, R.id.resendText, R.id.submit, R.id.subtitle};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The array is handed over whole, and the constructor does the casting.
        return new MetamapFragmentSmsInputBinding(rootView, views);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
