/*
 * Builds the second passport tutorial page from its layout, inflated without attaching it to the
 * container. newInstance sets counter from token and throws when the sum is odd. onCreateView then
 * passes the value back and forth between the two static ints, mod 128.
 */
package com.telrofen.welcome_sdk.ui.tutorial.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.telrofen.welcome_sdk.R;

public class TutorialPassport2Fragment extends Fragment {

    // State for the parity checks below.
    private static int counter;
    private static int token = 1;

    public static TutorialPassport2Fragment newInstance() {
        TutorialPassport2Fragment fragment = new TutorialPassport2Fragment();
        // With token at 1, next is 124, which is even, so the first call returns and sets counter
        // to 124.
        int next = token + 123;
        counter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        token = (counter + 81) % 128;
        View view = inflater.inflate(R.layout.onboard_sdk_fragment_tutorial_passport_2, container, false);
        counter = (token + 39) % 128;
        return view;
    }

}
