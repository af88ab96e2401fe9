/*
 * Holds six fixed device identifier strings and a helper that returns some of them as a list.
 */
package com.a041.whatsfile.entities;

import java.util.ArrayList;
import java.util.List;

public class Constants {

    public static final String TEST_DEVICE_01 = "A82640412A1330C8E84E2DFF31AB6556";
    public static final String TEST_DEVICE_02 = "4D76FBAB061A99A368DCDF718CEF13CE";
    public static final String TEST_DEVICE_fb_motog7 = "22d17af7-593b-4e78-aae2-551bd324b561";
    public static final String TEST_DEVICE_fb_x655 = "f1b8a2e7-4e3b-4abe-9437-996622f96acf";
    public static final String TEST_DEVICE_gg_motog7 = "857BECF6B6A977629ECE751F4269FE49";
    public static final String TEST_DEVICE_gg_x655 = "88BBA045DA559E9834641824F4B659F5";

    /**
     * Builds a new ArrayList on every call holding four of the six constants, in the order added;
     * callers may change the returned list without affecting later calls.
     */
    public static final List<String> getTestDevices(){
        ArrayList<String> testDevices = new ArrayList<>();
        testDevices.add(TEST_DEVICE_01);
        testDevices.add(TEST_DEVICE_02);
        testDevices.add(TEST_DEVICE_gg_motog7);
        testDevices.add(TEST_DEVICE_gg_x655);
        return testDevices;
    }

}
