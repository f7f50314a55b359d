// Stand-in for Firebase Realtime Database's internal com.google.firebase.database.core.Repo: the one
// in-memory tree shared by the whole process (no server), with the listeners attached to it.
// A node is null (no data), a leaf (String, Long, Double, Boolean) or a TreeMap of children in key order.
package com.google.firebase.database.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Repo {

    private static final Repo INSTANCE = new Repo();

    /** Keys that read as 32-bit integers come first, in numeric order, then the others in string order. */
    public static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = asInt(a);
            Integer ib = asInt(b);
            if (ia != null && ib != null) {
                return ia.compareTo(ib);
            }
            if (ia != null) {
                return -1;
            }
            if (ib != null) {
                return 1;
            }
            return a.compareTo(b);
        }
    };

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<EventRegistration> registrations = new ArrayList<>();
    private Object root;

    private Repo() {
        // the offset between the server clock and this device's: there is no server, so none
        writeNode(Arrays.asList(".info", "serverTimeOffset"), 0L);
        for (Object[] seed : SeedData.VALUES) {
            writeNode(Arrays.asList(((String) seed[0]).split("/")), seed[1]);
        }
    }

    public static Repo getInstance() {
        return INSTANCE;
    }

    /** Runs the callback on the main thread, as the real client delivers its events. */
    public void postEvent(Runnable event) {
        mainHandler.post(event);
    }

    public synchronized Object getNode(List<String> path) {
        return copy(find(root, path));
    }

    public synchronized void setValue(List<String> path, Object node) {
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        writes.put(path, node);
        update(writes);
    }

    /** Applies several writes (path to node) at once, then tells the listeners whose data changed. */
    public synchronized void update(Map<List<String>, Object> writes) {
        List<EventRegistration> affected = new ArrayList<>();
        List<Object> before = new ArrayList<>();
        for (EventRegistration registration : registrations) {
            for (List<String> path : writes.keySet()) {
                if (related(registration.getPath(), path)) {
                    affected.add(registration);
                    before.add(getNode(registration.getPath()));
                    break;
                }
            }
        }
        for (Map.Entry<List<String>, Object> write : writes.entrySet()) {
            writeNode(write.getKey(), write.getValue());
        }
        for (int i = 0; i < affected.size(); i++) {
            EventRegistration registration = affected.get(i);
            if (!registration.isZombied()) {
                registration.onChanged(before.get(i), getNode(registration.getPath()));
            }
        }
    }

    public synchronized void addEventRegistration(EventRegistration registration) {
        registrations.add(registration);
        registration.onAttached(getNode(registration.getPath()));
    }

    /** Detaches every registration that stands for the same listener at the same query as the probe. */
    public synchronized void removeEventRegistration(EventRegistration probe) {
        Iterator<EventRegistration> it = registrations.iterator();
        while (it.hasNext()) {
            EventRegistration registration = it.next();
            if (registration == probe || registration.isSameListener(probe)) {
                registration.zombify();
                it.remove();
            }
        }
    }

    private void writeNode(List<String> path, Object node) {
        if (path.isEmpty()) {
            root = node;
            return;
        }
        if (node == null) {
            // remove the child, then the parents left empty
            List<Map<String, Object>> chain = new ArrayList<>();
            Object current = root;
            for (int i = 0; i < path.size() - 1; i++) {
                if (!(current instanceof Map)) {
                    return;
                }
                chain.add(asMap(current));
                current = asMap(current).get(path.get(i));
            }
            if (!(current instanceof Map)) {
                return;
            }
            chain.add(asMap(current));
            for (int i = chain.size() - 1; i >= 0; i--) {
                Map<String, Object> parent = chain.get(i);
                parent.remove(path.get(i));
                if (!parent.isEmpty()) {
                    return;
                }
            }
            root = null;
            return;
        }
        if (!(root instanceof Map)) {
            root = newMap();
        }
        Map<String, Object> parent = asMap(root);
        for (int i = 0; i < path.size() - 1; i++) {
            Object child = parent.get(path.get(i));
            if (!(child instanceof Map)) {
                child = newMap();
                parent.put(path.get(i), child);
            }
            parent = asMap(child);
        }
        parent.put(path.get(path.size() - 1), node);
    }

    // ---- nodes and paths ----

    public static List<String> parsePath(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    public static List<String> childPath(List<String> path, String child) {
        List<String> result = new ArrayList<>(path);
        result.addAll(parsePath(child));
        return Collections.unmodifiableList(result);
    }

    public static Object find(Object node, List<String> path) {
        Object current = node;
        for (String segment : path) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = asMap(current).get(segment);
        }
        return current;
    }

    public static TreeMap<String, Object> newMap() {
        return new TreeMap<>(KEY_ORDER);
    }

    /**
     * Turns plain Java data (Map, List, String, Number, Boolean, null) into a node: numbers become Long
     * (whole) or Double, lists become children keyed "0", "1"..., nulls and empty maps are dropped and
     * ServerValue.TIMESTAMP becomes the current time.
     */
    public static Object toNode(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            if (value instanceof Double || value instanceof Float) {
                double d = ((Number) value).doubleValue();
                if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.007199254740992E15) {
                    return (long) d;
                }
                return d;
            }
            return ((Number) value).longValue();
        }
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            if (map.size() == 1 && "timestamp".equals(map.get(".sv"))) {
                return System.currentTimeMillis();
            }
            TreeMap<String, Object> node = newMap();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                Object child = toNode(entry.getValue());
                if (child != null) {
                    node.put(String.valueOf(entry.getKey()), child);
                }
            }
            return node.isEmpty() ? null : node;
        }
        if (value instanceof Collection) {
            TreeMap<String, Object> node = newMap();
            int index = 0;
            for (Object item : (Collection<?>) value) {
                Object child = toNode(item);
                if (child != null) {
                    node.put(String.valueOf(index), child);
                }
                index++;
            }
            return node.isEmpty() ? null : node;
        }
        throw new IllegalArgumentException("Cannot store a value of type " + value.getClass().getName());
    }

    /**
     * Turns a node into the plain Java data getValue() gives: children whose keys are 0..n (with fewer
     * than half missing) become an ArrayList, other children a HashMap.
     */
    public static Object toPlain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> map = asMap(node);
        int maxIndex = -1;
        boolean allIntegers = true;
        for (String key : map.keySet()) {
            Integer index = asInt(key);
            if (index == null || index < 0) {
                allIntegers = false;
                break;
            }
            maxIndex = Math.max(maxIndex, index);
        }
        if (allIntegers && maxIndex < 2 * map.size()) {
            List<Object> list = new ArrayList<>(maxIndex + 1);
            for (int i = 0; i <= maxIndex; i++) {
                list.add(toPlain(map.get(String.valueOf(i))));
            }
            return list;
        }
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            result.put(entry.getKey(), toPlain(entry.getValue()));
        }
        return result;
    }

    public static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        TreeMap<String, Object> result = newMap();
        for (Map.Entry<String, Object> entry : asMap(node).entrySet()) {
            result.put(entry.getKey(), copy(entry.getValue()));
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> asMap(Object node) {
        return (Map<String, Object>) node;
    }

    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    private static Integer asInt(String key) {
        if (key.isEmpty() || key.length() > 11 || (key.length() > 1 && (key.charAt(0) == '0'
                || (key.charAt(0) == '-' && key.charAt(1) == '0')))) {
            return null;
        }
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Called by the app's copy of a Repo callback (obfuscated name); the in-memory tree has nothing to update. */
    public void l(Object value) {
    }
}
