/* Stand-in for the Car App Library's Row and Row.Builder (model.n0_2): a title, lines of text, a
   click and the place it stands for. */
package androidx.car.app.model;

import java.util.ArrayList;
import java.util.List;

public final class Row implements Item {
    public final CarText title;
    public final List<CarText> texts;
    public final OnClickDelegateImpl onClickDelegate;
    public final Metadata metadata;

    Row(Builder builder) {
        this.title = builder.title;
        this.texts = new ArrayList<>(builder.texts);
        this.onClickDelegate = builder.e;
        this.metadata = builder.f;
    }

    public CarText getTitle() {
        return title;
    }

    public List<CarText> getTexts() {
        return texts;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    /** The builder takes no browse flag, so no row is browsable. */
    public boolean isBrowsable() {
        return false;
    }

    /** The builder takes no image, so a row has none. */
    public Object getImage() {
        return null;
    }

    public int getRowImageType() {
        return 0;
    }

    public static final class Builder {
        public CarText title;
        public final ArrayList<CarText> texts = new ArrayList<>();
        public OnClickDelegateImpl e;
        public Metadata f;

        public void c(CharSequence title) {
            this.title = CarText.create(title);
        }

        public void a(CharSequence text) {
            texts.add(CarText.create(text));
        }

        public Row b() {
            return new Row(this);
        }
    }
}
