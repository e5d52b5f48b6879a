package layoutinfo;

/**
 * Turns the window's layout info into the value that a consumer gets; handed in by the caller.
 */
public interface InfoAdapter {

    /**
     * ConsumerHandler passes the raw info here and hands the result to the consumer.
     */
    Object adapt(Object info);
}
