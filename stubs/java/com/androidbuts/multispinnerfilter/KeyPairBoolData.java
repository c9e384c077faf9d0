/*
 * Stand-in for the multispinnerfilter library's KeyPairBoolData, which no registry here serves:
 * one spinner item, an id, a name and whether it is picked.
 */
package com.androidbuts.multispinnerfilter;

public class KeyPairBoolData {
    private int id;
    private String name;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
