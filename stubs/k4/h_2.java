/* Stand-in for the store that k4.f_2 is built over (only held). */
package k4;

public interface h_2 {
}
