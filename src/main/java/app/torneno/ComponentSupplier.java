/*
 * Deferred factory whose kind selects one of three jobs over four untyped arguments. Kind 0 copies
 * a finished station load into a FuelPricesScreen and calls e() on it. Kind 1 assembles a
 * FactoryComponent from a context, a thread config, camera dependencies and an event dispatcher.
 * Any other kind builds a PipeInstance through PipeFactory. What first to fourth must hold depends
 * wholly on kind, and a wrong order fails at the casts. The camera branches time their work inside
 * a trace section and log the elapsed milliseconds only when the log tag is enabled.
 */
package app.torneno;

import android.content.Context;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;

import adapter.FactoryComponent;
import app.dispatch.EventDispatcher;
import app.support.LogCheck;
import kotlin.Unit;
import cam.CameraConfig;
import cam.CameraDeps;
import cam.PipeProvider;
import component.ComponentBuilder;
import contexts.ContextUtils;
import exec.ExecutorWrapper;
import kotlin.jvm.functions.Function0;
import handlers.HandlerSet;
import interop.InteropTarget;
import pipe.PipeConfig;
import pipe.PipeFactory;
import pipe.PipeInstance;
import pipe.PipeInterop;
import pipe.PipeThreads;
import kotlin.jvm.internal.Ref;
import shared.CameraOptions;
import threading.ThreadConfig;

import java.util.Arrays;

public final class ComponentSupplier implements Function0 {
    /**
     * Values other than 0 and 1 all reach the pipe-creation branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ComponentSupplier(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke() {
        return switch (this.kind) {
            case 0 -> {
                FuelPricesScreen ps0 = (FuelPricesScreen) this.first;
                Ref.BooleanRef expiredRef = (Ref.BooleanRef) this.second;
                Ref.ObjectRef errorRef = (Ref.ObjectRef) this.third;
                Ref.ObjectRef resultRef = (Ref.ObjectRef) this.fourth;
                // loading is cleared before anything else, so refresh() stops returning early even
                // when this load failed or expired.
                ps0.loading = false;
                ps0.sessionExpired = expiredRef.element;
                ps0.errorMessage = (String) errorRef.element;
                Object autoResult = resultRef.element;
                // A null result keeps the previous stations, mapMode and lastRefreshTime. f()
                // shows errorMessage only when stations is null, so with older data on hand the
                // list stays and the error is not shown.
                if (autoResult != null) {
                    AutoResult result = (AutoResult) autoResult;
                    ps0.stations = result.stations;
                    ps0.mapMode = result.hasLocation;
                    // Set only on success. StaleRefreshObserver measures the two-minute age
                    // against it.
                    ps0.lastRefreshTime = System.currentTimeMillis();
                }
                ps0.e();
                yield Unit.INSTANCE;
            }
            case 1 -> {
                Context context = (Context) this.first;
                ThreadConfig threadConfig = (ThreadConfig) this.second;
                CameraDeps cameraDeps = (CameraDeps) this.third;
                EventDispatcher eventDispatcher = (EventDispatcher) this.fourth;
                Trace.beginSection("CameraFactoryAdapter#appComponent");
                // Elapsed nanoseconds are divided by 1,000,000 for the log line. For example,
                // 2,345,678 ns prints as "2.346 ms". Because the Locale passed to format is null,
                // no localization is applied and the decimal separator is always a dot.
                long startNanos = SystemClock.elapsedRealtimeNanos();
                PipeInstance pipeInstance = (PipeInstance) cameraDeps.pipe.getValue();
                CameraConfig cameraConfig = cameraDeps.config;
                HandlerSet handlerSet = cameraDeps.handlers;
                // These getClass() calls act as null checks: a null pipe, dispatcher or config
                // throws before the builder is filled. handlers is not checked.
                pipeInstance.getClass();
                eventDispatcher.getClass();
                cameraConfig.getClass();
                ComponentBuilder builder = new ComponentBuilder();
                builder.context = context;
                builder.threadConfig = threadConfig;
                builder.pipe = pipeInstance;
                builder.dispatcher = eventDispatcher;
                builder.config = cameraConfig;
                builder.handlers = handlerSet;
                FactoryComponent component = new FactoryComponent(builder);
                if (LogCheck.isEnabled("CXCP")) {
                    Log.d("CXCP", "Created CameraFactoryAdapter in ".concat(String.format(null, "%.3f ms", Arrays.copyOf(new Object[]{Double.valueOf(((double) (SystemClock.elapsedRealtimeNanos() - startNanos)) / 1000000.0d)}, 1))));
                }
                Trace.endSection();
                yield component;
            }
            default -> {
                PipeProvider provider = (PipeProvider) this.first;
                Context context2 = (Context) this.second;
                ThreadConfig threadConfig2 = (ThreadConfig) this.third;
                CameraOptions cameraOptions = (CameraOptions) this.fourth;
                PipeInstance pipeInstance2;
                try {
                    Trace.beginSection("Create CameraPipe");
                    long startNanos2 = SystemClock.elapsedRealtimeNanos();
                    // The unwrapped context, not the one passed in, goes into the PipeConfig, and
                    // it is null-checked first.
                    Context appContext = ContextUtils.unwrap(context2);
                    appContext.getClass();
                    PipeThreads pipeThreads = new PipeThreads(new ExecutorWrapper(threadConfig2.executor), 119);
                    // The provider's dispatcher carries an InteropTarget in its target field and
                    // an inner EventDispatcher in its payload field. Both are cast and combined
                    // with cameraOptions into the PipeInterop.
                    EventDispatcher eventDispatcher2 = provider.dispatcher;
                    InteropTarget interopTarget = (InteropTarget) eventDispatcher2.target;
                    EventDispatcher innerDispatcher = (EventDispatcher) eventDispatcher2.payload;
                    PipeInterop pipeInterop = new PipeInterop(interopTarget, innerDispatcher, cameraOptions);
                    pipeInstance2 = PipeFactory.create(new PipeConfig(appContext, pipeThreads, pipeInterop));
                    if (LogCheck.isEnabled("CXCP")) {
                        Log.d("CXCP", "Created CameraPipe in ".concat(String.format(null, "%.3f ms", Arrays.copyOf(new Object[]{Double.valueOf(((double) (SystemClock.elapsedRealtimeNanos() - startNanos2)) / 1000000.0d)}, 1))));
                    }
                } finally {
                    Trace.endSection();
                }
                yield pipeInstance2;
            }
        };
    }
}
