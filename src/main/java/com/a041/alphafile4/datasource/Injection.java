/*
 * Builds the shared repository by passing the single LocalDataSourceJava instance for the given
 * context into the single RepositoryJava instance, and fails at once on a null context.
 */
package com.a041.alphafile4.datasource;

import android.content.Context;

import com.google.gson.internal.$Gson$Preconditions;

public class Injection {

    public static RepositoryJava provideRepository2(Context context) {
        $Gson$Preconditions.checkNotNull(context);
        return RepositoryJava.getInstance2(LocalDataSourceJava.getInstance(context));
    }
}
