/*
 * Stand-in for the multispinnerfilter library's MultiSpinnerSearch, which no registry here
 * serves: a view that shows the picked names and, when tapped, lists its items to tick any of.
 */
package com.androidbuts.multispinnerfilter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

public class MultiSpinnerSearch extends SpinnerSearch {
    public MultiSpinnerSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void showItems() {
        String[] names = new String[items.size()];
        boolean[] ticked = new boolean[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getName();
            ticked[i] = items.get(i).isSelected();
        }
        new AlertDialog.Builder(getContext())
                .setTitle(getHint())
                .setMultiChoiceItems(names, ticked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        items.get(which).setSelected(isChecked);
                    }
                })
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setText(getSelectedItem());
                        listener.onItemsSelected(items);
                    }
                })
                .show();
    }
}
