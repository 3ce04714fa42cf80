// Small working replacement for com.dinuscxj:circleprogressbar (not available in this build):
// a ring progress view with only the members this app calls.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a ring centred in the padded area: a full background circle with a stroke 8% of the
 * smaller side, then, when progress exceeds zero, a start-to-end gradient arc from the top
 * spanning progress × 3.6 degrees, with progress clamped to 0–100.
 */
public class CircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Matrix matrix = new Matrix();
    private int progress;
    private int startColor = Color.parseColor("#FF4CAF50");
    private int endColor = Color.parseColor("#FF2196F3");
    private int backgroundColor = Color.parseColor("#33000000");

    public CircleProgressBar(Context context) { this(context, null); }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() { return progress; }

    public void setProgressStartColor(int color) { startColor = color; invalidate(); }

    public void setProgressEndColor(int color) { endColor = color; invalidate(); }

    public void setProgressBackgroundColor(int color) { backgroundColor = color; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        if (size <= 0) return;
        float stroke = size * 0.08f;
        float cx = getPaddingLeft() + w / 2f, cy = getPaddingTop() + h / 2f;
        float r = (size - stroke) / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStrokeWidth(stroke);

        paint.setShader(null);
        paint.setColor(backgroundColor);
        canvas.drawArc(oval, 0, 360, false, paint);

        if (progress <= 0) return;
        // Gradient starts at 0 degrees (3 o'clock); rotate it so it starts at the top.
        SweepGradient gradient = new SweepGradient(cx, cy, startColor, endColor);
        matrix.setRotate(-90, cx, cy);
        gradient.setLocalMatrix(matrix);
        paint.setShader(gradient);
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
    }
}
