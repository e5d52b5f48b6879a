/*
 * Creates a component on request from the lookup it is handed.
 */
package components;

public interface ComponentCreator {

    Object handleRequest(ComponentLookup lookup);
}
