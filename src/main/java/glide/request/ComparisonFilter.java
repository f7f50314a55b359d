/*
 * Reads one property by path from the current object and tests it against a stored operand. The
 * constructor used fixes kind: 0 compares numbers with a value computed by a PathFunction, 1
 * matches a regex against the whole string form, and 2 compares strings. The path hash is computed
 * once, so each match passes both path and hash to getPropertyValue. A null property value gives
 * false, except for string operator 2, which gives true because the operand does not equal null.
 */
package glide.request;

import java.math.BigDecimal;
import java.util.regex.Pattern;

import enumutil.OperatorUtils;
import typeutil.ValueUtils;

public final class ComparisonFilter
        implements Predicate {
    /**
     * 0 means PathFunction operand, 1 regex, 2 string; any other value would also take the numeric
     * default branch.
     */
    public final int kind;
    public final String path;
    public final long pathHash;
    public final Object operand;
    /**
     * Read per kind: the string branch compares codes 1 to 6 directly, while the numeric branch
     * maps them through OperatorUtils.ordinal first.
     */
    public final int operator;

    public ComparisonFilter(String path, PathFunction function, int operator) {
        kind = 0;
        this.path = path;
        this.operand = function;
        this.operator = operator;
        this.pathHash = ValueUtils.hash(path);
    }

    public ComparisonFilter(String path, Pattern regex, int operator) {
        kind = 1;
        this.path = path;
        this.pathHash = ValueUtils.hash(path);
        this.operand = regex;
        this.operator = operator;
    }

    public ComparisonFilter(String path, String value, int operator) {
        kind = 2;
        this.path = path;
        this.pathHash = ValueUtils.hash(path);
        this.operand = value;
        this.operator = operator;
    }

    @Override
    public boolean matches(EvalContext ctx, Object ref, Object item, Object currentObject) {
        switch (kind) {
            case 1: {
                Object realValue = ctx.getPropertyValue(currentObject, path, pathHash);
                if (realValue == null) {
                    return false;
                }

                Pattern regex = (Pattern) this.operand;
                String realStringValue = realValue.toString();
                // matches() requires the whole string to match, e.g. "a.c" matches "abc" but not
                // "xabc".
                return regex.matcher(realStringValue).matches();
            }
            case 2: {

                Object itemValue = ctx.getPropertyValue(currentObject, path, pathHash);

                boolean result = false;
                // operator 1 ==, 2 !=, 3 >, 4 >=, 5 <, 6 <= (item value against operand)
                if (operator == 1) {
                    return ((String) this.operand).equals(itemValue);
                } else if (operator == 2) {
                    return !((String) this.operand).equals(itemValue);
                } else if (itemValue != null) {
                    // res compares the operand with the item, so its sign is inverted relative to
                    // the operator: with operand "b" and item "c", res is negative, so operator 3
                    // (item > operand) is true and 5 is false.
                    int res = ((String) this.operand).compareTo(
                            itemValue.toString()
                    );

                    if (operator == 4) {
                        return res <= 0;
                    } else if (operator == 3) {
                        return res < 0;
                    } else if (operator == 6) {
                        return res >= 0;
                    } else if (operator == 5) {
                        return res > 0;
                    }
                }
                // Still false here for a null item under an ordering operator, or for an operator
                // code outside 1 to 6.
                return result;
            }

            default: {
                Object itemValue = ctx.getPropertyValue(currentObject, path, pathHash);
                if (itemValue == null) {
                    return false;
                }

                if (itemValue instanceof Number) {
                    // The function receives ref as both its ref and item arguments, not the
                    // current object.
                    Object realValue = ((PathFunction) this.operand).apply(ctx, ref, ref);
                    // Only integral operand values are handled; a floating-point or BigDecimal
                    // operand falls through to the exception below.
                    if (realValue instanceof Integer || realValue instanceof Long || realValue instanceof Short || realValue instanceof Byte) {
                        long realLongValue = ValueUtils.toLong((Number) realValue);

                        if (itemValue instanceof Integer || itemValue instanceof Long || itemValue instanceof Short || itemValue instanceof Byte) {
                            long longValue = ValueUtils.toLong((Number) itemValue);

                            // ordinal 0 ==, 1 !=, 2 >, 3 >=, 4 <, 5 <= (item value against operand)
                            int op = OperatorUtils.ordinal(operator);

                            if (op == 0) {
                                return longValue == realLongValue;
                            } else if (op == 1) {
                                return longValue != realLongValue;
                            } else if (op == 2) {
                                return longValue > realLongValue;
                            } else if (op == 3) {
                                return longValue >= realLongValue;
                            } else if (op == 4) {
                                return longValue < realLongValue;
                            } else if (op == 5) {
                                return longValue <= realLongValue;
                            }
                        } else if (itemValue instanceof BigDecimal) {
                            // compareTo again puts the operand first, so op 2 (item > operand)
                            // needs result < 0: operand 5 and item 7.5 give -1, making op 2 true
                            // and op 4 false.
                            BigDecimal realBigDecimalValue = BigDecimal.valueOf(realLongValue);
                            BigDecimal bigDecimalValue = (BigDecimal) itemValue;

                            int result = realBigDecimalValue.compareTo(bigDecimalValue);

                            int op = OperatorUtils.ordinal(operator);
                            return op == 0
                                    ? result == 0
                                    : op == 1
                                    ? result != 0
                                    : op == 2
                                    ? result < 0
                                    : op == 3
                                    ? result <= 0
                                    : op == 4
                                    ? result > 0
                                    : op == 5 && result >= 0;
                        }
                    }

                    // Reached for any numeric pair not handled above, e.g. a Double item, and also
                    // for two integral values when the operator ordinal is outside 0 to 5.
                    throw new UnsupportedOperationException();
                }

                // A non-numeric item in this branch never matches and does not throw.
                return false;
            }
        }
    }
}
