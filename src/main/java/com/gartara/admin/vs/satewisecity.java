/*
 * Holds one string, statewisecityname, readable and writable through the public field or its
 * getter and setter.
 */
package com.gartara.admin.vs;

public class satewisecity {
    public String statewisecityname;

    public String getStatewisecityname() {
        return statewisecityname;
    }

    public void setStatewisecityname(String statewisecityname) {
        this.statewisecityname = statewisecityname;
    }
}
