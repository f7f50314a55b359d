// Stand-in for the Facebook SDK's com.facebook.appevents.aam.MetadataIndexer (not on the class path): only its
// type is used (crash-shield key of the feature check).
package com.facebook.appevents.aam;

public final class MetadataIndexer {
}
