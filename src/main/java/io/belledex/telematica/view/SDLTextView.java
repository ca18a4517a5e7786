package io.belledex.telematica.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import io.belledex.telematica.R;

/**
 * Special TextView, extended with additional layout properties.
 */
public class SDLTextView extends AppCompatTextView {

    /**
     * Without attributes, init is skipped and no custom spacing is applied.
     */
    public SDLTextView(Context context) {
        super(context);
    }

    public SDLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SDLTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.SDLTextView, defStyle, 0);

        // The TypedArray is recycled even if reading an attribute throws.
        try {
            initLineSpacing(a);
            initCharacterSpacing(a);

        } finally {
            a.recycle();
        }
    }

    /**
     * Implements additional "line-spacing" property.
     * This property is similar to Android official "lineSpacingExtra" property, but it allows
     * to specify positive or negative values to set vertical space between lines.
     */
    private void initLineSpacing(TypedArray attrs) {
        // The default of -1 marks the attribute as absent. Any negative value leaves the line
        // spacing unchanged.
        final float spacing = attrs.getDimension(1, -1);

        if (spacing >= 0) {
            // get font spacing
            final float fontSpacing = getPaint().getFontSpacing();

            // calculate extra spacing (specified resultant line-space)
            // note: letter size counts in line space in official Android implementation
            final float spacingFactor = spacing - fontSpacing;

            // set line spacing
            // note: result line spacing is: (disp_h * multFactor + spacingExtra)
            setLineSpacing(spacingFactor, 1f);
        }
    }

    /**
     * Implements "letter-spacing" property.
     * Only for API >= Lollipop.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initCharacterSpacing(TypedArray attrs) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setLetterSpacing takes ems, so the dimension is divided by the text size. For
            // example, 2px at 16px text gives 0.125. Only positive values are applied.
            final float letterSpacing = attrs.getDimension(0, 0f);
            if (letterSpacing > 0) {
                final float fontSize = getTextSize();
                final float k = letterSpacing / fontSize;
                setLetterSpacing(k);
            }
        }
    }


}
