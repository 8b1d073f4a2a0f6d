/* Stand-in for the Car App Library's Action and Action.Builder (model.a_2): a titled button, or
   one of the host's standard actions (app icon, back). */
package androidx.car.app.model;

public final class Action {
    public static final int TYPE_CUSTOM = 1;
    public static final int TYPE_APP_ICON = 2;
    public static final int TYPE_BACK = 3;
    public static final Action APP_ICON = new Action(TYPE_APP_ICON, null, null);
    public static final Action BACK = new Action(TYPE_BACK, null, null);

    public final int type;
    public final CarText title;
    public final OnClickDelegateImpl onClickDelegate;

    Action(int type, CarText title, OnClickDelegateImpl onClickDelegate) {
        this.type = type;
        this.title = title;
        this.onClickDelegate = onClickDelegate;
    }

    public static final class Builder {
        public CarText title;
        public OnClickDelegateImpl b;

        public void b(CharSequence title) {
            this.title = CarText.create(title);
        }

        public Action a() {
            return new Action(TYPE_CUSTOM, title, b);
        }
    }
}
