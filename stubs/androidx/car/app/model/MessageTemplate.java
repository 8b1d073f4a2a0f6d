/* Stand-in for the Car App Library's MessageTemplate and MessageTemplate.Builder (model.x_2). */
package androidx.car.app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageTemplate extends Template {
    public final CarText message;
    public final CarText title;
    public final Action headerAction;
    public final List<Action> actionList;

    MessageTemplate(Builder builder) {
        this.message = builder.message;
        this.title = builder.title;
        this.headerAction = builder.headerAction;
        this.actionList = new ArrayList<>(builder.e);
    }

    @Override
    public List<Action> actions() {
        return join(headerAction, actionList);
    }

    @Override
    public List<Item> items() {
        return Collections.emptyList();
    }

    public static final class Builder {
        public final CarText message;
        public CarText title;
        public Action headerAction;
        public final ArrayList<Action> e = new ArrayList<>();

        public Builder(CharSequence message) {
            this.message = CarText.create(message);
        }

        public void c(CharSequence title) {
            this.title = CarText.create(title);
        }

        public void b(Action headerAction) {
            this.headerAction = headerAction;
        }

        /**
         * Checks nothing; the library's build() rejects an empty message by throwing.
         */
        public MessageTemplate a() {
            return new MessageTemplate(this);
        }
    }
}
