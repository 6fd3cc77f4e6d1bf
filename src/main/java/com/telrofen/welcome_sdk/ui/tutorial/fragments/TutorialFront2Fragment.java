/*
 * Builds the second front tutorial page from its layout, inflated without attaching it to the
 * container. Both methods rewrite two static ints shared by every instance, reduced mod 128. Each
 * method throws an ArithmeticException from a division by zero when its sum has the parity it
 * checks.
 */
package com.telrofen.welcome_sdk.ui.tutorial.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.telrofen.welcome_sdk.R;

public class TutorialFront2Fragment extends Fragment {

    // State for the parity checks below.
    private static int counter;
    private static int token = 1;

    public static TutorialFront2Fragment newInstance() {
        TutorialFront2Fragment fragment = new TutorialFront2Fragment();
        // With counter at 0, next is 119, which is odd, so the first call returns and sets token
        // to 119.
        int next = counter + 119;
        token = next % 128;
        if (next % 2 == 0) {
            int trap = 67 / 0;
        }
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        counter = (token + 7) % 128;
        View view = inflater.inflate(R.layout.onboard_sdk_fragment_tutorial_front_2, container, false);
        int next = token + 125;
        counter = next % 128;
        if (next % 2 != 0) {
            int trap = 67 / 0;
        }
        return view;
    }

}
