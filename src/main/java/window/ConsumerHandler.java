/*
 * Acts as the invocation handler of a dynamic proxy. Each accept call is adapted and then passed
 * to the wrapped consumer, and the Object methods are answered by the proxy's identity.
 */
package window;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import kt.ValueConsumer;

import layoutinfo.InfoAdapter;

/**
 * Handles a Consumer proxy: accept passes the adapted layout info on to the consumer.
 */
public class ConsumerHandler implements InvocationHandler {

    private final ValueConsumer consumer;
    private final InfoAdapter adapter;

    public ConsumerHandler(ValueConsumer consumer, InfoAdapter adapter) {
        this.consumer = consumer;
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Dispatch goes by name only, so any overload named accept also takes this branch and
        // reads args[0].
        switch (method.getName()) {
            case "accept":
                consumer.accept(adapter.adapt(args[0]));
                return null;
            case "equals":
                // Identity equality here agrees with the identity hash code below.
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "ConsumerHandler proxy@" + Integer.toHexString(System.identityHashCode(proxy));
            default:
                throw new UnsupportedOperationException(method.getName());
        }
    }
}
