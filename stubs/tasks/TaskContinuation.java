/* Stand-in for Play services' Continuation (tasks.TaskContinuation): maps a settled task to a value. */
package tasks;

public interface TaskContinuation {
    Object then(TaskResult task);
}
