// Stand-in for Google's native-ads template module com.google.android.ads.nativetemplates.NativeTemplateStyle.
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {

    private NativeTemplateStyle() {
    }

    public static class Builder {

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
