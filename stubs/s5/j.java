/* Stand-in for Play services' Task (s5.j): what ML Kit's process hands back; s5.q_2 does the work. */
package s5;

public abstract class j extends tasks.TaskResult {
}
