/*
 * Reads several properties from the same current object and returns their values as a list in path
 * order. Each path's hash is computed once at construction, so apply only performs the lookups.
 */
package glide.request;

import java.util.ArrayList;
import java.util.List;

import typeutil.ValueUtils;

public final class MultiPathGetter
        implements PathFunction {
    public final String[] paths;
    public final long[] pathHashes;

    public MultiPathGetter(String[] paths) {
        this.paths = paths;
        pathHashes = new long[paths.length];
        for (int i = 0; i < pathHashes.length; ++i) {
            pathHashes[i] = ValueUtils.hash(paths[i]);
        }
    }

    @Override
    public Object apply(EvalContext ctx, Object ref, Object currentObject) {
        List<Object> objects = new ArrayList<>(paths.length);
        for (int i = 0; i < paths.length; ++i) {
            // Exactly one entry is added per path, so index i of the result always belongs to
            // paths[i].
            objects.add(
                    ctx.getPropertyValue(currentObject, paths[i], pathHashes[i])
            );
        }
        return objects;
    }
}
