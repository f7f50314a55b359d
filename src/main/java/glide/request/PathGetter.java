/*
 * Reads a property by path from the current object. With deepScan set, it instead collects every
 * match found by EvalContext.deepScan into a new list. Otherwise it returns the single value
 * looked up with the precomputed hash.
 */
package glide.request;

import java.util.ArrayList;
import java.util.List;

import typeutil.ValueUtils;

public final class PathGetter
        implements PathFunction {
    public final String path;
    public final long pathHash;
    public final boolean deepScan;

    public PathGetter(String path, boolean deepScan) {
        this.path = path;
        this.pathHash = ValueUtils.hash(path);
        this.deepScan = deepScan;
    }

    @Override
    public Object apply(EvalContext ctx, Object ref, Object currentObject) {
        if (deepScan) {
            List<Object> results = new ArrayList<>();
            // The deep scan receives only the path; pathHash is used on the direct lookup alone.
            ctx.deepScan(currentObject, path, results);
            return results;
        }
        return ctx.getPropertyValue(currentObject, path, pathHash);

    }
}
