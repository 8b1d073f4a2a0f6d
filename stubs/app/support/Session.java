/* Stand-in for the layout session an OrientedRect is built from. */
package app.support;

public class Session {
}
