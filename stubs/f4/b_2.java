/* Stand-in for a provider interface (the same role as o8.a_2: get() supplies an instance). */
package f4;

public interface b_2 extends o8.a_2 {
}
