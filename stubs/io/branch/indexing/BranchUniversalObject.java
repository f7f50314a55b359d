// Stand-in for Branch Metrics' io.branch.indexing.BranchUniversalObject: the content a share link
// points at. generateShortUrl makes no network call: the link is made locally, on the app's Branch
// link domain followed by the link's alias (or the canonical URL itself when there is no alias),
// kept with its canonical URL by the Branch stand-in for the process, and handed to the listener at
// once.
package io.branch.indexing;

import android.content.Context;
import io.branch.referral.Branch;
import io.branch.referral.util.LinkProperties;

public class BranchUniversalObject {

    public enum CONTENT_INDEX_MODE {
        PUBLIC,
        PRIVATE
    }

    private String canonicalIdentifier;
    private String canonicalUrl;
    private String title;
    private String description;
    private String imageUrl;
    private CONTENT_INDEX_MODE indexMode = CONTENT_INDEX_MODE.PUBLIC;
    private CONTENT_INDEX_MODE localIndexMode = CONTENT_INDEX_MODE.PUBLIC;

    public BranchUniversalObject setCanonicalIdentifier(String canonicalIdentifier) {
        this.canonicalIdentifier = canonicalIdentifier;
        return this;
    }

    public BranchUniversalObject setCanonicalUrl(String canonicalUrl) {
        this.canonicalUrl = canonicalUrl;
        return this;
    }

    public BranchUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public BranchUniversalObject setContentDescription(String description) {
        this.description = description;
        return this;
    }

    public BranchUniversalObject setContentImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE mode) {
        this.indexMode = mode;
        return this;
    }

    public BranchUniversalObject setLocalIndexMode(CONTENT_INDEX_MODE mode) {
        this.localIndexMode = mode;
        return this;
    }

    public void generateShortUrl(Context context, LinkProperties linkProperties,
                                 Branch.BranchLinkCreateListener callback) {
        String url = canonicalUrl != null ? canonicalUrl : canonicalIdentifier;
        String alias = linkProperties.getAlias();
        if (alias != null && !alias.isEmpty() && canonicalUrl != null) {
            url = "https://" + Branch.LINK_DOMAIN + "/" + alias;
            Branch.keepLink(url, canonicalUrl);
        }
        if (callback != null) {
            callback.onLinkCreate(url, null);
        }
    }
}
