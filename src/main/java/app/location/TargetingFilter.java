/*
 * Holds a set of excluded targeting keys. Two filters are equal when their exclusion sets hold the
 * same elements, and isAllowed accepts any key not in the set.
 */
package app.location;

import java.util.HashSet;

public final class TargetingFilter {

    /**
     * Six known key names. isAllowed does not check against this list, so any string, listed or
     * not, can be tested.
     */
    public static final String[] TARGETING_KEYS = {
            "city",
            "country",
            "dma",
            "ip_address",
            "lat_lng",
            "region"};

    /**
     * Starts empty, so a new filter allows every key.
     */
    public final HashSet excluded;

    public TargetingFilter() {
        this.excluded = new HashSet();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        // Exact class comparison, so only another TargetingFilter can be equal.
        if (TargetingFilter.class != object.getClass()) {
            return false;
        }
        TargetingFilter targetingFilter = (TargetingFilter) object;
        if (!targetingFilter.excluded.equals(this.excluded)) {
            return false;
        }

        return true;
    }

    // A key is allowed unless it was excluded.
    public final boolean isAllowed(final String key) {
        return !this.excluded.contains(key);
    }
}
