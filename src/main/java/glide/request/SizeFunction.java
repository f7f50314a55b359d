/*
 * Reports a size for any value. Collections and arrays give their length, while maps and other
 * objects give the number of non-null values. Null, or an object whose class has no ObjectInfo,
 * gives -1. sizeOf is static so RangeFunction can call it directly, and apply just forwards the
 * item.
 */
package glide.request;

import com.alibaba.fastjson.JSONPathException;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

import beans.ObjectInfo;
import beans.PropertyAccessor;

public final class SizeFunction
        implements PathFunction {
    public static final SizeFunction instance = new SizeFunction();

    @Override
    public Object apply(EvalContext ctx, Object ref, Object item) {
        return sizeOf(ctx, item);
    }

    public static Integer sizeOf(EvalContext ctx, Object item) {
        if (item == null) {
            return -1;
        }

        if (item instanceof Collection) {
            Collection collection = (Collection) item;
            return collection.size();
        }

        // Object arrays are cast directly; primitive arrays such as int[] fail this test and are
        // measured reflectively below.
        if (item instanceof Object[]) {
            Object[] array = (Object[]) item;
            return array.length;
        }

        if (item.getClass().isArray()) {
            return Array.getLength(item);
        }

        // Only non-null values count, e.g. {a=1, b=null} gives 1 rather than the map's size of 2.
        if (item instanceof Map) {
            Map map = (Map) item;
            int size = 0;
            for (Object value : map.values()) {
                if (value != null) ++size;
            }
            return size;
        }

        // Any other object is measured by reading each accessor of its class and counting non-null
        // results.
        ObjectInfo objectInfo = ctx.getObjectInfo(item.getClass());
        if (objectInfo == null) {
            return -1;
        }

        int size = 0;
        try {
            for (PropertyAccessor accessor : objectInfo.accessors) {
                Object propertyValue = accessor.getValue(item);
                if (propertyValue != null) ++size;
            }
        } catch (Exception e) {
            // An accessor failure is rethrown as JSONPathException carrying the context's path.
            throw new JSONPathException("evalSize error : " + ctx.path, e);
        }

        return size;
    }
}
