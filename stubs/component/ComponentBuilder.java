/* Stand-in for camera-camera2-pipe's CameraAppComponent.Builder: the parts of the component. */
package component;

import android.content.Context;

import app.dispatch.EventDispatcher;

import cam.CameraConfig;

import handlers.HandlerSet;

import pipe.PipeInstance;

import threading.ThreadConfig;

public class ComponentBuilder {
    public Context context;
    public ThreadConfig threadConfig;
    public PipeInstance pipe;
    public EventDispatcher dispatcher;
    public CameraConfig config;
    public HandlerSet handlers;
}
