/*
 * Orders AppInfo entries by appName via compareValues, which sorts null names first.
 */
package com.a041.alphafile4.homeactivity

import com.a041.alphafile4.entities.AppInfo

class AppNameComparator : Comparator<AppInfo> {
    override fun compare(first: AppInfo, second: AppInfo): Int {
        return compareValues(first.appName,second.appName)
    }
}
