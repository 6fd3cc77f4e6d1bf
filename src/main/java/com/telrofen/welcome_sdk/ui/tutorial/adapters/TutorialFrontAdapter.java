/*
 * Feeds the front tutorial pages to a view pager: getItem maps positions 0 to 3 to a new instance
 * of the matching TutorialFront fragment, and getCount sets how many pages the pager has. Both
 * methods read and rewrite the two static ints below. The mod 128 steps keep those ints in 0 to
 * 127, and the parity of each sum decides the count and whether a call throws.
 */
package com.telrofen.welcome_sdk.ui.tutorial.adapters;

import androidx.fragment.app.FragmentPagerAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialFront1Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialFront2Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialFront3Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialFront4Fragment;

public class TutorialFrontAdapter extends FragmentPagerAdapter {
    // State for the parity checks below.
    private static int token = 1;
    private static int counter;

    public TutorialFrontAdapter(FragmentManager fm) {
        // Mode 1 is the androidx flag that keeps only the visible page resumed, while the other
        // pages stay started.
        super(fm, 1);
    }

    @Override
    public int getCount() {
        int state = TutorialFrontAdapter.token;
        int next = state + 89;
        counter = next % 128;
        // With token at its start value of 1, next is 90, which is even, so the count is 4; an odd
        // sum would give 2.
        int count = next % 2 != 0 ? 2 : 4;
        state += 53;
        counter = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        int state = counter;
        int next = state + 91;
        token = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        if (position == 0) {
            return TutorialFront1Fragment.newInstance();
        } else if (position == 1) {
            return TutorialFront2Fragment.newInstance();
        } else if (position == 2) {
            return TutorialFront3Fragment.newInstance();
        } else if (position == 3) {
            return TutorialFront4Fragment.newInstance();
        }
        state += 111;
        token = state % 128;
        return null;
    }
}
