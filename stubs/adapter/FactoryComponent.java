/* Stand-in for camera-camera2-pipe's CameraAppComponent: built from its builder's parts. */
package adapter;

import component.ComponentBuilder;

public class FactoryComponent {
    public final ComponentBuilder builder;

    public FactoryComponent(ComponentBuilder builder) {
        this.builder = builder;
    }
}
