/* Stand-in for Play services' Task as tasks.TaskResult: what completion listeners and continuations receive. */
package tasks;

public abstract class TaskResult {
}
