// Stand-in for Firebase Realtime Database's com.google.firebase.database.core.utilities.encoding.CustomClassMapper:
// turns objects into plain Java data (Map, List, String, Long, Double, Boolean) and back, by reflection on
// the class's getters, setters and public fields.
package com.google.firebase.database.core.utilities.encoding;

import com.google.firebase.database.DatabaseException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CustomClassMapper {

    /** Plain Java data for storing: Maps with String keys, Lists, String, Long/Integer/Double..., Boolean, null. */
    public static Object convertToPlainJavaTypes(Object o) {
        if (o == null) {
            return null;
        }
        if (o instanceof String || o instanceof Boolean || o instanceof Number) {
            return o;
        }
        if (o instanceof Character) {
            throw new DatabaseException("Characters are not supported, please use Strings");
        }
        // Nesting depth is not counted here, so an object graph that refers back to itself
        // recurses until the stack overflows; the library gives up past a fixed depth with a
        // DatabaseException about a likely cycle.
        if (o instanceof Map) {
            Map<String, Object> result = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) o).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                result.put((String) entry.getKey(), convertToPlainJavaTypes(entry.getValue()));
            }
            return result;
        }
        if (o instanceof Collection) {
            if (!(o instanceof List)) {
                throw new DatabaseException("Serializing Collections is not supported, please use Lists instead");
            }
            List<Object> result = new ArrayList<>();
            for (Object item : (List<?>) o) {
                result.add(convertToPlainJavaTypes(item));
            }
            return result;
        }
        if (o.getClass().isArray()) {
            throw new DatabaseException("Serializing Arrays is not supported, please use Lists instead");
        }
        if (o instanceof Enum) {
            return ((Enum<?>) o).name();
        }
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Property> entry : properties(o.getClass()).entrySet()) {
            Property property = entry.getValue();
            Object value;
            try {
                if (property.getter != null) {
                    value = property.getter.invoke(o);
                } else if (property.field != null) {
                    value = property.field.get(o);
                } else {
                    continue;
                }
            } catch (Exception e) {
                throw new DatabaseException("Could not read property " + entry.getKey() + " of " + o.getClass().getName(), e);
            }
            result.put(entry.getKey(), convertToPlainJavaTypes(value));
        }
        return result;
    }

    /** Reads plain Java data as the given class: a bean is filled through its setters and fields. */
    public static <T> T convertToCustomClass(Object o, Class<T> clazz) {
        return deserialize(o, clazz);
    }

    @SuppressWarnings("unchecked")
    private static <T> T deserialize(Object o, Type type) {
        if (o == null) {
            return null;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Class<?> raw = (Class<?>) parameterized.getRawType();
            if (Map.class.isAssignableFrom(raw)) {
                // Only the value type argument is read, and each key becomes a string through
                // String.valueOf. The key type argument is never checked, whereas the library
                // rejects a Map type whose key type is not String.
                Type valueType = parameterized.getActualTypeArguments()[1];
                Map<String, Object> result = newMap(raw);
                for (Map.Entry<?, ?> entry : expectMap(o, raw).entrySet()) {
                    result.put(String.valueOf(entry.getKey()), deserialize(entry.getValue(), valueType));
                }
                return (T) result;
            }
            if (Collection.class.isAssignableFrom(raw)) {
                Type itemType = parameterized.getActualTypeArguments()[0];
                Collection<Object> result = newCollection(raw);
                for (Object item : expectList(o, raw)) {
                    result.add(deserialize(item, itemType));
                }
                return (T) result;
            }
            return (T) deserialize(o, raw);
        }
        if (type instanceof WildcardType) {
            return deserialize(o, ((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof TypeVariable) {
            return deserialize(o, ((TypeVariable<?>) type).getBounds()[0]);
        }
        if (type instanceof GenericArrayType) {
            throw new DatabaseException("Generic Arrays are not supported, please use Lists instead");
        }
        Class<?> clazz = (Class<?>) type;
        if (clazz == Object.class) {
            return (T) o;
        }
        if (clazz.isPrimitive() || Number.class.isAssignableFrom(clazz) || clazz == Boolean.class
                || clazz == String.class || clazz == Character.class) {
            return (T) primitive(o, clazz);
        }
        if (clazz.isEnum()) {
            if (!(o instanceof String)) {
                throw failed(o, clazz);
            }
            for (Object constant : clazz.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(o)) {
                    return (T) constant;
                }
            }
            throw new DatabaseException("Could not find enum value of " + clazz.getName() + " for value \"" + o + "\"");
        }
        if (clazz.isArray()) {
            throw new DatabaseException("Converting to Arrays is not supported, please use Lists instead");
        }
        if (Map.class.isAssignableFrom(clazz)) {
            Map<String, Object> result = newMap(clazz);
            for (Map.Entry<?, ?> entry : expectMap(o, clazz).entrySet()) {
                result.put(String.valueOf(entry.getKey()), entry.getValue());
            }
            return (T) result;
        }
        if (Collection.class.isAssignableFrom(clazz)) {
            Collection<Object> result = newCollection(clazz);
            result.addAll(expectList(o, clazz));
            return (T) result;
        }
        return (T) bean(expectMap(o, clazz), clazz);
    }

    private static Object primitive(Object o, Class<?> clazz) {
        if (clazz == String.class) {
            if (o instanceof String) {
                return o;
            }
            throw failed(o, clazz);
        }
        if (clazz == Boolean.class || clazz == boolean.class) {
            if (o instanceof Boolean) {
                return o;
            }
            throw failed(o, clazz);
        }
        if (!(o instanceof Number)) {
            throw failed(o, clazz);
        }
        Number number = (Number) o;
        if (clazz == Integer.class || clazz == int.class) {
            if (number.doubleValue() < Integer.MIN_VALUE || number.doubleValue() > Integer.MAX_VALUE) {
                throw new DatabaseException("Numeric value out of 32-bit integer range: " + number);
            }
            return number.intValue();
        }
        if (clazz == Long.class || clazz == long.class) {
            if (number instanceof Double && (number.doubleValue() < Long.MIN_VALUE || number.doubleValue() > Long.MAX_VALUE)) {
                throw new DatabaseException("Numeric value out of 64-bit long range: " + number);
            }
            return number.longValue();
        }
        if (clazz == Double.class || clazz == double.class) {
            return number.doubleValue();
        }
        if (clazz == Float.class || clazz == float.class) {
            return number.floatValue();
        }
        throw new DatabaseException("Deserializing values to " + clazz.getSimpleName() + " is not supported");
    }

    private static Object bean(Map<?, ?> values, Class<?> clazz) {
        Object instance;
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            instance = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + clazz.getName() + " does not define a no-argument constructor.");
        } catch (Exception e) {
            throw new DatabaseException("Could not create an instance of " + clazz.getName(), e);
        }
        Map<String, Property> properties = properties(clazz);
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            String name = String.valueOf(entry.getKey());
            Property property = properties.get(name);
            try {
                if (property != null && property.setter != null) {
                    Type paramType = property.setter.getGenericParameterTypes()[0];
                    property.setter.invoke(instance, (Object) deserialize(entry.getValue(), paramType));
                } else if (property != null && property.field != null) {
                    property.field.set(instance, deserialize(entry.getValue(), property.field.getGenericType()));
                }
                // a key without a setter or field is left out, as the real mapper does (it logs a warning)
            } catch (DatabaseException e) {
                throw e;
            } catch (Exception e) {
                throw new DatabaseException("Could not set property " + name + " of " + clazz.getName(), e);
            }
        }
        return instance;
    }

    private static final class Property {
        Method getter;
        Method setter;
        Field field;
    }

    /**
     * The class's properties: named by its public getters (getX, isX) and public fields; each one is
     * written through a setter setX when there is one, else through the field of that name (even a
     * private one).
     */
    private static Map<String, Property> properties(Class<?> clazz) {
        Map<String, Property> properties = new LinkedHashMap<>();
        // Getters whose names give the same property name, such as getURL and getUrl, share one
        // entry here, and the one met later silently replaces the other. The library reports such
        // a case-only conflict with a DatabaseException.
        for (Method method : clazz.getMethods()) {
            if (isGetter(method)) {
                property(properties, propertyName(method.getName())).getter = method;
            }
        }
        for (Field field : clazz.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                property(properties, field.getName()).field = field;
            }
        }
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().startsWith("set") && method.getName().length() > 3
                        && method.getParameterTypes().length == 1 && !Modifier.isStatic(method.getModifiers())
                        && !method.isSynthetic()) {
                    Property property = properties.get(propertyName(method.getName()));
                    if (property != null && property.setter == null) {
                        method.setAccessible(true);
                        property.setter = method;
                    }
                }
            }
            for (Field field : c.getDeclaredFields()) {
                Property property = properties.get(field.getName());
                if (property != null && property.field == null && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    property.field = field;
                }
            }
        }
        return properties;
    }

    private static Property property(Map<String, Property> properties, String name) {
        Property property = properties.get(name);
        if (property == null) {
            property = new Property();
            properties.put(name, property);
        }
        return property;
    }

    private static boolean isGetter(Method method) {
        String name = method.getName();
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                || method.getReturnType() == void.class || method.getDeclaringClass() == Object.class
                || method.isSynthetic() || method.isBridge()) {
            return false;
        }
        return (name.startsWith("get") && name.length() > 3) || (name.startsWith("is") && name.length() > 2);
    }

    /** getFooBar / isFooBar / setFooBar give fooBar; leading capitals are lowered: getURL gives url. */
    private static String propertyName(String methodName) {
        String name = methodName.startsWith("is") ? methodName.substring(2) : methodName.substring(3);
        char[] chars = name.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    private static Map<?, ?> expectMap(Object o, Class<?> clazz) {
        if (o instanceof Map) {
            return (Map<?, ?>) o;
        }
        if (o instanceof List) {
            // children keyed 0..n read back as a list; keep their indices as keys
            Map<String, Object> map = new LinkedHashMap<>();
            List<?> list = (List<?>) o;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    map.put(String.valueOf(i), list.get(i));
                }
            }
            return map;
        }
        throw failed(o, clazz);
    }

    private static List<?> expectList(Object o, Class<?> clazz) {
        if (o instanceof List) {
            return (List<?>) o;
        }
        if (o instanceof Map) {
            return new ArrayList<>(((Map<?, ?>) o).values());
        }
        throw failed(o, clazz);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> newMap(Class<?> clazz) {
        if (!clazz.isInterface() && !Modifier.isAbstract(clazz.getModifiers())) {
            try {
                return (Map<String, Object>) clazz.getDeclaredConstructor().newInstance();
            } catch (Exception ignored) {
                // fall back to a HashMap
            }
        }
        return new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static Collection<Object> newCollection(Class<?> clazz) {
        if (!clazz.isInterface() && !Modifier.isAbstract(clazz.getModifiers())) {
            try {
                return (Collection<Object>) clazz.getDeclaredConstructor().newInstance();
            } catch (Exception ignored) {
                // fall back to an ArrayList
            }
        }
        return new ArrayList<>();
    }

    private static DatabaseException failed(Object o, Class<?> clazz) {
        return new DatabaseException("Failed to convert value of type " + o.getClass().getName() + " to " + clazz.getSimpleName());
    }
}
