/*
 * TextView that, from each of its three constructors, sets the Poppins-Regular_0.ttf asset font in
 * bold style, so layouts that use it need no font setting of their own.
 */
package com.torberex.storyvideosplitter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class COM_TORBEREX_FontTextView extends TextView {

    public COM_TORBEREX_FontTextView(Context context) {
        super(context);
        setStyle();
    }

    public COM_TORBEREX_FontTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setStyle();
    }

    public COM_TORBEREX_FontTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setStyle();
    }

    public void setStyle() {
        // The typeface is read from assets on every call, so each instance loads it again.
        final Typeface typeface = Typeface.createFromAsset(this.getContext().getAssets(), "Poppins-Regular_0.ttf");
        // Asking for bold on a regular face makes Android draw a synthetic bold.
        this.setTypeface(typeface, Typeface.BOLD);
    }
}
