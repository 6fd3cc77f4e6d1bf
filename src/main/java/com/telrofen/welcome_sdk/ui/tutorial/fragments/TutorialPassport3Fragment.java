/*
 * Builds the third passport tutorial page from its layout, inflated without attaching it to the
 * container. newInstance and onCreateView each set token from counter mod 128, and newInstance
 * divides by zero when its sum is odd.
 */
package com.telrofen.welcome_sdk.ui.tutorial.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.telrofen.welcome_sdk.R;

public class TutorialPassport3Fragment extends Fragment {

    // State for the parity checks below.
    private static int counter = 1;
    private static int token;

    public static TutorialPassport3Fragment newInstance() {
        TutorialPassport3Fragment fragment = new TutorialPassport3Fragment();
        // counter is never written in this class and starts at 1, so next is 8, which is even, on
        // each call, and token becomes 8.
        int next = counter + 7;
        token = next % 128;
        if (next % 2 != 0) {
            int trap = 89 / 0;
        }
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int next = counter + 97;
        token = next % 128;
        int parity = next % 2;
        return inflater.inflate(R.layout.onboard_sdk_fragment_tutorial_passport_3, container, false);
    }

}
