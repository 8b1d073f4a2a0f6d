/* Stand-in for Play services' OnSuccessListener: what s5.q_2.d calls with the task's result. */
package s5;

public interface SuccessListener {
    void onSuccess(Object result);
}
