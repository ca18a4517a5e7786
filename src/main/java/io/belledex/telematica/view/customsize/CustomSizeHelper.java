/*
 * Turns custom XML attributes written as "basis=fraction" (for example
 * "fraction_of_display_width=0.25") into pixel sizes equal to that share of the display width or
 * height. applyAttributes reads the padding, minimum-size and text-size attributes and joins each
 * attribute's prefix to its value, giving keys such as "padding_left_fraction_of_display_width".
 * It then runs the handler stored under that key in a static table. getMeasurer reads the width
 * and height attributes once and returns a Measurer that rewrites measure specs during the view's
 * measure pass. Both paths split strings with parseKeyValue and compute pixels with the two
 * fraction helpers.
 */
package io.belledex.telematica.view.customsize;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import io.belledex.telematica.R;
import io.belledex.telematica.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action2;

class CustomSizeHelper {

    /**
     * Splits the basis (left side) from the decimal fraction (right side); parseKeyValue splits on
     * the first occurrence only.
     */
    private static final String KEY_VALUE_SEPARATOR = "=";

    /**
     * Keys tryMakeCalculator accepts for width and height; they must equal the whole text left of
     * "=", with no attribute prefix.
     */
    private static final String FRACTION_OF_DISPLAY_WIDTH = "fraction_of_display_width";
    private static final String FRACTION_OF_DISPLAY_HEIGHT = "fraction_of_display_height";

    /**
     * Named subtype so every table entry shares one type; the String argument is the fraction text
     * to the right of "=", still unparsed.
     */
    private static abstract class Action implements Action2<View, String> {
    }

    /**
     * Keys are an attribute prefix, "_" and a basis: 8 prefixes times 2 bases gives 16 entries. A
     * key with no entry is skipped silently by applyAttributes.
     */
    private static final Map<String, Action> ATTR_HANDLERS = new HashMap<>();
    static {
        ATTR_HANDLERS.put("padding_fraction_of_display_width", actionPaddingFractionOfDisplayWidth());
        ATTR_HANDLERS.put("padding_fraction_of_display_height", actionPaddingFractionOfDisplayHeight());

        ATTR_HANDLERS.put("padding_left_fraction_of_display_width", actionPaddingLeftFractionOfDisplayWidth());
        ATTR_HANDLERS.put("padding_left_fraction_of_display_height", actionPaddingLeftFractionOfDisplayHeight());

        ATTR_HANDLERS.put("padding_right_fraction_of_display_width", actionPaddingRightFractionOfDisplayWidth());
        ATTR_HANDLERS.put("padding_right_fraction_of_display_height", actionPaddingRightFractionOfDisplayHeight());

        ATTR_HANDLERS.put("padding_top_fraction_of_display_width", actionPaddingTopFractionOfDisplayWidth());
        ATTR_HANDLERS.put("padding_top_fraction_of_display_height", actionPaddingTopFractionOfDisplayHeight());

        ATTR_HANDLERS.put("padding_bottom_fraction_of_display_width", actionPaddingBottomFractionOfDisplayWidth());
        ATTR_HANDLERS.put("padding_bottom_fraction_of_display_height", actionPaddingBottomFractionOfDisplayHeight());

        ATTR_HANDLERS.put("min_width_fraction_of_display_width", actionMinWidthFractionOfDisplayWidth());
        ATTR_HANDLERS.put("min_width_fraction_of_display_height", actionMinWidthFractionOfDisplayHeight());

        ATTR_HANDLERS.put("min_height_fraction_of_display_width", actionMinHeightFractionOfDisplayWidth());
        ATTR_HANDLERS.put("min_height_fraction_of_display_height", actionMinHeightFractionOfDisplayHeight());

        ATTR_HANDLERS.put("text_size_fraction_of_display_width", actionTextSizeFractionOfDisplayWidth());
        ATTR_HANDLERS.put("text_size_fraction_of_display_height", actionTextSizeFractionOfDisplayHeight());
    }

    /**
     * Only static members exist, so the class is never instantiated.
     */
    private CustomSizeHelper() {
    }

    /**
     * Example: a display height of 1920 and value "0.1" give a minimum height of 192 px.
     */
    private static Action actionMinHeightFractionOfDisplayHeight() {
        return new Action() {
            @Override
            public void call(View view, String value) {
                view.setMinimumHeight(getFractionOfDisplayHeight(view, value));
            }
        };
    }

    private static Action actionMinHeightFractionOfDisplayWidth() {
        return new Action() {
            @Override
            public void call(View view, String value) {
                view.setMinimumHeight(getFractionOfDisplayWidth(view, value));
            }
        };
    }

    private static Action actionMinWidthFractionOfDisplayHeight() {
        return new Action() {
            @Override
            public void call(View view, String value) {
                view.setMinimumWidth(getFractionOfDisplayHeight(view, value));
            }
        };
    }

    private static Action actionMinWidthFractionOfDisplayWidth() {
        return new Action() {
            @Override
            public void call(View view, String value) {
                view.setMinimumWidth(getFractionOfDisplayWidth(view, value));
            }
        };
    }

    /**
     * Each single-side padding action reads the view's current other three paddings and passes
     * them back, so only one side changes.
     */
    private static Action actionPaddingBottomFractionOfDisplayHeight() {
        return new Action() {
            @Override
            public void call(View view, String value) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                        getFractionOfDisplayHeight(view, value));
            }
        };
    }

    private static Action actionPaddingBottomFractionOfDisplayWidth() {
        return new Action() {
            @Override
            public void call(View view, String value) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                        getFractionOfDisplayWidth(view, value));
            }
        };
    }

    /**
     * Applies one computed value to all four sides, replacing any padding set earlier, including
     * padding from the layout.
     */
    private static Action actionPaddingFractionOfDisplayHeight() {
        return new Action() {
            @Override
            public void call(View view, String value) {
                int padding = getFractionOfDisplayHeight(view, value);
                view.setPadding(padding, padding, padding, padding);
            }
        };
    }

    private static Action actionPaddingFractionOfDisplayWidth() {
        return new Action() {
            @Override
            public void call(View view, String value) {
                int padding = getFractionOfDisplayWidth(view, value);
                view.setPadding(padding, padding, padding, padding);
            }
        };
    }

    private static Action actionPaddingLeftFractionOfDisplayHeight() {
        return new Action() {
            @Override
            public void call(View view, String value) {
                view.setPadding(getFractionOfDisplayHeight(view, value), view.getPaddingTop(),
                        view.getPaddingRight(), view.getPaddingBottom());
            }
        };
    }

    private static Action actionPaddingLeftFractionOfDisplayWidth() {
        return new Action() {
            @Override
            public void call(View view, String value) {
                view.setPadding(getFractionOfDisplayWidth(view, value), view.getPaddingTop(),
                        view.getPaddingRight(), view.getPaddingBottom());
            }
        };
    }

    private static Action actionPaddingRightFractionOfDisplayHeight() {
        return new Action() {
            @Override
            public void call(View view, String value) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
                        getFractionOfDisplayHeight(view, value), view.getPaddingBottom());
            }
        };
    }

    private static Action actionPaddingRightFractionOfDisplayWidth() {
        return new Action() {
            @Override
            public void call(View view, String value) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
                        getFractionOfDisplayWidth(view, value), view.getPaddingBottom());
            }
        };
    }

    private static Action actionPaddingTopFractionOfDisplayHeight() {
        return new Action() {
            @Override
            public void call(View view, String value) {
                view.setPadding(view.getPaddingLeft(), getFractionOfDisplayHeight(view, value),
                        view.getPaddingRight(), view.getPaddingBottom());
            }
        };
    }

    private static Action actionPaddingTopFractionOfDisplayWidth() {
        return new Action() {
            @Override
            public void call(View view, String value) {
                view.setPadding(view.getPaddingLeft(), getFractionOfDisplayWidth(view, value),
                        view.getPaddingRight(), view.getPaddingBottom());
            }
        };
    }

    /**
     * The size is set in raw pixels, so no density or font scaling is applied on top of the
     * display fraction; views that are not TextViews are left unchanged.
     */
    private static Action actionTextSizeFractionOfDisplayHeight() {
        return new Action() {
            @Override
            public void call(View view, String value) {
                if (view instanceof TextView)
                    ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, getFractionOfDisplayHeight(view, value));
            }
        };
    }

    private static Action actionTextSizeFractionOfDisplayWidth() {
        return new Action() {
            @Override
            public void call(View view, String value) {
                if (view instanceof TextView)
                    ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, getFractionOfDisplayWidth(view, value));
            }
        };
    }

    /**
     * With null attrs nothing happens; otherwise handlers run in the order the list was built, so
     * later entries can overwrite earlier ones.
     */
    public static void applyAttributes(View view, AttributeSet attrs) {
        if (attrs == null) return;

        List<KeyValue> attrValues = getListOfSupportedAttrsValues(view.getContext(), attrs);
        for (KeyValue x : attrValues) {
            // A basis with no handler is ignored here, but a value lacking a usable "=" has
            // already thrown IllegalArgumentException while the list was built.
            final Action2<View, String> action = ATTR_HANDLERS.get(x.key);
            if (action != null) {
                action.call(view, x.value);
            }
        }
    }

    /**
     * The product is truncated toward zero by the int cast: 1920 × 0.333 = 639.36 becomes 639.
     * Non-numeric fraction text throws NumberFormatException from Double.valueOf.
     */
    private static int getFractionOfDisplayHeight(View view, String value) {
        return (int) (DisplayUtil.getDisplayHeight(view.getContext()) * Double.valueOf(value));
    }

    /**
     * Same as the height helper but scaled by display width: 1080 × 0.05 = 54 px.
     */
    private static int getFractionOfDisplayWidth(View view, String value) {
        return (int) (DisplayUtil.getDisplayWidth(view.getContext()) * Double.valueOf(value));
    }

    private static List<KeyValue> getListOfSupportedAttrsValues(Context context, AttributeSet attrs) {

        // No default style attribute or style resource is passed, so only values from the XML
        // attributes and the theme are seen.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomSize, 0, 0);

        final List<KeyValue> values = new ArrayList<>();
        // Collects entries in the caller's order; attributes that are absent add nothing, so the
        // list may be empty.
        final Action2<String, Integer> addValue = new Action2<String, Integer>() {
            @Override
            public void call(String x, Integer id) {
                if (a.hasValue(id)) {
                    // Example: prefix "padding_left" and raw "fraction_of_display_width=0.1" give
                    // "padding_left_fraction_of_display_width=0.1", which parses to that key and
                    // "0.1".
                    x = x + "_" + a.getNonResourceString(id);
                    values.add(parseKeyValue(x));
                }
            }
        };

        // Uniform padding is queued before the single sides, so a side attribute overrides the
        // uniform value for that side.
        addValue.call("padding", R.styleable.CustomSize_padding);
        addValue.call("padding_left", R.styleable.CustomSize_paddingLeft);
        addValue.call("padding_right", R.styleable.CustomSize_paddingRight);
        addValue.call("padding_top", R.styleable.CustomSize_paddingTop);
        addValue.call("padding_bottom", R.styleable.CustomSize_paddingBottom);

        addValue.call("min_width", R.styleable.CustomSize_minWidth);
        addValue.call("min_height", R.styleable.CustomSize_minHeight);

        addValue.call("text_size", R.styleable.CustomSize_textSize);

        // Recycled only after every read; the list keeps plain strings, so nothing refers to the
        // array afterwards.
        a.recycle();

        return values;
    }

    /**
     * Null attrs yield a DummyMeasurer. A width or height basis other than the two accepted ones
     * throws IllegalArgumentException here, when the ViewMeasurer is built, not later during
     * measuring.
     */
    public static Measurer getMeasurer(Context context, AttributeSet attrs) {
        if (attrs == null) return new DummyMeasurer();

        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomSize, 0, 0);

        String rawWidth = a.hasValue(R.styleable.CustomSize_width) ? a.getNonResourceString(R.styleable.CustomSize_width) : null;
        String rawHeight = a.hasValue(R.styleable.CustomSize_height) ? a.getNonResourceString(R.styleable.CustomSize_height) : null;

        // Recycled before parsing, because parseKeyValue may throw and only the raw strings are
        // needed.
        a.recycle();

        // A missing attribute becomes null, and null later means "leave this axis's spec
        // unchanged".
        KeyValue width = rawWidth == null ? null : parseKeyValue(rawWidth);
        KeyValue height = rawHeight == null ? null : parseKeyValue(rawHeight);

        return new ViewMeasurer(width, height);
    }

    private static KeyValue parseKeyValue(String value) {
        int pos = value.indexOf(KEY_VALUE_SEPARATOR);
        // The first "=" splits the string, so the key must be non-empty and at least one
        // character must follow the separator. "fraction_of_display_width=0.5" and "k=1" pass,
        // but "k=" is rejected because the separator sits at length - 1.
        if (pos <= 0 || pos >= (value.length() - 1)) {
            throw new IllegalArgumentException("Bad attribute value.");
        }
        // The value part keeps any later "=" characters, since only the first one splits the
        // string.
        return new KeyValue(value.substring(0, pos), value.substring(pos + 1));
    }

    /**
     * Immutable pair holding the basis (or the prefixed key) and the unparsed fraction text.
     */
    private static final class KeyValue {

        public final String key;
        public final String value;

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }

    }

    public interface Measurer {
        /**
         * Returns measure specs, not sizes: x holds the width spec and y the height spec.
         */
        Point calcMeasureSpecs(View view, int widthMeasureSpec, int heightMeasureSpec);
    }

    public static class DummyMeasurer implements Measurer {

        @Override
        public Point calcMeasureSpecs(View view, int widthMeasureSpec, int heightMeasureSpec) {
            // Returns both incoming specs unchanged, so a view without attrs measures as it would
            // without this helper.
            return new Point(widthMeasureSpec, heightMeasureSpec);
        }

    }

    /**
     * Holds one calculator per axis; a null calculator leaves that axis's spec as it came in.
     */
    private static class ViewMeasurer implements Measurer {

        private final Calculator mWidthCalculator;
        private final Calculator mHeightCalculator;

        public ViewMeasurer(KeyValue width, KeyValue height) {
            mWidthCalculator = tryMakeCalculator(width);
            mHeightCalculator = tryMakeCalculator(height);
        }

        @Override
        public Point calcMeasureSpecs(View view, int widthMeasureSpec, int heightMeasureSpec) {
            return new Point(calcMeasureSpec(view, mWidthCalculator, widthMeasureSpec),
                    calcMeasureSpec(view, mHeightCalculator, heightMeasureSpec));
        }

        /**
         * EXACTLY specs are never changed. For AT_MOST, the computed size is capped at the limit:
         * a limit of 500 and a computed 540 give EXACTLY 500. For UNSPECIFIED, the computed size
         * is used as is.
         */
        private static int calcMeasureSpec(View view, Calculator calculator, int origSpec) {
            final int mode = View.MeasureSpec.getMode(origSpec);
            if (calculator == null || mode == View.MeasureSpec.EXACTLY) {
                return origSpec;
            }
            int dimension = calculator.calc(view);
            if (mode == View.MeasureSpec.AT_MOST) {
                dimension = Math.min(dimension, View.MeasureSpec.getSize(origSpec));
            }
            // Every spec rewritten here becomes EXACTLY, so the view is given the computed size
            // rather than an upper bound.
            return View.MeasureSpec.makeMeasureSpec(dimension, View.MeasureSpec.EXACTLY);
        }

        private interface Calculator {
            int calc(View view);
        }

        /**
         * Returns null for null input. The fraction text is not parsed here, so a non-numeric
         * value fails only when calc runs during measuring.
         */
        private static Calculator tryMakeCalculator(final KeyValue keyValue) {

            if (keyValue == null)
                return null;

            if (FRACTION_OF_DISPLAY_WIDTH.equals(keyValue.key)) {
                return new Calculator() {
                    @Override
                    public int calc(View view) {
                        // The display size is read on every call, so a change in display
                        // dimensions shows up on the next measure.
                        return getFractionOfDisplayWidth(view, keyValue.value);
                    }
                };
            }

            if (FRACTION_OF_DISPLAY_HEIGHT.equals(keyValue.key)) {
                return new Calculator() {
                    @Override
                    public int calc(View view) {
                        return getFractionOfDisplayHeight(view, keyValue.value);
                    }
                };
            }

            throw new IllegalArgumentException("Unsupported: " + keyValue.key);
        }
    }
}
