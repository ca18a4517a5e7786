package io.belledex.telematica.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * Typed reads of view attributes and theme attributes. Every read falls back to the given default
 * when the attributes are null or the value is not set.
 */
public final class AttrUtil {

    private AttrUtil() {
    }

    public static abstract class Getter<T> {

        /**
         * Reads index of an array that is known to hold a value there.
         */
        protected abstract T read(TypedArray array, int index, T def);

        /**
         * Reads index of styleable from the view attributes.
         */
        public T get(Context context, AttributeSet attrs, int[] styleable, int index, T def) {
            if (attrs == null) {
                return def;
            }
            final TypedArray array = context.obtainStyledAttributes(attrs, styleable);
            try {
                return array.hasValue(index) ? read(array, index, def) : def;
            } finally {
                array.recycle();
            }
        }

        /**
         * Reads a single attribute, such as android.R.attr.textColor, from the view attributes.
         */
        public T get(Context context, AttributeSet attrs, int attr, T def) {
            return get(context, attrs, new int[]{attr}, 0, def);
        }

        /**
         * Reads a theme attribute of the context.
         */
        public T get(Context context, int themeAttr, T def) {
            final TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{themeAttr});
            try {
                return array.hasValue(0) ? read(array, 0, def) : def;
            } finally {
                array.recycle();
            }
        }
    }

    public static final Getter<Drawable> DrawableGetter = new Getter<Drawable>() {
        @Override
        protected Drawable read(TypedArray array, int index, Drawable def) {
            final Drawable drawable = array.getDrawable(index);
            return drawable != null ? drawable : def;
        }
    };

    public static final Getter<String> StringGetter = new Getter<String>() {
        @Override
        protected String read(TypedArray array, int index, String def) {
            final String string = array.getString(index);
            return string != null ? string : def;
        }
    };

    public static final Getter<Integer> ColorGetter = new Getter<Integer>() {
        @Override
        protected Integer read(TypedArray array, int index, Integer def) {
            return array.getColor(index, def);
        }
    };

    public static final Getter<Boolean> BooleanGetter = new Getter<Boolean>() {
        @Override
        protected Boolean read(TypedArray array, int index, Boolean def) {
            return array.getBoolean(index, def);
        }
    };

    public static final Getter<Integer> ResourceIdGetter = new Getter<Integer>() {
        @Override
        protected Integer read(TypedArray array, int index, Integer def) {
            return array.getResourceId(index, def);
        }
    };
}
