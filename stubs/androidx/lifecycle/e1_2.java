/*
 * Stand-in for a bundled multi-role class. Built over a store and a factory it is a
 * ViewModelProvider: M(cls) returns the store's instance of cls, created by the factory on first
 * use. Built empty it is the transport-context builder (X(name), extras Y, priority Z, B() builds).
 * X also serves as a plain slot (a settings queue).
 */
package androidx.lifecycle;

import java.util.function.Function;

import priority.EventPriority;

import transport.TransportTarget;

public final class e1_2 {
    public f1_2 store;
    public Function<Class, Object> factory;
    public Object X;
    public Object Y;
    public Object Z;
    public String W;

    public e1_2() {
    }

    public e1_2(f1_2 store, Function<Class, Object> factory) {
        this.store = store;
        this.factory = factory;
    }

    public Object M(Class cls) {
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + cls.getCanonicalName();
        Object model = store.a.get(key);
        if (!cls.isInstance(model)) {
            model = factory.apply(cls);
            store.a.put(key, model);
        }
        return model;
    }

    public void X(String backendName) {
        this.W = backendName;
    }

    public TransportTarget B() {
        return new TransportTarget(W, (byte[]) Y, (EventPriority) Z);
    }
}
