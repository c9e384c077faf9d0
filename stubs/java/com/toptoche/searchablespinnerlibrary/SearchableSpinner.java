/*
 * Stand-in for the searchablespinnerlibrary's SearchableSpinner, which no registry here serves:
 * the callers use only what a plain Spinner holds.
 */
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SearchableSpinner extends Spinner {
    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
