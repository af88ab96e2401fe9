package com.a041.alphafile4.homeactivity

import com.a041.alphafile4.entities.AppInfo

class AppNameComparator : Comparator<AppInfo> {
    override fun compare(o: AppInfo, o1: AppInfo): Int {
        // compareValues orders a null name before any non-null one.
        return compareValues(o.appName,o1.appName)
    }
}
