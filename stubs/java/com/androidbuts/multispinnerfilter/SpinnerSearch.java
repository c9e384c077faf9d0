/*
 * Part of the stand-in for the multispinnerfilter library: what SingleSpinnerSearch and
 * MultiSpinnerSearch share. A view that shows the picked names and, when tapped, lists its items;
 * each item's own flag says whether it is picked.
 */
package com.androidbuts.multispinnerfilter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

abstract class SpinnerSearch extends TextView {
    List<KeyPairBoolData> items = new ArrayList<>();
    SpinnerListener listener;

    SpinnerSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showItems();
            }
        });
    }

    /** Replaces the items, whose own flags say which are picked; callers pass position -1. */
    public void setItems(List<KeyPairBoolData> items, int position, SpinnerListener listener) {
        this.items = items;
        this.listener = listener;
        setText(getSelectedItem());
    }

    /** The picked names joined with ", ", or null while none is picked. */
    public String getSelectedItem() {
        List<String> names = new ArrayList<>();
        for (KeyPairBoolData item : items) {
            if (item.isSelected()) {
                names.add(item.getName());
            }
        }
        return names.isEmpty() ? null : TextUtils.join(", ", names);
    }

    /** Lists the items in a dialog to pick from. */
    abstract void showItems();
}
