/*
 * Captures a TrackedEvent's name, id and properties, lets applyOperations rewrite the properties,
 * and has flush send a fresh TrackedEvent built from the current fields through the given
 * EventSender. Operations must run before flush for their result to be sent.
 */
package app.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PropertyUpdate {

    public final EventSender sender;
    public String name;
    public String id;
    public Map properties;

    public PropertyUpdate(TrackedEvent event, EventSender sender) {
        this.sender = sender;
        this.name = event.name;
        this.id = event.id;
        this.properties = event.properties;
    }

    public final void flush(){
        TrackedEvent e = new TrackedEvent(name,
                id,
                properties);

        sender.send(e);
    }

   // Applies the "$set", "$clearAll" and "$unset" operations to a copy of the properties.
   public final void applyOperations(final LinkedHashMap operations) {
        // Works on a copy so the map shared with the source event stays untouched, and the field
        // is swapped only after the loop finishes.
        final LinkedHashMap props = new LinkedHashMap(properties);

        for (final Object entry_ : operations.entrySet()) {
            final String op = (String) ((java.util.Map.Entry) entry_).getKey();
            final java.util.Map subProp = (java.util.Map) ((java.util.Map.Entry) entry_).getValue();

            // Operations run in the map's iteration order and unknown keys are ignored; e.g.
            // {a:1,b:2} with $unset{a} then $set{c:3} gives {b:2,c:3}.
            switch (op) {
                case "$set":
                    props.putAll(subProp);
                    break;

                case "$clearAll":
                    props.clear();
                    break;

                case "$unset":
                    for (java.util.Map.Entry e1 : ((Map<Object, Object>) subProp).entrySet()) {
                        props.remove(e1.getKey());
                    }
                    break;
            }
        }
        properties = props;
    }


}
