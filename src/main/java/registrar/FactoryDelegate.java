package registrar;

import components.ComponentLookup;

/**
 * The registrar's factory, handed in by the component registrar.
 */
public interface FactoryDelegate {

    /**
     * ComponentsTest passes an identity delegate and expects the lookup itself back.
     */
    Object create(ComponentLookup lookup);
}
