/*
 * Connects the gallery screen's views to the activity's fields and sends clicks on the back and
 * next buttons to back() and next(). bind creates an InnerUnbinder, whose constructor does all the
 * lookups against the given source at once. The unbinder keeps the target and the two clickable
 * views, so unbind can clear the fields and remove the click listeners later. A second unbind call
 * throws, because the first one nulls the stored target.
 */
package com.torberex.storyvideosplitter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class COM_TORBEREX_GalleryActivity$$ViewBinder<T extends COM_TORBEREX_GalleryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends COM_TORBEREX_GalleryActivity> implements Unbinder {
    protected T target;

    private View btnbackView;

    private View btnnextView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and method, so the failure message says which
      // binding lacked its view when the layout has no such id.
      view = finder.findRequiredView(source, R.id.btnback, "field 'btnback' and method 'back'");
      target.btnback = finder.castView(view, R.id.btnback, "field 'btnback'");
      // The view is kept here, apart from the target's field, so unbind can still reach it to
      // remove the listener.
      btnbackView = view;
      // A debouncing listener drops rapid repeated taps, so one quick double tap does not call
      // back() twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
      view = finder.findRequiredView(source, R.id.btnnext, "field 'btnnext' and method 'next'");
      target.btnnext = finder.castView(view, R.id.btnnext, "field 'btnnext'");
      btnnextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.next();
        }
      });
      target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressBar'", ProgressBar.class);
      target.recycleFolder = finder.findRequiredViewAsType(source, R.id.recyclefolder, "field 'recycleFolder'", RecyclerView.class);
      target.recycleImage = finder.findRequiredViewAsType(source, R.id.recycleImage, "field 'recycleImage'", RecyclerView.class);
      target.recycleSelected = finder.findRequiredViewAsType(source, R.id.recycleselected, "field 'recycleSelected'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // This guard is what makes a second unbind fail instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btnback = null;
      target.btnnext = null;
      target.progressBar = null;
      target.recycleFolder = null;
      target.recycleImage = null;
      target.recycleSelected = null;

      btnbackView.setOnClickListener(null);
      btnbackView = null;
      btnnextView.setOnClickListener(null);
      btnnextView = null;

      // Clearing the target last releases the activity and arms the guard above.
      this.target = null;
    }
  }
}
