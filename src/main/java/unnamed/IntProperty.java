/*
 * Adapts android.util.Property to int values: the generic set unboxes the Integer and passes it to
 * the subclass's setIntValue. Subclasses must also implement Property's get.
 */
package unnamed;

import android.util.Property;

public abstract class IntProperty extends Property {

    public IntProperty(String name) {
        super(Integer.class, name);
    }

    @Override
    public void set(Object object, Object value) {
        set(object, (Integer) value);
    }

    abstract public void setIntValue(Object object, int value);

    final public void set(Object object, Integer value) {
        // A null value throws NullPointerException during unboxing.
        int intValue = value.intValue();
        setIntValue(object, intValue);
    }

}
