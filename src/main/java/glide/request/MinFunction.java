/*
 * Returns the smallest non-null element of a Collection passed as ref, ordered by
 * EvalContext.compare. An empty or all-null collection gives null, and any other ref throws
 * UnsupportedOperationException. The shared instance holds no state.
 */
package glide.request;

import java.util.Collection;

public final class MinFunction
        implements PathFunction {
    public static final MinFunction instance = new MinFunction();

    @Override
    public Object apply(EvalContext ctx, Object ref, Object currentObject) {
        if (ref instanceof Collection) {
            Object min = null;
            for (Object item : (Collection<?>) ref) {
                if (item == null) continue;
                if (min == null) {
                    min = item;
                } else if (EvalContext.compare(min, item) > 0) {
                    // the kept item is replaced whenever compare(kept, item) is positive
                    min = item;
                }
            }
            // Among equal items the first one seen is returned, since a zero compare leaves the
            // kept item in place.
            return min;
        }
        throw new UnsupportedOperationException();
    }
}
