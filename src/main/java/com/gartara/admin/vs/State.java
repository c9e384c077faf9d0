/*
 * A plain holder for one state's name and id, both kept as strings; the public fields and the
 * accessors read and write the same values.
 */
package com.gartara.admin.vs;

/**
 * Holds one state's name and id; the public fields and the accessors share the values.
 */
public class State {
    public String statename;
    public String stateid;

    public String getStatename() {
        return statename;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }

    public String getStateid() {
        return stateid;
    }

    public void setStateid(String stateid) {
        this.stateid = stateid;
    }
}
