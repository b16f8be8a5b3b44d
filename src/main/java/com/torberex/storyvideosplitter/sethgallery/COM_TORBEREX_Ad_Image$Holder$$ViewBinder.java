/*
 * Fills the four view fields of COM_TORBEREX_Ad_Image.Holder with views looked up by id in source,
 * and sets them back to null on unbind. Each lookup requires the view to exist with the stated
 * class and fails otherwise. The quoted names only label that failure.
 */
package com.torberex.storyvideosplitter.sethgallery;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torberex.storyvideosplitter.R;

public class COM_TORBEREX_Ad_Image$Holder$$ViewBinder<T extends COM_TORBEREX_Ad_Image.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends COM_TORBEREX_Ad_Image.Holder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.laymain = finder.findRequiredViewAsType(source, R.id.laymain, "field 'laymain'", LinearLayout.class);
      target.borderlay = finder.findRequiredViewAsType(source, R.id.borderlay, "field 'borderlay'", LinearLayout.class);
      target.setImage = finder.findRequiredViewAsType(source, R.id.setImage, "field 'setImage'", ImageView.class);
      target.checkbox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws, because the first unbind sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.laymain = null;
      target.borderlay = null;
      target.setImage = null;
      target.checkbox = null;

      this.target = null;
    }
  }
}
