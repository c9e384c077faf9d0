/*
 * Stand-in for the multispinnerfilter library's SpinnerListener, which no registry here serves:
 * told the whole item list, with its picked flags, each time the user picks.
 */
package com.androidbuts.multispinnerfilter;

import java.util.List;

public interface SpinnerListener {
    void onItemsSelected(List<KeyPairBoolData> items);
}
