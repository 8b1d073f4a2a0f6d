/* Stand-in for Flutter's DartExecutor: holds the binary messenger (b0) that channels are built on. */
package k;

public class j {
    public final j2.i_2 b0 = new j2.i_2();
}
