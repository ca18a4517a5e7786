/*
 * Unchecked exception with an optional message; throwers need no throws clause.
 */
package lazy;

public final class LazyInitException extends RuntimeException {
    public LazyInitException() {
    }

    public LazyInitException(String message) {
        super(message);
    }
}
