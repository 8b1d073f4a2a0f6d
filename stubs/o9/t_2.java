/* Stand-in for kotlinx.coroutines' CoroutineDispatcher (o9.t_2): a context element under the interceptor key. */
package o9;

public abstract class t_2 implements t8.e_2 {
    @Override
    public Object getKey() {
        return t8.d_2.W;
    }
}
