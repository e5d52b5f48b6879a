package kt;

/**
 * Takes one value; handed in by the caller.
 */
public interface ValueConsumer {

    /**
     * Receives each value that ConsumerHandler has passed through the adapter.
     */
    void accept(Object value);
}
