/*
 * Attaches the row holder's three view fields to the views found in a row's layout, and detaches
 * them again. The unbinder finds each view by resource id when it is built; unbind later sets
 * those same fields back to null.
 */
package com.torberex.storyvideosplitter.sethgallery;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.torberex.storyvideosplitter.R;

public class COM_TORBEREX_Ad_selectedImage$Holder$$ViewBinder<T extends COM_TORBEREX_Ad_selectedImage.Holder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The returned unbinder does every lookup in its constructor, so the holder's fields are
        // filled before bind returns.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends COM_TORBEREX_Ad_selectedImage.Holder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The quoted text names the field in the error that is reported if a required view is
            // missing or has the wrong type.
            target.laymain = finder.findRequiredViewAsType(source, R.id.laymain, "field 'laymain'", RelativeLayout.class);
            target.setImage = finder.findRequiredViewAsType(source, R.id.setImage, "field 'setImage'", ImageView.class);
            // This field is named btnclose but its view id is close.
            target.btnclose = finder.findRequiredViewAsType(source, R.id.close, "field 'btnclose'", ImageView.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, so each unbinder can be
            // cleared only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.laymain = null;
            target.setImage = null;
            target.btnclose = null;

            this.target = null;
        }
    }
}
