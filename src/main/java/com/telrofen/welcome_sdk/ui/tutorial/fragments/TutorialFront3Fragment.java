/*
 * Builds the third front tutorial page from its layout, inflated without attaching it to the
 * container. newInstance only updates token. onCreateView derives counter from token, then token
 * from counter, each mod 128, and divides by zero when the last sum is odd.
 */
package com.telrofen.welcome_sdk.ui.tutorial.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.telrofen.welcome_sdk.R;

public class TutorialFront3Fragment extends Fragment {

    // State for the parity checks below.
    private static int counter = 1;
    private static int token;

    public static TutorialFront3Fragment newInstance() {
        TutorialFront3Fragment fragment = new TutorialFront3Fragment();
        token = (counter + 53) % 128;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        counter = (token + 25) % 128;
        View result = inflater.inflate(R.layout.onboard_sdk_fragment_tutorial_front_3, container, false);
        // After one newInstance from the start values, token is 54, counter becomes 79 and next is
        // 132, which is even, so the view is returned.
        int next = counter + 53;
        token = next % 128;
        if (next % 2 != 0) {
            int trap = 80 / 0;
        }
        return result;
    }

}
