/*
 * Custom view that splits its height into 26 equal bands, one for each letter. onTouchEvent maps
 * the finger's y to a band and stores it in choose, calling the listener only when the band
 * changes. onDraw reads choose to color and bold the marked letter. Lifting or cancelling the
 * touch resets choose, so no letter stays marked.
 */
package com.draritro.splitapps.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.draritro.splitapps.R;

/**
 * The letters A to Z one under another down the view's height. A finger on a letter marks it and
 * tells the listener, once for each new letter.
 */
public class WaveSideBarView extends View {

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }

    public static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public OnTouchLetterChangeListener listener;
    /**
     * The touched letter's index, or -1 while nothing is touched.
     */
    public int choose = -1;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * This is the constructor used by layout inflation. The text size is 12 scaled pixels,
     * converted through scaledDensity so it follows the user's font scale.
     */
    public WaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal band: a 520 px tall view gives 20 px per letter.
        float itemHeight = getHeight() / (float) LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            paint.setColor(i == choose ? getContext().getColor(R.color.colorAccent) : Color.GRAY);
            paint.setFakeBoldText(i == choose);
            // Each baseline sits a quarter band above its band's bottom. With 20 px bands, A (i =
            // 0) is drawn at y = 15 and B at y = 35. The CENTER alignment puts each letter at the
            // view's horizontal middle.
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
        } else {
            // Scales y to a band index: on a 520 px view, y = 130 gives 130 / 520 * 26 = 6.5,
            // truncated to 6, which is G.
            int index = (int) (event.getY() / getHeight() * LETTERS.length());
            // A drag can go above or below the view, giving a negative y or one past the height.
            // The clamp maps those to A or Z.
            index = Math.max(0, Math.min(LETTERS.length() - 1, index));
            // The listener fires only when the band changes, so a finger that rests or slides
            // within one letter reports it once.
            if (index != choose) {
                choose = index;
                if (listener != null) {
                    listener.onLetterChange(LETTERS.substring(index, index + 1));
                }
            }
        }
        // Redraws after every event, including up and cancel, so the highlight also clears.
        invalidate();
        // Returning true claims the gesture, so later moves and the final up keep arriving here.
        return true;
    }
}
