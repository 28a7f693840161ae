package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the gauge library, which no registry here serves. It keeps a speed between 0 and
 * its maximum and draws it as an arc and a needle over a 270 degree dial, with the number.
 */
public class AwesomeSpeedometer extends View {

    private static final float START_ANGLE = 135f, SWEEP = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF dial = new RectF();
    private float maxSpeed = 100f, speed = 0f, unitTextSize = 1f;

    public AwesomeSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Scale of the number's text, relative to the gauge's size. */
    public void setUnitTextSize(float unitTextSize) {
        this.unitTextSize = unitTextSize;
        invalidate();
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
        speedTo(speed);
    }

    /** Moves the needle to the speed, held within 0 and the maximum. */
    public void speedTo(float speed) {
        this.speed = Math.max(0f, Math.min(maxSpeed, speed));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        dial.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.DKGRAY);
        canvas.drawArc(dial, START_ANGLE, SWEEP, false, paint);
        float angle = SWEEP * speed / maxSpeed;
        paint.setColor(Color.rgb(0, 200, 255));
        canvas.drawArc(dial, START_ANGLE, angle, false, paint);

        double needle = Math.toRadians(START_ANGLE + angle);
        float radius = dial.width() / 2f;
        paint.setColor(Color.RED);
        paint.setStrokeWidth(stroke / 3f);
        canvas.drawLine(dial.centerX(), dial.centerY(),
                dial.centerX() + (float) Math.cos(needle) * radius,
                dial.centerY() + (float) Math.sin(needle) * radius, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius / 2.5f * unitTextSize);
        canvas.drawText(String.valueOf((int) speed), dial.centerX(), dial.bottom, paint);
    }
}
