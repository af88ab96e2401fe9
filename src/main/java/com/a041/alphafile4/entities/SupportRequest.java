/*
 * Bean holding one support message together with device, app and contact details; every field is
 * private with a getter and setter, and the implicit no-arg constructor leaves the fields null, or
 * 0 for sendDate.
 */
package com.a041.alphafile4.entities;

/**
 * Unlike the other entities here it does not implement Serializable, so it cannot be passed where
 * a Serializable is required.
 */
public class SupportRequest {

    /**
     * Public string constant carried with the class; nothing inside this class reads it.
     */
    public static final String MESSAGE_DB_REF = "SUPPORTREQUEST";

    private String id;
    /**
     * The send time is kept twice, as text and as a long; nothing here keeps the two in step, so
     * callers must set both.
     */
    private String sendDateString;
    private long sendDate;
    private String model;
    private String manufacturer;
    /**
     * RAM and free space are stored as strings, not numbers, so comparing or summing them needs
     * parsing first.
     */
    private String freeRam;
    private String freeSpace;
    private String device;
    private String androidVersion;
    private String email;
    private String message;
    private String userlang;
    private String appVersion;

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDevice() {
        return device;
    }

    public String getEmail() {
        return email;
    }

    public String getFreeRam() {
        return freeRam;
    }

    public String getFreeSpace() {
        return freeSpace;
    }

    public String getId() {
        return id;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getMessage() {
        return message;
    }

    public String getModel() {
        return model;
    }

    public long getSendDate() {
        return sendDate;
    }

    public String getSendDateString() {
        return sendDateString;
    }

    public String getUserlang() {
        return userlang;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFreeRam(String freeRam) {
        this.freeRam = freeRam;
    }

    public void setFreeSpace(String freeSpace) {
        this.freeSpace = freeSpace;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSendDate(long sendDate) {
        this.sendDate = sendDate;
    }

    public void setSendDateString(String sendDateString) {
        this.sendDateString = sendDateString;
    }

    public void setUserlang(String userlang) {
        this.userlang = userlang;
    }

}
