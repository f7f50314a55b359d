// Stand-in for com.huawei.hms.ads.nativead.NativeAd (HMS Ads Kit): the assets of a loaded native ad. No Huawei ad is
// ever served here, so no instance exists.
package com.huawei.hms.ads.nativead;

public abstract class NativeAd {
    public abstract String getTitle();

    public abstract String getAdSource();

    public abstract String getCallToAction();

    public abstract MediaContent getMediaContent();
}
