/*
 * Tests whether a property at a path is present: mode 0 matches when getPropertyValue returns
 * non-null, and any other mode matches when it returns null. The path hash is computed once in the
 * constructor and passed on each lookup.
 */
package glide.request;

import typeutil.ValueUtils;

public final class ExistsFilter
        implements Predicate {
    public final int mode;
    public final String path;
    public final long pathHash;

    public ExistsFilter(String path, int mode) {
        this.mode = mode;

        // Both arms store the path and its hash the same way, so the mode only matters in matches.
        switch (mode) {
            case 1: {
                this.path = path;
                this.pathHash = ValueUtils.hash(path);
                break;
            }
            default:
                this.path = path;
                this.pathHash = ValueUtils.hash(path);
                break;
        }
    }

    @Override
    public boolean matches(EvalContext ctx, Object ref, Object item, Object currentObject) {
        switch (mode) {
            case 0:
                return ctx.getPropertyValue(currentObject, path, pathHash) != null;
            default:
                return ctx.getPropertyValue(currentObject, path, pathHash) == null;

        }
    }
}
