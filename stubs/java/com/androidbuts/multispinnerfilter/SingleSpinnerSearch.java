/*
 * Stand-in for the multispinnerfilter library's SingleSpinnerSearch, which no registry here
 * serves: a view that shows the picked name and, when tapped, lists its items to pick one.
 */
package com.androidbuts.multispinnerfilter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

public class SingleSpinnerSearch extends SpinnerSearch {
    public SingleSpinnerSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void showItems() {
        String[] names = new String[items.size()];
        int picked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getName();
            if (items.get(i).isSelected()) {
                picked = i;
            }
        }
        new AlertDialog.Builder(getContext())
                .setTitle(getHint())
                .setSingleChoiceItems(names, picked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        pick(which);
                    }
                })
                .show();
    }

    private void pick(int which) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == which);
        }
        setText(getSelectedItem());
        listener.onItemsSelected(items);
    }
}
