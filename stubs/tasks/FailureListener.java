/* Stand-in for Play services' OnFailureListener (tasks.FailureListener): called with the task's exception. */
package tasks;

public interface FailureListener {
    void onFailure(Exception e);
}
