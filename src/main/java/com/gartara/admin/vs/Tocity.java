/*
 * Holds one string, tocityname, through a public field and a getter and setter.
 */
package com.gartara.admin.vs;

public class Tocity {
    public String tocityname;

    public String getTocityname() {
        return tocityname;
    }

    public void setTocityname(String tocityname) {
        this.tocityname = tocityname;
    }
}
