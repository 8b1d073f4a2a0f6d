/* Stand-in for camera-camera2-pipe's thread handlers, the adapter dependency beside the pipe and config: only handed on. */
package handlers;

public class HandlerSet {
}
