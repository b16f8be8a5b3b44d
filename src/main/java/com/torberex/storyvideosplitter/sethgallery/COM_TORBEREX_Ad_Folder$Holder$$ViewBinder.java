/*
 * Fills the six view fields of COM_TORBEREX_Ad_Folder.Holder with views looked up by id in source,
 * and sets them back to null on unbind. findRequiredViewAsType fails when a view is absent or has
 * another class. The layout must therefore hold every id here with the listed view type. The
 * quoted field names only label that failure.
 */
package com.torberex.storyvideosplitter.sethgallery;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torberex.storyvideosplitter.R;

public class COM_TORBEREX_Ad_Folder$Holder$$ViewBinder<T extends COM_TORBEREX_Ad_Folder.Holder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends COM_TORBEREX_Ad_Folder.Holder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.laymain = finder.findRequiredViewAsType(source, R.id.laymain, "field 'laymain'", RelativeLayout.class);
      target.mbox = finder.findRequiredViewAsType(source, R.id.mbox, "field 'mbox'", RelativeLayout.class);
      target.setImage = finder.findRequiredViewAsType(source, R.id.setImage, "field 'setImage'", ImageView.class);
      target.setImage2 = finder.findRequiredViewAsType(source, R.id.setImage2, "field 'setImage2'", ImageView.class);
      target.fold_name = finder.findRequiredViewAsType(source, R.id.fold_name, "field 'fold_name'", TextView.class);
      target.fold_total = finder.findRequiredViewAsType(source, R.id.fold_total, "field 'fold_total'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws, because the first unbind sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.laymain = null;
      target.mbox = null;
      target.setImage = null;
      target.setImage2 = null;
      target.fold_name = null;
      target.fold_total = null;

      this.target = null;
    }
  }
}
