/*
 * A BitmapDrawable that draws nothing until another drawable is set, then delegates drawing to it.
 * This lets it be returned before an image has loaded.
 */
package io.belledex.telematica.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class BitmapDrawablePlaceHolder(res: Resources, bitmap: Bitmap?) : BitmapDrawable(res, bitmap) {
    private var drawable: Drawable? = null

    override fun draw(canvas: Canvas) {
        drawable?.let{
            it.draw(canvas)
        }
    }

    /**
     * Sizes the given drawable to its intrinsic width and height, because the default empty bounds
     * would draw nothing. The placeholder's own bounds are left unchanged.
     */
    fun setDrawable(drawable: Drawable) {
        this.drawable = drawable
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }
}
