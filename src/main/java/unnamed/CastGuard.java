package unnamed;

public abstract class CastGuard {
    /**
     * Throws {@link ClassCastException} if the object is not null.
     */
    public static void ensureNull(Object object) {
        // Null passes; any non-null object throws, whatever its type.
        if (object != null) {
            throw new ClassCastException();
        }
    }
}
