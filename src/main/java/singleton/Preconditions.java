package singleton;

import java.util.Objects;

/** A collection of useful preconditions for writing APIs. */
public final class Preconditions {

  /**
   * Checks that the given instance of type {@code T} is not {@code null}.
   *
   * @param instance the object to check not null
   * @param clazz the class of {@code T}
   * @throws IllegalStateException if {@code instance} is {@code null}
   */
  public static <T> void checkSet(T instance, Class<T> clazz) {
    // Throws IllegalStateException rather than NullPointerException; getCanonicalName returns null
    // for local or anonymous classes, so the message then reads "null must be set".
    if (instance == null) {
      throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
    }
  }

  /**
   * Checks that the given value is not null.
   *
   * @param value the value that must not be null
   * @return the {@code value} that is guaranteed to not be null
   */
  public static <T> T checkNotNull(T value) {
    // On null this throws NullPointerException with no message.
    return Objects.requireNonNull(value);
  }

  /**
   * Checks that the given value is not null in an {@code @Provides} method.
   *
   * @param value the value that must not be null
   * @return the {@code value} that is guaranteed to not be null
   */
  public static <T> T checkNotNullFromProvides(T value) {
    return Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
  }

}
