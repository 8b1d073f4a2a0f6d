/* Stand-in for CameraX's UseCaseConfigFactory.CaptureType. */
package impl;

public enum CaptureType {
    STREAM_SHARING
}
