/*
 * Builds the fourth passport tutorial page from its layout, inflated without attaching it to the
 * container. Both methods write token from sums on counter mod 128, and onCreateView divides by
 * zero when its last sum is even.
 */
package com.telrofen.welcome_sdk.ui.tutorial.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.telrofen.welcome_sdk.R;

public class TutorialPassport4Fragment extends Fragment {

    // State for the parity checks below.
    private static int counter;
    private static int token = 1;

    public static TutorialPassport4Fragment newInstance() {
        TutorialPassport4Fragment fragment = new TutorialPassport4Fragment();
        token = (counter + 111) % 128;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        token = (counter + 19) % 128;
        View view = inflater.inflate(R.layout.onboard_sdk_fragment_tutorial_passport_4, container, false);
        // counter is never written in this class and starts at 0, so next is 95, which is odd, on
        // each call, and token ends at 95.
        int next = counter + 95;
        token = next % 128;
        if (next % 2 == 0) {
            int trap = 5 / 0;
        }
        return view;
    }

}
