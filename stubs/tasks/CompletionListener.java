/* Stand-in for Play services' OnCompleteListener (tasks.CompletionListener): called with the settled task. */
package tasks;

public interface CompletionListener {
    void onComplete(TaskResult task);
}
