/* Stand-in for an object assembled from its parts (TaggedHolder's default get()). */
package k4;

public final class f_2 {
    public final k6.e_2 a;
    public final x3.f_2 b;
    public final a_2 c;
    public final h_2 d;
    public final o8.a_2 e;

    public f_2(k6.e_2 component, x3.f_2 settings, a_2 defaults, h_2 store, o8.a_2 provider) {
        this.a = component;
        this.b = settings;
        this.c = defaults;
        this.d = store;
        this.e = provider;
    }
}
