/*
 * Declares the binding for the input drawable item layout: it exposes the layout's ImageView and
 * holds a drawable and a click listener whose setters a subclass provides. The static inflate and
 * bind factories all resolve to R.layout.item_input_drawable, passing
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package io.belledex.telematica.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

public abstract class ItemInputDrawableBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass mapped, so callers can reach the image
   * view directly.
   */
  public final ImageView imageView;

  protected ItemInputDrawableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  /**
   * The subclass setters write these fields and also set a dirty bit. Assigning a field without
   * setting that bit would leave the view showing the old value.
   */
  protected Drawable mDrawable;

  protected View.OnClickListener mOnClickListener;

  public abstract void setDrawable(Drawable drawable);

  public Drawable getDrawable() {
    return mDrawable;
  }

  public abstract void setOnClickListener(View.OnClickListener onClickListener);

  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public static ItemInputDrawableBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInputDrawableBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (ItemInputDrawableBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_input_drawable, root, attachToRoot, bindingComponent);
  }

  public static ItemInputDrawableBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInputDrawableBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Passes a null parent and false for attach, so the returned root is not in any container.
    return (ItemInputDrawableBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_input_drawable, null, false, bindingComponent);
  }

  public static ItemInputDrawableBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInputDrawableBinding bind(View view, Object bindingComponent) {
    return (ItemInputDrawableBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_input_drawable);
  }
}
