/*
 * Holds one string, statewisecityname1, readable and writable through the public field or its
 * getter and setter.
 */
package com.gartara.admin.vs;

public class satewisecity1 {
    public String statewisecityname1;

    public String getStatewisecityname1() {
        return statewisecityname1;
    }

    public void setStatewisecityname1(String statewisecityname1) {
        this.statewisecityname1 = statewisecityname1;
    }
}
