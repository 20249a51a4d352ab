// Stand-in for the Mobile Ads ResponseInfo type; no ad server ever answers, so none is created.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private ResponseInfo() {
    }
}
