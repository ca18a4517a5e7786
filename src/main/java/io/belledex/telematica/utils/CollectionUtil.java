package io.belledex.telematica.utils;

/**
 * Array lookups by equals; null elements and a null item are allowed.
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    /**
     * Index of the first element equal to item, or -1.
     */
    public static <T> int indexOf(T[] array, T item) {
        for (int i = 0; i < array.length; i++) {
            if (item == null ? array[i] == null : item.equals(array[i])) {
                return i;
            }
        }
        return -1;
    }

    public static <T> int countOf(T[] array, T item) {
        int count = 0;
        for (T element : array) {
            if (item == null ? element == null : item.equals(element)) {
                count++;
            }
        }
        return count;
    }
}
