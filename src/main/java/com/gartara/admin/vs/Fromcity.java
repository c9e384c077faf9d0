/*
 * A plain holder for one origin city name, read either through the public field or through the
 * getter and setter.
 */
package com.gartara.admin.vs;

/**
 * Holds one origin city name; the public field and the accessors share the value.
 */
public class Fromcity {
    public String fromcityname;

    public String getFromcityname() {
        return fromcityname;
    }

    public void setFromcityname(String fromcityname) {
        this.fromcityname = fromcityname;
    }
}
