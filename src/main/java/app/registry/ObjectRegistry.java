/*
 * Holds one process-wide ObjectRegistry, reached through a nested holder class, whose public
 * string-keyed map callers read and write directly.
 */
package app.registry;

import androidx.collection.SimpleArrayMap;

public class ObjectRegistry {


    public static class Holder {
        public static final ObjectRegistry INSTANCE = new ObjectRegistry();

        public static ObjectRegistry getInstance() {
            return INSTANCE;
        }
    }

    public static ObjectRegistry getInstance() {
        return Holder.getInstance();
    }


    public SimpleArrayMap<String,Object> entries = new SimpleArrayMap<>();


    public void release(String key) {

    }

}
