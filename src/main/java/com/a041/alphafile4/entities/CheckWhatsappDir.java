package com.a041.alphafile4.entities;

import android.net.Uri;

/**
 * Which WhatsApp folders were found in a picked document tree, and that tree's URI.
 */
public class CheckWhatsappDir {

    private boolean wbExist;
    private boolean wnExist;
    private Uri baseUri;

    public CheckWhatsappDir(boolean wbExist, boolean wnExist, Uri baseUri) {
        this.wbExist = wbExist;
        this.wnExist = wnExist;
        this.baseUri = baseUri;
    }

    public boolean getWbExist() {
        return wbExist;
    }

    public boolean getWnExist() {
        return wnExist;
    }

    public Uri getBaseUri() {
        return baseUri;
    }
}
