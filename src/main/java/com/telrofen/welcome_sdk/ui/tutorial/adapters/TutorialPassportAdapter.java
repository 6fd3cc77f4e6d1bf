/*
 * Feeds the four passport tutorial pages to a view pager: getItem builds a new TutorialPassport
 * fragment for positions 0 to 3 and returns null for any other position. getCount and the getItem
 * branches for positions 1 to 3 rewrite two static ints shared by the class, each kept below 128.
 * In each of these methods, the parity of the sum decides whether the call throws or returns.
 */
package com.telrofen.welcome_sdk.ui.tutorial.adapters;

import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialPassport1Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialPassport2Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialPassport3Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialPassport4Fragment;

public class TutorialPassportAdapter extends FragmentPagerAdapter {
    // State for the parity checks below.
    private static int counter = 1;
    private static int token;

    public TutorialPassportAdapter(FragmentManager fm) {
        // Mode 1 keeps only the visible page resumed.
        super(fm, 1);
    }

    @Override
    public int getCount() {
        // From the start values, token becomes 74 and next is 183, which is odd, so the first call
        // returns 4 and leaves counter at 55.
        int next = (token = (counter + 73) % 128) + 109;
        counter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return TutorialPassport1Fragment.newInstance();
        } else if (position == 1) {
            TutorialPassport2Fragment fragment = TutorialPassport2Fragment.newInstance();
            int next = token + 41;
            counter = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return fragment;
        } else if (position == 2) {
            TutorialPassport3Fragment fragment = TutorialPassport3Fragment.newInstance();
            int next = token + 95;
            counter = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return fragment;
        } else if (position == 3) {
            TutorialPassport4Fragment fragment = TutorialPassport4Fragment.newInstance();
            int next = counter + 123;
            token = next % 128;
            if (next % 2 != 0) {
                int trap = 33 / 0;
            }
            return fragment;
        }
        return null;
    }
}
