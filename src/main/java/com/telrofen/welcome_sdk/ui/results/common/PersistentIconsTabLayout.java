/*
 * A TabLayout that shows an image as the custom view of each tab linked to a ViewPager, with image
 * resource ids taken from a PageIconProvider. setupWithViewPagerAndIconProvider links the pager,
 * subscribes a TabIconsUpdater to the subject on the main thread, emits once so icons apply at
 * once, and registers a DataSetObserver so each adapter change emits again. applyIcons, reached
 * through the static applyTabIcons, sets one image per adapter page. The subscription and the
 * observer are kept in fields and released in onDetachedFromWindow.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import callback.TabIconsUpdater;

import scheduler.MainThreadScheduler;

import disposable.CompositeDisposable;

import pager.PagerAdapter;

import consumer.ErrorConsumer;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.f_2;

import io.reactivex.subjects.a_2;

import widget.AppCompatImageView;

public class PersistentIconsTabLayout extends TabLayout {
    private static int counter = 1;
    private static int otherCounter = 0;
    /**
     * Each value pushed here is only a signal to refresh the icons; the payload is a fresh Object
     * and carries no data.
     */
    a_2 subject;
    /**
     * Holds the icon subscription so it can be disposed when the view leaves the window.
     */
    private CompositeDisposable disposables;
    /**
     * Adapter and observer are remembered as a pair so the same observer can be removed from the
     * same adapter on re-setup or detach; they are set together and cleared together.
     */
    private PagerAdapter observedAdapter;
    private DataSetObserver iconObserver;

    /**
     * Every constructor builds its own disposable container and subject, so both are ready before
     * any setup call.
     */
    public PersistentIconsTabLayout(Context context) {
        super(context, null);
        this.disposables = new CompositeDisposable(0);
        this.subject = new a_2();
    }

    public PersistentIconsTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.disposables = new CompositeDisposable(0);
        this.subject = new a_2();
    }

    public PersistentIconsTabLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.disposables = new CompositeDisposable(0);
        this.subject = new a_2();
    }

    private static View createIconView(Context context, int imageResId) {
        AppCompatImageView imageView = new AppCompatImageView(context);
        // -2 is WRAP_CONTENT for width and height, so the image keeps its natural size inside the
        // tab.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        imageView.setImageResource(imageResId);

        otherCounter = (counter + 63) % 128;
        return imageView;
    }

    private void unregisterIconObserver() {
        // Both are checked because neither is set when no adapter was observed; clearing them
        // afterwards makes a second call do nothing.
        if (observedAdapter != null && iconObserver != null) {
            observedAdapter.unregisterDataSetObserver(iconObserver);
        }
        observedAdapter = null;
        iconObserver = null;
    }

    private void applyIcons(ViewPager viewPager, PageIconProvider iconProvider, Object o) {
        PagerAdapter adapter;
        int i = counter + 27;
        otherCounter = i % 128;

        if (i % 2 != 0) {
            viewPager.getAdapter();
            throw null;
        }
        adapter = viewPager.getAdapter();
        if (adapter != null) {
            otherCounter = (counter + 49) % 128;

            // Loops over adapter pages, not tabs, and a page with no matching tab is skipped: with
            // 3 pages and only 2 tabs, getTabAt(2) is null, so icons go on tabs 0 and 1.
            for (int i2 = 0; i2 < adapter.getCount(); i2++) {

                TabLayout.Tab tab = getTabAt(i2);
                if (tab != null) {
                    otherCounter = (counter + 105) % 128;

                    // A new image view is built on every pass, so each refresh replaces the
                    // previous custom view rather than updating it.
                    tab.customView = createIconView(viewPager.getContext(), iconProvider.getPageIcon(i2));
                    f_2 tabView = tab.view;
                    if (tabView != null) {
                        tabView.d();
                    }
                }
            }
        }

        otherCounter = (counter + 95) % 128;
    }

    @Override
    public void onDetachedFromWindow() {
        // Undoes what setup added: the adapter observer first, then the icon subscription.
        unregisterIconObserver();
        int i = counter + 61;
        otherCounter = i % 128;
        if (i % 2 != 0) {
            this.disposables.dispose();
            super.onDetachedFromWindow();
            throw null;
        }
        this.disposables.dispose();
        super.onDetachedFromWindow();
        otherCounter = (counter + 39) % 128;
    }

    public void setupWithViewPagerAndIconProvider(ViewPager viewPager, PageIconProvider iconProvider) {
        counter = (otherCounter + 73) % 128;
        // Drops the observer from any earlier setup, so calling this twice leaves no old adapter
        // pushing refreshes.
        unregisterIconObserver();
        // Runs before the null checks, so the tabs are linked to the pager even when no icon
        // provider is given.
        setupWithViewPager(viewPager);
        // Icon handling needs both a pager and a provider; if either is null only the plain link
        // from setupWithViewPager is made.
        if ((viewPager != null ? '`' : 'V') == '`') {
            if (!(iconProvider == null)) {

                CompositeDisposable compositeDisposable = this.disposables;
                a_2 triggerSubject = this.subject;
                int i = 10;

                // observeOn the main thread makes the icon update run on the UI thread whichever
                // thread emits; the second consumer receives stream errors.
                compositeDisposable.add(triggerSubject.observeOn(MainThreadScheduler.mainThread()).subscribe(new TabIconsUpdater(this, viewPager, iconProvider, i), new ErrorConsumer(25)));

                // Emits once right away so icons appear without waiting for an adapter change.
                this.subject.onNext(new Object());
                PagerAdapter adapter2 = viewPager.getAdapter();
                boolean hasAdapter = adapter2 != null;
                // With no adapter there is nothing to observe, so only the first emission applies
                // and observedAdapter stays null.
                if (hasAdapter) {
                    // Re-apply the icons whenever the pager's pages change.
                    observedAdapter = adapter2;
                    iconObserver = new DataSetObserver() {
                        private static int counter = 1;
                        private static int otherCounter = 0;

                        @Override
                        public void onChanged() {
                            PersistentIconsTabLayout.this.subject.onNext(new Object());
                            int i = counter + 27;
                            otherCounter = i % 128;
                            if (i % 2 != 0) {
                                throw null;
                            }
                        }
                    };
                    adapter2.registerDataSetObserver(iconObserver);
                }
            }
        }
        otherCounter = (counter + 39) % 128;
    }

    /**
     * Static entry point that lets a caller holding the layout reach the private applyIcons.
     */
    public static void applyTabIcons(PersistentIconsTabLayout tabLayout, ViewPager viewPager, PageIconProvider provider, Object o) {
        tabLayout.applyIcons(viewPager, provider, o);
    }
}
