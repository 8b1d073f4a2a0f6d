/* Stand-in for CameraX's Observable.Observer: told of each update. */
package impl;

public interface UpdateListener {
    void onUpdate(UpdateEvent event);
}
