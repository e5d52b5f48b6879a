/*
 * Reports a capture's failure together with the throwable that caused it.
 */
package futures;

public interface OutcomeCallback {

    void onCaptureFailed(Throwable error);
}
