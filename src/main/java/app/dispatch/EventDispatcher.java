/*
 * Bundles several unrelated callback roles into one class whose int mode decides how the two
 * untyped slots, target and payload, are read. Each constructor fills the slots for one role: a
 * FragmentHost with a copy-on-write list for fragment lifecycle events, a Context with a
 * notification builder, camera session callbacks, animation holders, or a processing-node request
 * used through the ResultCallback methods. Every method casts target and payload to the types its
 * role expects, so calling a method on an instance built for another role fails with a
 * ClassCastException. Fragment events travel upward, because each dispatch method re-sends the
 * event to the parent fragment's dispatcher before it looks at its own list.
 */
package app.dispatch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk;
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk;
import androidx.lifecycle.g0_2;

import providers.ProviderHolder;

import support.Providers;
import support.Logger;
import support.TargetNames;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;

import lists.CallbackList;

import pipeline.Task;

import scope.ScopeConfig;
import scope.Scope;

import holders.CallbackHolder;

import constants.Constants;

import execution.ExecutionDefaults;

import foreground.HostOwner;
import foreground.NotificationRequest;

import futures.ResultCallback;

import notification.NotificationBuilder;
import notification.SideChannelManager;
import notification.SideChannelTask;
import notification.NotificationPoster;

import fragments.ScreenFragment;
import fragments.FragmentHost;

import camera.CameraSession;
import camera.BuilderHolder;

import processing.ImageHandle;
import processing.NodeRequest;
import processing.SurfaceRenderer;

import dualprocessing.ResourceNode;

import quirks.QuirkRegistry;

import tracing.Tracer;

public final class EventDispatcher implements ResultCallback {
    /**
     * Primary slot; its type depends on the constructor used, for example a FragmentHost, a
     * Context, a CameraSession or a NodeRequest.
     */
    public Object target;
    /**
     * Secondary slot read alongside target; showNotification also writes the updated builder back
     * into it.
     */
    public Object payload;
    /**
     * Picks the branch taken in onFailure and acceptImage and is fixed once the constructor has
     * set it.
     */
    public final int mode;

    /**
     * Builds the roles whose contents follow from the mode number alone: 7 and 8 create
     * camera-side objects, 11 leaves both slots null, and any other number looks up two camera
     * quirks.
     */
    public EventDispatcher(int mode) {
        this.mode = mode;
        switch (mode) {
            case 7:
                this.target = new CameraSession();
                this.payload = Providers.create(Constants.DEFAULT);
                break;
            case 8:
                BuilderHolder holder = new BuilderHolder();
                holder.value = Providers.create(Constants.DEFAULT);
                this.target = holder;
                // Mode 8 nests a fresh mode-7 dispatcher, so it also creates its own CameraSession
                // and provider.
                this.payload = new EventDispatcher(7);
                break;
            case 11:
                target = null;
                payload = null;
                break;
            default:
                // The registry lookup can come back null, so either slot is null when the registry
                // has no entry for that quirk class.
                this.target = (ImageCaptureFailedForSpecificCombinationQuirk) QuirkRegistry.INSTANCE.find(ImageCaptureFailedForSpecificCombinationQuirk.class);
                this.payload = (PreviewGreenTintQuirk) QuirkRegistry.INSTANCE.find(PreviewGreenTintQuirk.class);
        }
    }

    /**
     * Stores both slots as given, with no checks; showNotification uses this form through
     * request.iconResource, reading target as a resource name and payload as its resource type.
     */
    public EventDispatcher(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Prepares the reusable builder and applies the request with displayNow false, so nothing is
     * posted until showNotification is called again with true.
     */
    public EventDispatcher(Context context, NotificationRequest request) {
        mode = 6;
        this.target = context;
        NotificationBuilder builder = new NotificationBuilder(
                context, "geolocator_channel_01");
        builder.priority = 1;
        this.payload = builder;
        showNotification(request, false);
    }

    /**
     * Each iterator over the copy-on-write list works on a snapshot, so entries can be added or
     * removed while a dispatch method is iterating.
     */
    public EventDispatcher(FragmentHost host) {
        mode = 4;
        this.target = host;
        this.payload = new CopyOnWriteArrayList();
    }

    public EventDispatcher(Scope scope) {
        mode = 1;
        ScopeConfig config = ScopeConfig.INSTANCE;
        this.target = scope;
        this.payload = ExecutionDefaults.DEFAULT;
    }

    /**
     * Animation and Animator both use mode 3; which slot is non-null tells the two apart.
     */
    public EventDispatcher(Animation animation) {
        mode = 3;
        this.target = animation;
        this.payload = null;
    }

    public EventDispatcher(Animator animator) {
        mode = 3;
        this.target = null;
        AnimatorSet set = new AnimatorSet();
        this.payload = set;
        // The animator is wrapped in a new AnimatorSet held in payload, while target stays null.
        set.play(animator);
    }

    /**
     * Used for processing-node callbacks; the caller's mode selects the single-node branch (9) or
     * the dual-node branch (any other value) in onFailure and acceptImage.
     */
    public EventDispatcher(Object payload, NodeRequest request, int mode) {
        this.mode = mode;
        this.payload = payload;
        this.target = request;
    }

    /**
     * All the dispatchFragment methods follow this pattern: getClass() throws NullPointerException
     * on a null fragment before anything is forwarded, then the event goes to the parent
     * fragment's dispatcher with recursive set to true, and only then is this host's list
     * inspected. For a fragment two levels deep, the grandparent's list is therefore checked
     * first, then the parent's, then this one.
     */
    public void dispatchFragmentPreAttached(ScreenFragment fragment, boolean recursive) {
        fragment.getClass();
        ScreenFragment parent = ((FragmentHost)target).parent;
        // A host with no parent fragment is the top of the chain, so forwarding stops here.
        if (parent != null) {
            parent.getFragmentManager().lifecycleDispatcher.dispatchFragmentPreAttached(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList)payload).iterator();
        // With an empty list, forwarding to the parent is the only effect.
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.trace();
        }
    }

    /**
     * Follows the forwarding pattern described on dispatchFragmentPreAttached.
     */
    public void dispatchFragmentAttached(ScreenFragment fragment, boolean recursive) {
        fragment.getClass();
        ScreenFragment parent = ((FragmentHost)target).parent;
        if (parent != null) {
            parent.getFragmentManager().lifecycleDispatcher.dispatchFragmentAttached(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList)payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.trace();
        }
    }

    /**
     * Follows the same parent-first pattern as the other lifecycle dispatch methods.
     */
    public void dispatchFragmentPreCreated(ScreenFragment fragment, boolean recursive) {
        fragment.getClass();
        ScreenFragment parent = ((FragmentHost)target).parent;
        if (parent != null) {
            parent.getFragmentManager().lifecycleDispatcher.dispatchFragmentPreCreated(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList)payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.trace();
        }
    }

    /**
     * Reads the host's callback owner, then forwards and inspects the list like the other dispatch
     * methods.
     */
    public void dispatchFragmentCreated(ScreenFragment fragment, boolean recursive) {
        fragment.getClass();
        FragmentHost host = (FragmentHost)target;
        HostOwner f = host.hostCallback.owner;
        ScreenFragment parent = host.parent;
        if (parent != null) {
            parent.getFragmentManager().lifecycleDispatcher.dispatchFragmentCreated(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList)payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.trace();
        }
    }

    /**
     * Same parent-first forwarding as dispatchFragmentPreAttached.
     */
    public void dispatchFragmentActivityCreated(ScreenFragment fragment, boolean recursive) {
        fragment.getClass();
        ScreenFragment parent = ((FragmentHost)target).parent;
        if (parent != null) {
            parent.getFragmentManager().lifecycleDispatcher.dispatchFragmentActivityCreated(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList)payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.trace();
        }
    }

    /**
     * Same parent-first forwarding as dispatchFragmentPreAttached.
     */
    public void dispatchFragmentStarted(ScreenFragment fragment, boolean recursive) {
        fragment.getClass();
        ScreenFragment parent = ((FragmentHost)target).parent;
        if (parent != null) {
            parent.getFragmentManager().lifecycleDispatcher.dispatchFragmentStarted(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList)payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.trace();
        }
    }

    /**
     * Same parent-first forwarding as dispatchFragmentPreAttached.
     */
    public void dispatchFragmentResumed(ScreenFragment fragment, boolean recursive) {
        fragment.getClass();
        ScreenFragment parent = ((FragmentHost)target).parent;
        if (parent != null) {
            parent.getFragmentManager().lifecycleDispatcher.dispatchFragmentResumed(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList)payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.trace();
        }
    }

    /**
     * Like dispatchFragmentCreated, it reads the host's callback owner before forwarding.
     */
    public void dispatchFragmentPaused(ScreenFragment fragment, boolean recursive) {
        fragment.getClass();
        FragmentHost host = (FragmentHost)target;
        HostOwner f = host.hostCallback.owner;
        ScreenFragment parent = host.parent;
        if (parent != null) {
            parent.getFragmentManager().lifecycleDispatcher.dispatchFragmentPaused(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList)payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.trace();
        }
    }

    /**
     * Same parent-first forwarding as dispatchFragmentPreAttached.
     */
    public void dispatchFragmentStopped(ScreenFragment fragment, boolean recursive) {
        fragment.getClass();
        ScreenFragment parent = ((FragmentHost)target).parent;
        if (parent != null) {
            parent.getFragmentManager().lifecycleDispatcher.dispatchFragmentStopped(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList)payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.trace();
        }
    }

    /**
     * outState is passed unchanged up the chain, so every ancestor's dispatcher receives the same
     * Bundle instance.
     */
    public void dispatchFragmentSaveInstanceState(ScreenFragment fragment, Bundle outState, boolean recursive) {
        fragment.getClass();
        ScreenFragment parent = ((FragmentHost)target).parent;
        if (parent != null) {
            parent.getFragmentManager().lifecycleDispatcher.dispatchFragmentSaveInstanceState(fragment, outState, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList)payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.trace();
        }
    }

    /**
     * Same parent-first forwarding as dispatchFragmentPreAttached.
     */
    public void dispatchFragmentViewDestroyed(ScreenFragment fragment, boolean recursive) {
        fragment.getClass();
        ScreenFragment parent = ((FragmentHost)target).parent;
        if (parent != null) {
            parent.getFragmentManager().lifecycleDispatcher.dispatchFragmentViewDestroyed(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList)payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.trace();
        }
    }

    /**
     * Same parent-first forwarding as dispatchFragmentPreAttached.
     */
    public void dispatchFragmentDestroyed(ScreenFragment fragment, boolean recursive) {
        fragment.getClass();
        ScreenFragment parent = ((FragmentHost)target).parent;
        if (parent != null) {
            parent.getFragmentManager().lifecycleDispatcher.dispatchFragmentDestroyed(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList)payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.trace();
        }
    }

    /**
     * Same parent-first forwarding as dispatchFragmentPreAttached.
     */
    public void dispatchFragmentDetached(ScreenFragment fragment, boolean recursive) {
        fragment.getClass();
        ScreenFragment parent = ((FragmentHost)target).parent;
        if (parent != null) {
            parent.getFragmentManager().lifecycleDispatcher.dispatchFragmentDetached(fragment, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList)payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.trace();
        }
    }

    /**
     * Both the fragment and the view are null-checked through getClass() before forwarding, and
     * the same view is handed to every ancestor.
     */
    public void dispatchFragmentViewCreated(ScreenFragment fragment, View v, boolean recursive) {
        fragment.getClass();
        v.getClass();
        ScreenFragment parent = ((FragmentHost)target).parent;
        if (parent != null) {
            parent.getFragmentManager().lifecycleDispatcher.dispatchFragmentViewCreated(fragment, v, true);
        }

        Iterator iterator = ((CopyOnWriteArrayList)payload).iterator();
        if (iterator.hasNext()) {
            if (iterator.next() == null) {
                if (recursive) {
                    throw null;
                }
                throw null;
            }
            Tracer.trace();
        }
    }

    /**
     * Tells every registered StateCallback that the session is closed, passing the CameraSession
     * held in target; id must be non-null or getClass() throws.
     */
    public void notifySessionClosed(String id) {
        id.getClass();

        CallbackList callbacks = (CallbackList) payload;
        // Requires payload to be a CallbackList whose items are all StateCallback instances;
        // callbacks are called in list order.
        for (CameraCaptureSession.StateCallback cb : (List<CameraCaptureSession.StateCallback>)callbacks.items) {
            cb.onClosed((CameraSession)target);
        }

    }

    /**
     * Same loop as notifySessionClosed, reporting a configuration failure instead.
     */
    public void notifyConfigureFailed(String id) {
        id.getClass();

        CallbackList callbacks = (CallbackList) payload;
        for (CameraCaptureSession.StateCallback cb : (List<CameraCaptureSession.StateCallback>)callbacks.items) {
            cb.onConfigureFailed((CameraSession) target);
        }

    }

    /**
     * Same loop as notifySessionClosed, reporting a successful configuration.
     */
    public void notifySessionConfigured(String id) {
        id.getClass();
        CallbackList callbacks = (CallbackList) payload;
        for (CameraCaptureSession.StateCallback cb : (List<CameraCaptureSession.StateCallback>)callbacks.items) {
            cb.onConfigured(
                    (CameraSession)target);
        }
    }

    /**
     * Copies the title, text, icon, tap intent, ongoing flag and optional color from request into
     * the single builder kept in payload, and posts the result when displayNow is true.
     */
    public void showNotification(NotificationRequest request, boolean displayNow) {
        String icon = (String) ((EventDispatcher)request.iconResource).target;
        String defType = (String) ((EventDispatcher)request.iconResource).payload;
        // getIdentifier returns 0 when this package has no resource with that name and type, which
        // triggers the fallback below.
        int icon2 = ((Context)target).getResources().getIdentifier(icon, defType,
                ((Context)target).getPackageName());
        if (icon2 == 0) { // Default to ic_launcher if there is no app specific icon.
            icon2 = ((Context) target).getResources()
                    .getIdentifier("ic_launcher", "mipmap",
                            ((Context) target).getPackageName());
        }

        NotificationBuilder builder = (NotificationBuilder)payload;
        builder.contentTitle = NotificationBuilder.limit(request.title);
        builder.notification.icon = icon2;
        builder.contentText = NotificationBuilder.limit(request.text);
        builder.contentIntent = getContentIntent(((Context) target));
        // The flag is reapplied from request.ongoing on every call, so each request decides it
        // afresh.
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, request.ongoing);
        payload = builder;
        Integer order = request.color;
        // Color is only written when the request carries one; because the builder is reused, a
        // null color keeps whatever color an earlier call set.
        if (order !=null) {
            ((NotificationBuilder)payload).color =
                    request.color;
            payload = ((NotificationBuilder)payload);
        }
        // When displayNow is false, the builder is updated but nothing is posted.
        if (displayNow) {
            NotificationPoster notificationManagerCompat
                    = new NotificationPoster(((Context) target));
            Notification build = ((NotificationBuilder)payload).build();
            Bundle extras = build.extras;
            // Without the side-channel extra, the notification goes straight to the system manager
            // under the fixed id 75415 with a null tag, and posting again with that id replaces
            // the earlier notification.
            if (!(extras != null && extras.getBoolean("android.support.useSideChannel"))) {
                notificationManagerCompat.manager.notify(null, 75415, build);
                return;
            }

            // On the side-channel path the notification is queued as a task for the shared manager
            // instead of being posted directly.
            SideChannelTask pushTask = new SideChannelTask(((Context) target)
                    .getPackageName(), 75415, build);
            // The lock guards the lazy creation of the shared SideChannelManager, so concurrent
            // callers create at most one, and it is built from the application context rather than
            // this Context.
            synchronized (NotificationPoster.LOCK) {
                if (NotificationPoster.sideChannelManager == null) {
                    NotificationPoster.sideChannelManager = new SideChannelManager(
                            ((Context) target).getApplicationContext());
                }
                NotificationPoster.sideChannelManager.handler.obtainMessage(0, pushTask)
                        .sendToTarget();
            }
            // Cancels any directly posted notification with the same id, so the side channel is
            // the only delivery path.
            notificationManagerCompat.manager.cancel(null, 75415);
        }
    }

    /**
     * Builds the tap action that relaunches this app's launch activity, and returns null when the
     * package has no launch intent, which leaves the builder's contentIntent null.
     */
    private static PendingIntent getContentIntent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // Clearing the package removes the package restriction from the intent that the
            // package manager returned.
            intent.setPackage(null);
            intent.setFlags(270532608);
            return PendingIntent.getActivity(context, 0, intent, 201326592);
        }
        return null;
    }

    /**
     * Logs a failed downstream surface request: mode 9 uses the single-node tag and every other
     * mode the dual-node tag. A target value of 2 together with a CancellationException gets only
     * a debug line. Any other pair, such as 2 with an IllegalStateException or 1 with a
     * CancellationException, becomes a warning that names the target and carries the throwable.
     */
    @Override
    public void onFailure(Throwable throwable) {
        switch (mode) {
            case 9:
                int targets = ((NodeRequest)target).targets;
                if (targets == 2 && throwable instanceof CancellationException) {
                    Logger
                            .debug("SurfaceProcessorNode",
                                    "Downstream VideoCapture failed to provide Surface.");
                } else {
                    Logger.warn(
                            "SurfaceProcessorNode",
                            "Downstream node failed to provide Surface. Target: "
                                    .concat(TargetNames.describe(targets)), throwable);
                }
                break ;
            default:
                targets = ((NodeRequest)target).targets;
                if (targets == 2 && throwable instanceof CancellationException) {
                    Logger
                            .debug("DualSurfaceProcessorNode",
                                    "Downstream VideoCapture failed to provide Surface.");
                } else {
                    Logger.warn(
                            "DualSurfaceProcessorNode",
                            "Downstream node failed to provide Surface. Target: "
                                    .concat(TargetNames.describe(targets)), throwable);
                }
                break ;
        }
    }

    /**
     * Hands a produced image to the processor in payload: mode 9 reads a SurfaceRenderer from a
     * CallbackHolder, and any other mode reads a ResourceNode from a ProviderHolder.
     */
    @Override
    public void acceptImage(Object result) {
        switch (mode) {
            case 9: {
                ImageHandle image = (ImageHandle) result;
                image.getClass();
                SurfaceRenderer processor = (SurfaceRenderer)((CallbackHolder)payload).value;
                // Once the processor is released, the image is closed here because it will not be
                // submitted and would otherwise stay open.
                if (processor.released.get()) {
                    image.close();
                    break;
                }
                Task t = new Task(14, processor, image);
                Objects.requireNonNull(image);
                processor.submit(t, new g0_2(28, image));
                break;
            }
            default: {
                ImageHandle image = (ImageHandle) result;
                image.getClass();
                ResourceNode processor = (ResourceNode)((ProviderHolder)payload).value;
                // Same release check as the mode-9 branch, applied to the dual-node processor.
                if (processor.released.get()) {
                    image.close();
                    break;
                }
                Task t = new Task(19, processor, image);
                Objects.requireNonNull(image);
                processor.submit(t, new g0_2(28, image));
            }
        }
    }
}
