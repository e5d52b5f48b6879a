package analytics;

/**
 * Passed to the debug-log check's constructor; it carries nothing.
 */
public class InitToken {
}
