/*
 * Names a field and holds a map from annotation class to annotation instance, compared by value:
 * two descriptors are equal when both name and map are equal, and hashCode combines the same two
 * parts.
 */
package app.encoding;

import app.platform.TaggedHolder;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor forName(String name) {
        // forName uses an empty map, so getAnnotation returns null for every class on such a
        // descriptor.
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    public static TaggedHolder ofTyped(String name) {
        return new TaggedHolder(20, name);
    }

    @Override
    public String toString() {
        return "FieldDescriptor{name="
                + this.name
                + ", properties="
                + this.properties.values()
                + "}";
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor that = (FieldDescriptor) obj;
        if (!(this.name.equals(that.name) && this.properties.equals(that.properties))) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        return (this.name.hashCode() * 31) + this.properties.hashCode();
    }

    @SuppressWarnings("unchecked")
    public <T extends Annotation> T getAnnotation(Class<T> cls) {
        // The unchecked cast holds only if each key maps to an instance of that class; a missing
        // key yields null.
        return (T)this.properties.get(cls);
    }
}
