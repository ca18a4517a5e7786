/*
 * Supplies images for Html text. getDrawable returns a placeholder at once, while Glide loads the
 * source asynchronously as a bitmap. When the bitmap arrives, it fills the placeholder and calls
 * ready so the caller can refresh the text.
 */
package io.belledex.telematica.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class GlideImageGetter(val context: Context,
                       val ready: () -> Unit
) : Html.ImageGetter {

    override fun getDrawable(s: String?): Drawable? {
        // Created with no bitmap, so it stays blank until one of the Glide callbacks below sets
        // its content.
        val remoteDrawable = BitmapDrawablePlaceHolder(context.resources, null)

        Glide.with(context).asBitmap().load(s).into(object:
            CustomTarget<Bitmap>() {
            // When Glide clears the target, a non-null placeholder takes over. ready is not called
            // on this path.
            override fun onLoadCleared(placeholder: Drawable?) {
                placeholder?.let{
                    remoteDrawable.setDrawable(it)
                }
            }

            // ready runs only after the loaded bitmap is set, so any redraw it triggers sees the
            // image.
            override fun onResourceReady(bitmap: Bitmap,
                                         transition: Transition<in Bitmap>?) {
                remoteDrawable.setDrawable(
                        BitmapDrawable(context.resources, bitmap))
                ready()
            }
        })

        return remoteDrawable
    }
}
