/* Stand-in for the task that tells a typeface receiver its request failed with a status. */
package f2;

public final class a_2 implements Runnable {
    public final w.d_2 a;
    public final int b;

    public a_2(w.d_2 receiver, int status) {
        this.a = receiver;
        this.b = status;
    }

    @Override
    public void run() {
        a.b(b);
    }
}
