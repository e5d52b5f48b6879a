/*
 * Boxes two ints into a raw map under their keys, and a repeated key keeps the second value.
 */
package util;

import java.util.HashMap;

public class MapHelper {

    public static void putPair(int first, HashMap map, String firstKey, int second, String secondKey) {
        map.put(firstKey, first);
        map.put(secondKey, second);
    }
}
