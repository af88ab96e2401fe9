@file:JvmName("PagerAdapterKt")

package com.a041.alphafile4.adapter

import com.google.gson.Gson

private const val NUM_TABS = 3

/**
 * Gson instances are thread-safe, so one module-wide instance can serve every caller.
 */
internal val gson = Gson()
