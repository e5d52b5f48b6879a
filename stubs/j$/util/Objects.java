package j$.util;

/**
 * Stand-in for the desugared runtime's Objects; hands on to java.util.Objects.
 */
public final class Objects {

    private Objects() {
    }

    public static <T> T requireNonNull(T value) {
        return java.util.Objects.requireNonNull(value);
    }
}
