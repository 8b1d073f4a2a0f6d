/* Stand-in for CameraX's UseCaseConfig.Builder view: gives the built use-case config. */
package impl;

public interface UseCaseConfigSource {
    UseCaseSettings getUseCaseConfig();
}
