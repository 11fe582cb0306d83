// Stand-in for com.github.mmin18.widget.RealtimeBlurView (the RealtimeBlurView library, not
// served here): it draws its overlay colour over what lies behind it, without the blur.
// Only the XML attributes this project's layouts use.
package com.github.mmin18.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.belvofen.webtv.client.R;

public class RealtimeBlurView extends View {

    private int overlayColor;

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RealtimeBlurView);
        overlayColor = a.getColor(R.styleable.RealtimeBlurView_realtimeOverlayColor, 0xAA000000);
        a.recycle();
    }

    public void setOverlayColor(int color) {
        overlayColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(overlayColor);
    }
}
