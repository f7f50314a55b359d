/*
 * Selects items of the current object by index, from start to end inclusive in steps of step.
 * Negative bounds count back from the size reported by SizeFunction.sizeOf.
 */
package glide.request;

import java.util.ArrayList;
import java.util.List;

public final class RangeFunction
        implements PathFunction {
    public final int start;
    public final int end;
    public final int step;

    public RangeFunction(int start, int end, int step) {
        this.start = start;
        this.end = end;
        this.step = step;
    }

    @Override
    public Object apply(EvalContext ctx, Object ref, Object currentObject) {
        List<Object> objects = null;
        Integer size = SizeFunction.sizeOf(ctx, currentObject);

        int start = this.start;
        if (start < 0) {
            // E.g. with size 5, a start of -2 becomes index 3.
            start = size + start;
        }

        int end = this.end;
        if (end < 0) {
            end = size + end;
        }

        // Sizes the list ahead of filling it; a negative count means end lies before start, e.g.
        // start 3, end 1, step 1 gives -1 and the method returns null.
        int count = (end - start) / step + 1;
        if (count < 0) {
            return objects;
        }

        objects = new ArrayList<>(count);
        // With start 0, end 4 and step 2 this visits 0, 2 and 4; the i < size test stops at the
        // last item even when end lies past it.
        for (int i = start; i <= end && i < size; i += step) {
            objects.add(
                    EvalContext.getItem(i, currentObject)
            );
        }

        return objects;
    }
}
