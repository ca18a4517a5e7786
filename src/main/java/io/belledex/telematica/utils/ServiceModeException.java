package io.belledex.telematica.utils;

/**
 * Checked exception, so callers must catch it or declare it.
 */
public class ServiceModeException extends Exception {

    /**
     * Constructs a {@code ServiceModeException} with the specified detail message.
     *
     * @param message
     *            the detail message.
     */
    public ServiceModeException(String message) {
        super(message);
    }

    /**
     * Constructs a {@code ServiceModeException} with the specified detail message and the
     * specified cause.
     *
     * @param message
     *            the detail message.
     * @param throwable
     *            the cause.
     */
    public ServiceModeException(String message, Throwable throwable) {
        super(message, throwable);
    }

    /**
     * Constructs a {@code ServiceModeException} with the specified cause.
     *
     * @param throwable
     *            the cause.
     */
    public ServiceModeException(Throwable throwable) {
        super(throwable);
    }
}
