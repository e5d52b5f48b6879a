package clock;

/**
 * The analytics host's clock. Its callers read the system clocks directly.
 */
public class TimeSource {
}
