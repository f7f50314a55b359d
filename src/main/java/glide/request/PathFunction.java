/*
 * Contract for computing a value from an EvalContext, a reference object and an item.
 */
package glide.request;

public interface PathFunction {
    Object apply(EvalContext ctx, Object ref, Object item);
}
