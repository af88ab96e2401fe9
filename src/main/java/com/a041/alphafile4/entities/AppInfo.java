/*
 * Plain serializable holder for an application's display name, package name and a filter string;
 * the fields are public and also have accessors.
 */
package com.a041.alphafile4.entities;

import java.io.Serializable;

public class AppInfo implements Serializable {

    public String appName;
    public String packageName;
    public String filter;

    /**
     * Joins name and package with " - ", so "Files" and "org.sample.files" give "Files -
     * org.sample.files"; filter is left out.
     */
    public String toString(){
        return this.appName +" - "+this.packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName){
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }


    public String getPackageName() {
        return packageName;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
