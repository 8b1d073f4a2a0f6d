/* Stand-in for Firebase's ComponentContainer, as a factory receives it. */
package components;

public interface ComponentResolver {
}
