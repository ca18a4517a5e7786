// Stand-in for Firebase Realtime Database's DataSnapshot (com.google.firebase:firebase-database): a value of the in-memory tree.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        return convert(value, valueType);
    }

    /**
     * Maps a tree value onto a class the way the real mapper does for public fields: a map fills
     * the fields named by @PropertyName (or by the field name), recursively; numbers are
     * narrowed to the field type.
     */
    @SuppressWarnings("unchecked")
    private static <T> T convert(Object value, Class<T> type) {
        if (value == null) {
            return null;
        }
        if (type == Object.class || type.isInstance(value)) {
            return (T) value;
        }
        if (type == String.class) {
            return (T) value.toString();
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == long.class || type == Long.class) return (T) Long.valueOf(n.longValue());
            if (type == int.class || type == Integer.class) return (T) Integer.valueOf(n.intValue());
            if (type == double.class || type == Double.class) return (T) Double.valueOf(n.doubleValue());
            if (type == float.class || type == Float.class) return (T) Float.valueOf(n.floatValue());
        }
        if (type == boolean.class && value instanceof Boolean) {
            return (T) value;
        }
        if (!(value instanceof Map)) {
            throw new DatabaseException("Can't convert " + value.getClass().getName() + " to " + type.getName());
        }
        Map<String, Object> map = (Map<String, Object>) value;
        try {
            T result = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                PropertyName name = field.getAnnotation(PropertyName.class);
                Object child = map.get(name != null ? name.value() : field.getName());
                if (child != null) {
                    field.set(result, convert(child, field.getType()));
                }
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Can't create " + type.getName() + ": " + e);
        }
    }
}
