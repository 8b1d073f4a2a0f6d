/* Stand-in for Play services' TaskCompletionSource (s5.k_2): settles the task a. */
package s5;

public class k_2 {
    public final q_2 a = new q_2();

    /** Sets the result; the task must not be settled yet. */
    public final void b(Object result) {
        if (!a.settle(result, null)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /** Sets the exception; the task must not be settled yet. */
    public final void a(Exception e) {
        if (!a.settle(null, e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /** Sets the exception unless already settled. */
    public final boolean c(Exception e) {
        return a.settle(null, e);
    }
}
