/*
 * Holds two generic values and a Rect in public mutable fields; the static factories build
 * instances and leave any field they skip null.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie;

import android.graphics.Rect;

public class Something<T, S> {
    public T first;
    public S second;
    public Rect bounds;


    public static <T, S> Something<T, S> from(T t, Rect rect, S t1) {
        Something<T, S> something = new Something<>();
        something.first = t;
        something.bounds = rect;
        something.second = t1;
        return something;
    }

    /**
     * Sets only second, so first and bounds stay null and readers must check them.
     */
    public static <T, S> Something<T, S> empty(S t1) {
        Something<T, S> something = new Something<>();
        something.second = t1;
        return something;
    }

    /**
     * Raw-typed instance with every field null.
     */
    public static Something empty() {
        Something something = new Something<>();
        return something;
    }
}
