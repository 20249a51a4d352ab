// Stand-in for the Mobile Ads LoadAdError; noFill() is the error every load reports here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private static final int NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error every ad load gets in this stand-in. */
    public static LoadAdError noFill() {
        return new LoadAdError(NO_FILL, "No ad to show.", "com.google.android.gms.ads");
    }

    /** Always null: no ad server took part. */
    public ResponseInfo getResponseInfo() {
        return null;
    }
}
