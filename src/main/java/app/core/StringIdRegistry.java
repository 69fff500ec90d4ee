/*
 * Hands out increasing integer ids, starting at 1, one per distinct string key. A repeated key
 * gets its first id back, and synchronized keeps the check, counter increment and insert together.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StringIdRegistry {
    private static int counter;
    private static Map<String,Integer> idMap = new ConcurrentHashMap<>();

    public static synchronized int getOrAssignId(String key){
        if(idMap.containsKey(key)) {
            return idMap.get(key);
        }
        else {
            counter++;
            idMap.put(key, counter);
            return counter;
        }
    }

}
