/*
 * Returns the largest non-null element of a Collection passed as ref, ordered by
 * EvalContext.compare. An empty or all-null collection gives null, and any other ref throws
 * UnsupportedOperationException. The shared instance holds no state.
 */
package glide.request;

import java.util.Collection;

public final class MaxFunction
        implements PathFunction {
    public static final MaxFunction instance = new MaxFunction();

    @Override
    public Object apply(EvalContext ctx, Object ref, Object currentObject) {
        if (ref instanceof Collection) {
            Object max = null;
            for (Object item : (Collection<?>) ref) {
                if (item == null) continue;
                if (max == null) {
                    max = item;
                } else if (EvalContext.compare(max, item) < 0) {
                    // the kept item is replaced whenever compare(kept, item) is negative
                    max = item;
                }
            }
            // Among equal items the first one seen is returned, since an equal compare does not
            // replace it.
            return max;
        }
        throw new UnsupportedOperationException();
    }
}
