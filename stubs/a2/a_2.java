/* Stand-in for the resize callback the platform-views channel passes along (only handed on here). */
package a2;

public interface a_2 {
}
