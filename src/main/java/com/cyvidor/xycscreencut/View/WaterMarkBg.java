/*
 * A drawable that draws watermark text in repeated rows, rotated about the centre of its bounds.
 * The text size is fixed in the constructor, and the color is set afterwards through setFontColor.
 */
package com.cyvidor.xycscreencut.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.util.List;

/**
 * Tiles the texts over the whole bounds, rotated by degree, one text a row.
 */
public class WaterMarkBg extends Drawable {
    private List<String> mTexts;
    private int mDegree;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaterMarkBg(Context context, List<String> texts, int degree, int fontSize) {
        mTexts = texts;
        mDegree = degree;
        // Converts sp to pixels with the display's scale; for example, 18 sp at a scale of 2 gives
        // 36 px.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize,
                context.getResources().getDisplayMetrics()));
    }

    public void setFontColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The rotated rows must cover the corners too, so they span the diagonal.
        float diagonal = (float) Math.hypot(bounds.width(), bounds.height());
        // Rows and words are spaced by twice the text size, using at least 1 px as the size; 36 px
        // text gives a gap of 72.
        float gap = Math.max(mPaint.getTextSize(), 1) * 2;
        canvas.save();
        canvas.rotate(mDegree, bounds.exactCenterX(), bounds.exactCenterY());
        int row = 0;
        // Walks a square with sides as long as the diagonal, centred on the bounds, in rotated
        // coordinates. For 300x400 bounds the diagonal is 500, so y runs from centre−250 to
        // centre+250, which is about 7 rows at a gap of 72.
        for (float y = bounds.exactCenterY() - diagonal / 2; y < bounds.exactCenterY() + diagonal / 2; y += gap, row++) {
            // Rows cycle through the texts, so the list must not be empty, or the modulo divides
            // by zero.
            String text = mTexts.get(row % mTexts.size());
            // Each row's horizontal step follows the width of that row's own text.
            float step = mPaint.measureText(text) + gap;
            for (float x = bounds.exactCenterX() - diagonal / 2; x < bounds.exactCenterX() + diagonal / 2; x += step) {
                canvas.drawText(text, x, y, mPaint);
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        // The alpha goes to the paint, so it applies to all text drawn from then on.
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
