/* Stand-in for a component that k4.f_2 is built from (only held). */
package k6;

public class e_2 {
}
