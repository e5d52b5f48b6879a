/*
 * Maps each quirk class to one shared instance, with a single entry. Map.of makes the map
 * unmodifiable and rejects null keys.
 */
package quirks;

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;

import java.util.Map;

/**
 * The device's camera quirks, by class.
 */
public class QuirkLookup {

    public static final Map<Class<?>, Object> quirks = Map.of(ExtraSupportedSurfaceCombinationsQuirk.class, new ExtraSupportedSurfaceCombinationsQuirk());
}
