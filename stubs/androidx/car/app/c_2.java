/* Stand-in for the Car App Library's toast call (AppManager.showToast): the text and its
   duration (0 short, 1 long). */
package androidx.car.app;

public final class c_2 implements HostCall {
    public final int duration;
    public final CharSequence text;

    public c_2(int duration, CharSequence text) {
        this.duration = duration;
        this.text = text;
    }

    @Override
    public Object dispatch(Object host) {
        ((HeadUnit) host).showToast(text, duration);
        return null;
    }
}
