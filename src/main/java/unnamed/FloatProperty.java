package unnamed;

import android.util.Property;

/**
 * A type-specific variant of {@link Property} that is primarily intended for animating primitive
 * properties. This is a convenience class to avoid having to implement boxing/unboxing of
 * {@link Float} values.
 *
 * @param <T> The class on which the Property is declared.
 */
public abstract class FloatProperty<T> extends Property<T, Float> {

    /**
     * A type-specific variant of set(T, Float) that receives the unboxed float value.
     *
     * @param object The object on which the property is set.
     * @param value  The value to set the property to.
     */
    abstract public void applyValue(T object, float value);

    /**
     * This unboxes the Float and passes it on, so a null value throws a NullPointerException.
     */
    public final void set(T object, Float value) {
        applyValue(object, value);
    }

    /**
     * The property always reports Float.class as its value type.
     */
    public FloatProperty(String name) {
        super(Float.class, name);
    }

}
