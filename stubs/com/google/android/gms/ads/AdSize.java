// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK): a banner size in dp, including the
// anchored adaptive size worked out from the screen.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * A banner as wide as {@code width} dp, its height scaled from the standard sizes for that width and kept
     * between 50 dp and the smaller of 90 dp and 15% of the screen height. INVALID when the screen can't be read.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        Resources resources = null;
        if (context != null) {
            Context app = context.getApplicationContext();
            resources = (app != null ? app : context).getResources();
        }
        DisplayMetrics metrics = resources == null ? null : resources.getDisplayMetrics();
        if (metrics == null || resources.getConfiguration() == null) {
            return INVALID;
        }
        int screenHeight = Math.round(metrics.heightPixels / metrics.density);
        int maxHeight = Math.min(90, Math.round(screenHeight * 0.15f));
        int scaled;
        if (width > 655) {
            scaled = Math.round(width / 728.0f * 90.0f);
        } else if (width > 632) {
            scaled = 81;
        } else if (width > 526) {
            scaled = Math.round(width / 468.0f * 60.0f);
        } else if (width > 432) {
            scaled = 68;
        } else {
            scaled = Math.round(width / 320.0f * 50.0f);
        }
        return new AdSize(width, Math.max(Math.min(scaled, maxHeight), 50));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AdSize)) {
            return false;
        }
        AdSize size = (AdSize) other;
        return width == size.width && height == size.height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return width + "x" + height + "_as";
    }
}
