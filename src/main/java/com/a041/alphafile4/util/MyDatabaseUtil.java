package com.a041.alphafile4.util;

import android.content.Context;

import com.a041.alphafile4.entities.SupportRequest;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * The places in the Realtime Database: share messages under SHAREMESSAGE/<language> (each child a
 * ShareMessage), support requests pushed under SupportRequest.MESSAGE_DB_REF.
 */
public class MyDatabaseUtil {

    public static final String SHARE_MESSAGE_DB_REF = "SHAREMESSAGE";

    /**
     * lang is the upper-case language code, e.g. "EN".
     */
    public static DatabaseReference getShareMessageRefereence(String lang) {
        return FirebaseDatabase.getInstance().getReference(SHARE_MESSAGE_DB_REF).child(lang);
    }

    public static void saveSupportRequestMessage(SupportRequest supportRequest, Context context) {
        FirebaseDatabase.getInstance().getReference(SupportRequest.MESSAGE_DB_REF).push().setValue(supportRequest);
    }
}
