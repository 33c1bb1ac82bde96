/*
 * Draws a seek bar with a row of degree labels from -45 to 45 and turns the thumb position into
 * rotation changes for a listener. The constructor sets the range to the span of the scale, 90,
 * and puts the thumb at the middle, which is 0 degrees. Touch moves and releases call
 * notifyRotation. It converts progress to a whole angle and passes only the change since the
 * previous angle to the listener.
 */
package com.ralvalix.multicam.gfx.editor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.ralvalix.multicam.R;

public class ImageRotationBar extends AppCompatSeekBar {
    public static final int[] scaleAngles = new int[]{-45, -36, -27, -18, -9, 0, 9, 18, 27, 36, 45};
    public static final int lastScaleIndex = scaleAngles.length - 1;
    public Drawable errorIcon;
    public Paint paint;
    public int buttonSize;
    public int textSize;
    public int edgeOffset;
    /**
     * Last whole angle reported. It starts at 0 to match the centred thumb, so the first report is
     * the full offset from centre.
     */
    public int lastRotation;
    public RotationListener listener;

    public ImageRotationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = context.getResources();

        buttonSize = (int) resources.getDimension(R.dimen.default_button_size);
        textSize = (int) resources.getDimension(R.dimen.font_8);
        edgeOffset = (int) resources.getDimension(R.dimen.default_offset);

        errorIcon = resources.getDrawable(R.drawable.card_icon_signal_error);
        errorIcon.setBounds(0, 0, buttonSize, buttonSize);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(resources.getColor(R.color.rgb_d8));
        paint.setStyle(Paint.Style.FILL);

        lastRotation = 0;
        int diff360 = getScaleDistance();
        setMax(diff360);
        // Progress 45 of 90 maps back to 0 degrees in notifyRotation.
        setProgress(diff360 / 2);
    }

    private int getScaleDistance() {
        return scaleAngles[lastScaleIndex] - getScaleStart();
    }

    private int getScaleStart() {
        return scaleAngles[0];
    }

    public final void notifyRotation() {
        float start = getScaleStart();
        // Example: progress 60 with max 90 gives 60/90*90 - 45 = 15, so from lastRotation 0 the
        // listener receives 15. A later progress of 51 gives 6, which is reported as -9.
        int angle = Math.round((float) getProgress() / getMax() * getScaleDistance() + start);
        if (lastRotation != angle) {
            int diff = angle - lastRotation;
            lastRotation = angle;
            if (listener != null) {
                listener.onRotationChanged(diff);
            }
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int restoreCount = canvas.save();
        int start = getScaleStart();
        int finish = getScaleDistance();
        int y = getHeight() - textSize;
        int indent = edgeOffset;
        int diffWidth = (getWidth() - (indent * 2));

        int i;
        String val;
        int textWidth;
        for (int angle : scaleAngles) {
            val = String.valueOf(angle);
            // Width is measured without the degree sign added at drawing, so the centering uses
            // the number alone.
            textWidth = Math.round(paint.measureText(val));
            // center each label within a button-sized slot
            if (textWidth != buttonSize) {
                indent = Math.round(buttonSize / 2f) - Math.round(textWidth / 2f);
            } else {
                indent = 0;
            }
            indent += edgeOffset;
            // Labels spread over the width minus both edge offsets and one button. With width 600,
            // offset 20 and button 48 that leaves 512, so 0 degrees lands 256 in, plus its
            // centering indent.
            i = Math.round((float) ((diffWidth - buttonSize) * (angle - start)) / finish) + indent;
            canvas.drawText(val + "\u00B0", i, y, paint);
        }

        canvas.restoreToCount(restoreCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        // Rotation is reported only when the SeekBar handled the event, and notifyRotation sends
        // nothing if the whole angle is unchanged.
        if (result) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    notifyRotation();
                    break;
                case MotionEvent.ACTION_UP:
                    notifyRotation();
                    break;
            }
        }
        return result;
    }

    public void setListener(RotationListener listener) {
        this.listener = listener;
    }

    public interface RotationListener {
        void onRotationChanged(int angle);
    }
}
