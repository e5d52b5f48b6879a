package components;

/**
 * Where a factory looks its dependencies up, handed in by the component registrar.
 */
public interface ComponentLookup {
}
