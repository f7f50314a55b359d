// Stand-in for Firebase Dynamic Links' com.google.firebase.dynamiclinks.DynamicLink and its builders: the
// long link is built locally; a short link is the domain prefix plus a code made from a hash of it.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the long link on the domain prefix, with the deep link and the parameter builders' values
 * as query parameters. Unlike the library, a short link never comes from the Dynamic Links
 * service.
 */
public final class DynamicLink {
    private final Uri uri;

    private DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Builder {
        private final FirebaseDynamicLinks links;
        private final Map<String, String> parameters = new LinkedHashMap<>();
        private Uri link;
        private String domainUriPrefix;

        Builder(FirebaseDynamicLinks links) {
            this.links = links;
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix.replaceAll("/+$", "");
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            parameters.putAll(androidParameters.parameters);
            return this;
        }

        public Builder setIosParameters(IosParameters iosParameters) {
            parameters.putAll(iosParameters.parameters);
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters socialMetaTagParameters) {
            parameters.putAll(socialMetaTagParameters.parameters);
            return this;
        }

        public Builder setGoogleAnalyticsParameters(GoogleAnalyticsParameters googleAnalyticsParameters) {
            parameters.putAll(googleAnalyticsParameters.parameters);
            return this;
        }

        public DynamicLink buildDynamicLink() {
            if (domainUriPrefix == null) {
                throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
            }
            Uri.Builder builder = Uri.parse(domainUriPrefix + "/").buildUpon();
            if (link != null) {
                builder.appendQueryParameter("link", link.toString());
            }
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                builder.appendQueryParameter(parameter.getKey(), parameter.getValue());
            }
            return new DynamicLink(builder.build());
        }

        /**
         * The short code is made here and the task is already complete and cannot fail, unlike the
         * library, which asks the service. The first 4 bytes of the long link's SHA-256 hash
         * (SHORT) or the first 17 (any other suffix) each pick one of 62 letters and digits. So
         * the same long link always gives the same short link, and that short link resolves only
         * through this process's FirebaseDynamicLinks.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink(int suffix) {
            Uri longLink = buildDynamicLink().getUri();
            final Uri shortLink = Uri.parse(domainUriPrefix + "/"
                    + code(longLink.toString(), suffix == ShortDynamicLink.Suffix.SHORT ? 4 : 17));
            if (link != null) {
                links.addShortLink(shortLink, link);
            }
            return Tasks.forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return shortLink;
                }
            });
        }

        private static String code(String longLink, int length) {
            try {
                byte[] hash = MessageDigest.getInstance("SHA-256").digest(longLink.getBytes(StandardCharsets.UTF_8));
                String chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < length; i++) {
                    sb.append(chars.charAt((hash[i] & 0xff) % chars.length()));
                }
                return sb.toString();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class AndroidParameters {
        final Map<String, String> parameters;

        private AndroidParameters(Map<String, String> parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private final Map<String, String> parameters = new LinkedHashMap<>();

            public Builder(String packageName) {
                parameters.put("apn", packageName);
            }

            public AndroidParameters build() {
                return new AndroidParameters(parameters);
            }
        }
    }

    public static final class IosParameters {
        final Map<String, String> parameters;

        private IosParameters(Map<String, String> parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private final Map<String, String> parameters = new LinkedHashMap<>();

            public Builder(String bundleId) {
                parameters.put("ibi", bundleId);
            }

            public Builder setAppStoreId(String appStoreId) {
                parameters.put("isi", appStoreId);
                return this;
            }

            public IosParameters build() {
                return new IosParameters(parameters);
            }
        }
    }

    public static final class SocialMetaTagParameters {
        final Map<String, String> parameters;

        private SocialMetaTagParameters(Map<String, String> parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private final Map<String, String> parameters = new LinkedHashMap<>();

            public Builder setTitle(String title) {
                parameters.put("st", title);
                return this;
            }

            public Builder setDescription(String description) {
                parameters.put("sd", description);
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                parameters.put("si", imageUrl.toString());
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(parameters);
            }
        }
    }

    public static final class GoogleAnalyticsParameters {
        final Map<String, String> parameters;

        private GoogleAnalyticsParameters(Map<String, String> parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private final Map<String, String> parameters = new LinkedHashMap<>();

            public Builder setSource(String source) {
                parameters.put("utm_source", source);
                return this;
            }

            public Builder setMedium(String medium) {
                parameters.put("utm_medium", medium);
                return this;
            }

            public Builder setCampaign(String campaign) {
                parameters.put("utm_campaign", campaign);
                return this;
            }

            public GoogleAnalyticsParameters build() {
                return new GoogleAnalyticsParameters(parameters);
            }
        }
    }
}
