package androidx.camera.camera2.internal.compat.quirk;

/**
 * Stand-in for the camera library's quirk of devices that support extra surface combinations.
 * None of its members is called here.
 */
public class ExtraSupportedSurfaceCombinationsQuirk {
}
