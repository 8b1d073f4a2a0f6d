/*
 * Packs many unrelated callbacks into one object. Each interface method casts first and second to
 * the types it needs, so the constructor's operands must match the method that will be called, or
 * a ClassCastException follows. Only execute, onUpdate and create branch on kind; the other
 * methods ignore it. The behaviours include supplying a preview texture surface, loading stored
 * events with their metadata, deleting events, recording drop counts, starting a car app, building
 * library version entries and choosing an image analysis format.
 */
package camera.session;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Trace;
import android.util.Size;
import android.view.Surface;

import analysis.AnalyzerManager;
import analysis.ImageAnalyzer;

import androidx.car.app.IStartCarApp;
import androidx.car.app.model.t_2;
import androidx.car.app.notification.CarAppNotificationBroadcastReceiver;
import androidx.car.app.utils.e_2;
import androidx.lifecycle.e1_2;

import callbacks.RequestCallback;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.mlkit.vision.text.TextRecognizer;

import components.ComponentCreator;
import components.ComponentResolver;
import components.ComponentSpec;
import components.ResolvingBuilder;

import core.CaptureCapabilities;
import core.PendingSurfaceRequest;
import core.StateUpdate;
import core.SurfaceRequestHandler;

import checks.Failures;

import eventstore.DatabaseFunction;
import eventstore.EventMetadata;
import eventstore.EventStore;
import eventstore.PersistedEvent;
import eventstore.StoreConfig;

import futures.FutureCompleter;
import futures.FutureResolver;

import guard.CriticalSection;

import health.DropReason;

import imaging.Checks;
import imaging.OutputFormat;

import impl.UpdateEvent;
import impl.UpdateListener;

import info.InfoExtractor;

import io.flutter.view.TextureRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import preview.PreviewBinding;
import preview.SurfaceCallback;

import priority.EventPriority;

import requests.RequestDeduplicator;

import results.ResultCallback;

import state.StateChange;

import tasks.CompletionListener;
import tasks.FailureListener;
import tasks.TaskContinuation;
import tasks.TaskResult;

import transport.EventRecord;
import transport.TransportTarget;

import upload.Uploader;

import version.LibraryVersionInfo;

// Shared callback for several interfaces; what some methods do depends on kind.
public final class SwitchingDelegate implements UpdateListener, FutureResolver, CriticalSection, t_2, DatabaseFunction,
        CompletionListener, e_2, SurfaceRequestHandler, FailureListener, TaskContinuation, ComponentCreator {
    /**
     * Picks the branch in execute, onUpdate and create; for example, 5 deletes events and 15
     * builds version info.
     */
    public final int kind;
    /**
     * Operands whose types depend on the method called; for example, apply expects an EventStore
     * here and a TransportTarget in second.
     */
    public final Object first;
    public final Object second;

    public SwitchingDelegate(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onSurfaceRequested(PendingSurfaceRequest request) {
        PreviewBinding preview = (PreviewBinding) this.first;
        TextureRegistry.SurfaceProducer textureDelegate = (TextureRegistry.SurfaceProducer) this.second;
        // Calling getClass throws a NullPointerException at once if request is null, before its
        // resolution is read.
        request.getClass();
        Size resolution = request.resolution;
        // A request that arrives after the preview has moved to another surface producer is
        // declined, so it is never bound to a texture the preview no longer uses.
        if (preview.surfaceProducer != textureDelegate) {
            request.decline();
            return;
        }
        // The callback and size are set before getSurface is called, so for a 1280x720 request the
        // producer is already sized 1280x720 when its surface is handed over.
        textureDelegate.setCallback(new RequestCallback(12, request));
        textureDelegate.setSize(resolution.getWidth(), resolution.getHeight());
        Surface surface = textureDelegate.getSurface();
        surface.getClass();
        request.provide(
                surface,
                Executors.newSingleThreadExecutor(),
                new SurfaceCallback(0, surface));
    }

    @Override
    public Object apply(Object input) {
        // Loads up to loadBatchSize events for the request's backend, taking the request's own
        // priority first and then each other priority, and attaches stored metadata to each event,
        // all through the database passed in as input.
        EventStore eventStorageImpl = (EventStore) first;
        StoreConfig storeConfig = eventStorageImpl.config;
        TransportTarget request = (TransportTarget) second;
        SQLiteDatabase db = (SQLiteDatabase) input;
        ArrayList<PersistedEvent> eventInternals = eventStorageImpl.loadEvents(db, request, storeConfig.loadBatchSize);
        for (EventPriority priority : EventPriority.values()) {
            if (priority == request.priority) {
                continue;
            }
            // Tracks the room left in the batch. With loadBatchSize 10 and 4 events found at the
            // request's own priority, the next priority may add up to 6; once the total reaches 10
            // the loop stops.
            int numLeftToFind = storeConfig.loadBatchSize - eventInternals.size();
            if (numLeftToFind <= 0) {
                break;
            }
            // Same backend name and extras as the request; only the priority is swapped.
            e1_2 requestBuilder = TransportTarget.builder();
            requestBuilder.X(request.backendName);
            if (priority == null) {
                Failures.nullPointer("Null priority");
                return null;
            }
            requestBuilder.Z = priority;
            requestBuilder.Y = request.extras;
            eventInternals.addAll(eventStorageImpl.loadEvents(db, requestBuilder.B(), numLeftToFind));
        }
        HashMap<Long, Set<EventMetadata>> eventIdsToMetadata = new HashMap<>();
        // Builds a selection such as event_id IN (3,7,9) from the loaded ids, so every metadata
        // row comes back in one query.
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("event_id");
        queryBuilder.append(" IN (");
        for (int i = 0; i < eventInternals.size(); i++) {
            queryBuilder.append(eventInternals.get(i).id);
            if (i < eventInternals.size() - 1) {
                queryBuilder.append(',');
            }
        }
        queryBuilder.append(')');
        Cursor metadataCursor =
                db.query(
                        "event_metadata",
                        new String[] {"event_id", "name", "value"},
                        queryBuilder.toString(),
                        null,
                        null,
                        null,
                        null);
        try {
            // Groups rows by event id into one set per event, creating the set at the first row
            // seen for that id.
            while (metadataCursor.moveToNext()) {
                long eventId = metadataCursor.getLong(0);
                Set<EventMetadata> eventMetadata = eventIdsToMetadata.get(eventId);
                if (eventMetadata == null) {
                    eventMetadata = new HashSet<>();
                    eventIdsToMetadata.put(eventId, eventMetadata);
                }
                eventMetadata.add(
                        new EventMetadata(metadataCursor.getString(1), metadataCursor.getString(2)));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            metadataCursor.close();
        }
        // Replaces each event that has metadata with a rebuilt copy, in place through
        // ListIterator.set, so batch order and ids are kept; events without metadata stay as
        // loaded.
        ListIterator<PersistedEvent> eventListIter = eventInternals.listIterator();
        while (eventListIter.hasNext()) {
            PersistedEvent internalEvent = eventListIter.next();
            long eventId = internalEvent.id;
            if (!eventIdsToMetadata.containsKey(eventId)) {
                continue;
            }
            ResolvingBuilder contextBuilder = internalEvent.event.toBuilder();
            for (EventMetadata metadata : eventIdsToMetadata.get(eventId)) {
                contextBuilder.addMetadata(metadata.name, metadata.value);
            }
            TransportTarget transportName = internalEvent.context;
            EventRecord eventWithMetadata = contextBuilder.build();
            eventListIter.set(new PersistedEvent(eventId, transportName, eventWithMetadata));
        }
        return eventInternals;
    }

    /**
     * Kind 5 deletes the given event ids through the event store. Any other kind records the
     * dropped counts in the health store.
     */
    @Override
    public Object execute() {
        switch (this.kind) {
            case 5 -> {
                Uploader uploader = (Uploader) first;
                Iterable iterable = (Iterable) second;
                EventStore eventStorageImpl = uploader.eventStore;
                eventStorageImpl.getClass();
                // An empty id list skips the delete, so no statement is compiled or run.
                if (iterable.iterator().hasNext()) {
                    String toDelete = EventStore.toIdList(iterable);
                    String query = "DELETE FROM events WHERE _id in ".concat(toDelete);
                    SQLiteDatabase db = eventStorageImpl.getDatabase();
                    db.compileStatement(query).execute();
                }
                return null;
            }
            default -> {
                Uploader uploader = (Uploader) first;
                HashMap<String, Integer> map = (HashMap<String, Integer>) second;
                // Each entry pairs a key with its dropped count and is recorded once, with the
                // same drop reason; an entry with count 3 records 3 drops for its key.
                for (Map.Entry<String, Integer> entry : map.entrySet()) {
                    Integer count = entry.getValue();
                    uploader.healthStore.recordDropped(count.intValue(), DropReason.INVALID_PAYLOD, entry.getKey());
                }
                return null;
            }
        }
    }

    /**
     * Hands the stored value, the second operand and the given result to
     * ResultHandlerHolder.dispatch; kind is not consulted.
     */
    public void notifyAuthResult(io.flutter.plugins.localauth.f_2 result) {
        io.flutter.plugins.localauth.c_2 value = (io.flutter.plugins.localauth.c_2) first;
        ResultHandlerHolder.dispatch(value, second, result);
    }

    /**
     * Starts the stored car app with the stored intent and returns null.
     */
    @Override
    public Object call() {
        IStartCarApp carApp = (IStartCarApp) first;
        Intent intent = (Intent) second;
        int i = CarAppNotificationBroadcastReceiver.a;
        carApp.startCarApp(intent);
        return null;
    }

    /**
     * Kind 7: the chosen row's value (first is the fuel picker, second its values) becomes the
     * picker's result, and the picker closes.
     */
    @Override
    public void a(int index) {
        androidx.car.app.Screen picker = (androidx.car.app.Screen) first;
        picker.setResult(((java.util.List) second).get(index));
        picker.d().a();
    }

    /**
     * The incoming event is ignored. The stored first operand goes to the listener held in second,
     * cast as StateUpdate for kind 1 and as StateChange otherwise.
     */
    @Override
    public void onUpdate(UpdateEvent event) {
        switch (this.kind) {
            case 1 -> ((UpdateListener) this.second).onUpdate((StateUpdate) this.first);
            default -> ((UpdateListener) this.second).onUpdate((StateChange) this.first);
        }
    }

    /**
     * The default kind runs the spec's factory inside a trace section named by first. Kind 15
     * builds a LibraryVersionInfo that pairs the library name with a value read from the
     * application context.
     */
    @Override
    public Object create(ComponentResolver container) {
        switch (kind) {
            default -> {
                String name = (String) first;
                ComponentSpec spec = (ComponentSpec) second;
                try {
                    // endSection sits in finally, so the section closes even if the factory
                    // throws, and begin and end calls stay paired on this thread.
                    Trace.beginSection(name);
                    return spec.factory.create(container);
                } finally {
                    Trace.endSection();
                }
            }
            case 15 -> {
                String libraryName = (String) first;
                InfoExtractor extractor = (InfoExtractor) second;
                Context applicationContext = (Context) ((ResolvingBuilder) container).get(Context.class);
                // The extractor's own kind picks the value: 15 gives the target SDK, 16 the min
                // SDK, 17 the device type, and anything else the installer package name. Each case
                // yields an empty string when its source is missing; a target SDK of 34 gives
                // "34".
                String result =
                        switch (extractor.kind) {
                            default -> {
                                String packageInstallerPackageName =
                                        applicationContext
                                                .getPackageManager()
                                                .getInstallerPackageName(
                                                        applicationContext.getPackageName());
                                // The installer name is passed through FirebaseCommonRegistrar.a;
                                // when there is no installer the value is an empty string.
                                yield packageInstallerPackageName != null
                                        ? FirebaseCommonRegistrar.a(packageInstallerPackageName)
                                        : "";
                            }
                            case 15 -> {
                                ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
                                yield applicationInfo != null
                                        ? String.valueOf(applicationInfo.targetSdkVersion)
                                        : "";
                            }
                            case 16 -> {
                                ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
                                yield applicationInfo != null
                                        ? String.valueOf(applicationInfo.minSdkVersion)
                                        : "";
                            }
                            case 17 -> {
                                // The checks run in the order tv, watch, auto, so a device that
                                // reports several of these features gets the first match.
                                if (applicationContext
                                        .getPackageManager()
                                        .hasSystemFeature("android.hardware.type.television")) {
                                    yield "tv";
                                }

                                if (applicationContext
                                        .getPackageManager()
                                        .hasSystemFeature("android.hardware.type.watch")) {
                                    yield "watch";
                                }

                                if (applicationContext
                                        .getPackageManager()
                                        .hasSystemFeature("android.hardware.type.automotive")) {
                                    yield "auto";
                                }

                                // Below API 26 the embedded check is skipped and the device type
                                // is empty.
                                if (Build.VERSION.SDK_INT < 26) {
                                    yield "";
                                }
                                yield applicationContext
                                                .getPackageManager()
                                                .hasSystemFeature("android.hardware.type.embedded")
                                        ? "embedded"
                                        : "";
                            }
                        };
                return new LibraryVersionInfo(libraryName, result);
            }
        }
    }

    /**
     * Picks YUV only when the source options prefer it and the capabilities support it, otherwise
     * DEFAULT, then applies that format to the analyzer.
     */
    public void applyImageFormat(CaptureCapabilities characteristics) {
        AnalyzerManager manager = (AnalyzerManager) first;
        PendingSurfaceRequest source = (PendingSurfaceRequest) second;
        OutputFormat imageAnalysisFormat = OutputFormat.DEFAULT;
        if (source.options.prefersYuv()) {
            if (characteristics.supportsYuv) {
                imageAnalysisFormat = OutputFormat.YUV;
            }
        }

        ImageAnalyzer imageAnalyzer = manager.analyzer;
        // The analyzer must be ready and must have a processor before its format is touched.
        Checks.checkState(imageAnalyzer.ready, true);
        Checks.checkNotNull(imageAnalyzer.processor);
        // Reconfiguring only when the format changes avoids rebuilding an analyzer that already
        // has the right format; its current config is reused.
        if (imageAnalyzer.outputFormat != imageAnalysisFormat) {
            imageAnalyzer.outputFormat = imageAnalysisFormat;
            imageAnalyzer.reconfigure(imageAnalyzer.currentConfig);
        }
    }

    /**
     * Runs whatever the task outcome, handing the stored intent to the stored service.
     */
    @Override
    public void onComplete(TaskResult task) {
        FirebaseMessagingService service = (FirebaseMessagingService) this.first;
        Intent wakeLockIntent = (Intent) this.second;
        service.a(wakeLockIntent);
    }

    /**
     * The exception is not passed on: the callback gets a null reply and the recognizer is then
     * closed.
     */
    @Override
    public void onFailure(Exception e) {
        ResultCallback callback = (ResultCallback) this.first;
        TextRecognizer recognizer = (TextRecognizer) this.second;
        callback.success(null);
        recognizer.close();
    }

    /**
     * Publishes the completer through the shared AtomicReference, so code holding that reference
     * can complete the future later; the label includes the request's hash code to tell requests
     * apart.
     */
    @Override
    public Object attach(FutureCompleter completer) {
        PendingSurfaceRequest surfaceRequest = (PendingSurfaceRequest) this.first;
        AtomicReference<FutureCompleter> completerRef =
                (AtomicReference<FutureCompleter>) this.second;
        // Hand the completer out and return a debug label.
        completerRef.set(completer);
        return "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")";
    }

    /**
     * Removes the key from the pending map once the task finishes and passes the task through
     * unchanged. The lock is the deduplicator itself, so the removal is serialized with any other
     * code that synchronizes on it.
     */
    @Override
    public Object then(TaskResult task) {
        RequestDeduplicator unregistrar = (RequestDeduplicator) this.first;
        String key = (String) this.second;
        synchronized (unregistrar) {
            unregistrar.pending.remove(key);
            return task;
        }
    }
}
