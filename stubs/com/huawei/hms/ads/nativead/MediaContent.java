// Stand-in for com.huawei.hms.ads.nativead.MediaContent (HMS Ads Kit): the image or video of a native ad.
package com.huawei.hms.ads.nativead;

public interface MediaContent {
    float getAspectRatio();
}
