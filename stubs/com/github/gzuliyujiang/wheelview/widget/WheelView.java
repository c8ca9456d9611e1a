// Stand-in for the wheel picker view: a finger drag turns it one item per item height.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private List<?> data = new ArrayList<>();
    private int currentPosition;
    private OnWheelChangedListener listener;
    private float downY;
    private int downPosition;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Item height is fixed at 40 dp and the visible count at five, and no styled attributes
        // are read; the library takes these from its XML attributes.
        itemHeight = 40 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<?> data, int defaultPosition) {
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        currentPosition = clamp(defaultPosition);
        invalidate();
    }

    /** Moves the selection and reports onWheelSelected when it changes. */
    public void setDefaultPosition(int position) {
        int p = clamp(position);
        if (p == currentPosition) return;
        currentPosition = p;
        invalidate();
        if (listener != null) listener.onWheelSelected(this, p);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
            int p = currentPosition + i;
            if (p < 0 || p >= data.size()) continue;
            int distance = Math.abs(i);
            paint.setTextSize(itemHeight * (distance == 0 ? 0.55f : 0.42f));
            paint.setColor(Color.argb(255 - 85 * distance, 0xE5, 0xC8, 0x99));
            float baseline = centerY + i * itemHeight - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(String.valueOf(data.get(p)), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = currentPosition;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int offset = (int) (downY - event.getY());
                int p = clamp(downPosition + Math.round(offset / itemHeight));
                if (p != currentPosition) {
                    currentPosition = p;
                    invalidate();
                }
                if (listener != null) listener.onWheelScrolled(this, offset);
                return true;
            // Lifting the finger leaves the wheel where the drag put it, with no fling or settle
            // animation as in the library, and this stub never calls onWheelScrollStateChanged,
            // which the library uses to report scroll states.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPosition != downPosition && listener != null) {
                    listener.onWheelSelected(this, currentPosition);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
