/*
 * Builds the fourth front tutorial page from its layout, inflated without attaching it to the
 * container. Both methods chain the two static ints through mod 128 sums, and newInstance divides
 * by zero when its sum is even.
 */
package com.telrofen.welcome_sdk.ui.tutorial.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.telrofen.welcome_sdk.R;

public class TutorialFront4Fragment extends Fragment {

    // State for the parity checks below.
    private static int counter = 1;
    private static int token;

    public static TutorialFront4Fragment newInstance() {
        TutorialFront4Fragment fragment = new TutorialFront4Fragment();
        // With token at 0, next is 121, which is odd, so the first call returns and sets counter
        // to 121.
        int next = token + 121;
        counter = next % 128;
        if (next % 2 == 0) {
            int trap = 78 / 0;
        }
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        token = (counter + 119) % 128;
        View view = inflater.inflate(R.layout.onboard_sdk_fragment_tutorial_front_4, container, false);
        counter = (token + 31) % 128;
        return view;
    }

}
