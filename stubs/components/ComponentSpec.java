/* Stand-in for Firebase's Component: the factory that makes it. */
package components;

public final class ComponentSpec {
    public final ComponentCreator factory;

    public ComponentSpec(ComponentCreator factory) {
        this.factory = factory;
    }
}
