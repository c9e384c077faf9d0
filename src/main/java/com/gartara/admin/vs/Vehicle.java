/*
 * Holds one string, vehiclename, through a public field and a matching getter and setter.
 */
package com.gartara.admin.vs;

public class Vehicle {
    public String vehiclename;

    public String getVehiclename() {
        return vehiclename;
    }

    public void setVehiclename(String vehiclename) {
        this.vehiclename = vehiclename;
    }
}
