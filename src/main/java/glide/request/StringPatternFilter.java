/*
 * Tests a property's string form against a pattern made of an optional prefix, infixes that must
 * occur in order, and an optional suffix. For example, prefix "ab", infix "cd" and suffix "ef"
 * accept "abXcdYef". negated inverts every outcome except a null value, which never matches.
 */
package glide.request;

import typeutil.ValueUtils;

public final class StringPatternFilter
        implements Predicate {
    public final String path;
    public final long pathHash;
    public final String prefix;
    public final String suffix;
    public final String[] infixes;
    public final boolean negated;
    /**
     * Sum of all part lengths, e.g. 2 + 2 + 2 = 6 for the example above; a shorter string cannot
     * contain every part and is rejected at once.
     */
    public final int minLength;

    public StringPatternFilter(String path, String prefix, String suffix, String[] infixes, boolean negated) {
        this.path = path;
        this.pathHash = ValueUtils.hash(path);
        this.prefix = prefix;
        this.suffix = suffix;
        this.infixes = infixes;
        this.negated = negated;

        int total = 0;
        if (prefix != null) {
            total += prefix.length();
        }
        if (suffix != null) {
            total += suffix.length();
        }
        if (infixes != null) {
            for (String infix : infixes) {
                total += infix.length();
            }
        }
        minLength = total;
    }

    @Override
    public boolean matches(EvalContext ctx, Object ref, Object item, Object currentObject) {
        Object itemValue = ctx.getPropertyValue(currentObject, path, pathHash);
        if (itemValue == null) {
            return false;
        }

        String str = itemValue.toString();

        if (str.length() < minLength) {
            return negated;
        }

        int pos = 0;
        if (prefix != null) {
            if (str.startsWith(prefix)) {
                pos += prefix.length();
            } else {
                return negated;
            }
        }

        if (infixes != null) {
            for (String infix : infixes) {
                // Each search starts after the previous match, so the infixes must appear in the
                // given order without overlapping one another.
                int idx = str.indexOf(infix, pos);
                if (idx == -1) {
                    return negated;
                }
                pos = idx + infix.length();
            }
        }

        if (suffix != null) {
            if (!str.endsWith(suffix)) {
                return negated;
            }
        }

        // Reached only when every part was found, so the result is true unless negated.
        return !negated;
    }
}
