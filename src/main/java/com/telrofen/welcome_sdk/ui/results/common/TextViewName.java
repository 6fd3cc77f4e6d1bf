/*
 * Stores a full and a short name and switches which one this styled text view shows. setName must
 * run before either show method, or setText receives null.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.content.Context;
import android.util.AttributeSet;

import widget.StyledTextView;

public class TextViewName extends StyledTextView {
    private String shortName;
    private String fullName;

    public TextViewName(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextViewName(Context context) {
        this(context, null);
    }

    public TextViewName(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the two names. Nothing changes on screen until showFullName or showShortName is
     * called.
     */
    public void setName(String fullName, String shortName) {
        this.fullName = fullName;
        this.shortName = shortName;
    }

    public void showFullName() {
        setText(fullName);
    }

    public void showShortName() {
        setText(shortName);
    }
}
