/*
 * Builds the first front tutorial page, whose view is its layout inflated without attaching it to
 * the container. newInstance and onCreateView update two static ints shared by every instance,
 * each reduced mod 128, and newInstance throws when its sum is odd.
 */
package com.telrofen.welcome_sdk.ui.tutorial.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.telrofen.welcome_sdk.R;

public class TutorialFront1Fragment extends Fragment {

    // State for the parity checks below.
    private static int counter = 1;
    private static int token;

    public static TutorialFront1Fragment newInstance() {
        TutorialFront1Fragment fragment = new TutorialFront1Fragment();
        // From the start value of 1, next is 6, which is even, so the first call returns the
        // fragment.
        int next = counter + 5;
        token = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        counter = (token + 97) % 128;
        View view = inflater.inflate(R.layout.onboard_sdk_fragment_tutorial_front_1, container, false);
        counter = (token + 33) % 128;
        return view;
    }

}
