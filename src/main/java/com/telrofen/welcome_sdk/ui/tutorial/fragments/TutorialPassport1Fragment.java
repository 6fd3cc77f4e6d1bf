/*
 * Builds the first passport tutorial page from its layout, inflated without attaching it to the
 * container. Both methods only rewrite two static ints shared by every instance, each kept below
 * 128, and neither method's result depends on their values.
 */
package com.telrofen.welcome_sdk.ui.tutorial.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.telrofen.welcome_sdk.R;

public class TutorialPassport1Fragment extends Fragment {

    // State for the parity checks below.
    private static int counter = 1;
    private static int token;

    public static TutorialPassport1Fragment newInstance() {
        TutorialPassport1Fragment fragment = new TutorialPassport1Fragment();
        // With token at 0, counter becomes 65.
        counter = (token + 65) % 128;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        counter = (token + 35) % 128;
        View view = inflater.inflate(R.layout.onboard_sdk_fragment_tutorial_passport_1, container, false);
        token = (counter + 83) % 128;
        return view;
    }

}
