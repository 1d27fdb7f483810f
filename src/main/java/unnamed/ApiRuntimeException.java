package unnamed;

/**
 * Unchecked, so callers need not declare or catch it.
 */
public class ApiRuntimeException extends RuntimeException {
    public ApiRuntimeException(String s) {
        super(s); // Pass your custom message to the parent class.
    }
}
