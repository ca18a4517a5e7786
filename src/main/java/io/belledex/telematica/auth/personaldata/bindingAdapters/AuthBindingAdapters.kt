package io.belledex.telematica.auth.personaldata.bindingAdapters

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter

/**
 * Moves the top of a ConstraintLayout child below the view with the given id, replacing any other
 * top constraint.
 */
@BindingAdapter("constraintTopToBottomOf")
fun constraintTopToBottomOf(view: View, id: Int) {
    val params = view.layoutParams as ConstraintLayout.LayoutParams
    params.topToTop = ConstraintLayout.LayoutParams.UNSET
    params.topToBottom = id
    view.layoutParams = params
}
