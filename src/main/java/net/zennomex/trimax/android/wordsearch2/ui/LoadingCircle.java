/*
 * A spinner view: it draws a white, 8-pixel-wide, 270-degree arc, and startAnim turns the whole
 * view about its centre once every 800 ms, forever and at constant speed.
 */
package net.zennomex.trimax.android.wordsearch2.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class LoadingCircle extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LoadingCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(8);
		paint.setColor(Color.WHITE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The 4-pixel inset is half the stroke width, so the stroke stays inside the bounds: in a
		// 100-pixel view the arc runs along 4..96 and its stroke covers 0..100.
		canvas.drawArc(4, 4, getWidth() - 4, getHeight() - 4, 0, 270, false, paint);
	}

	public void startAnim() {
		Animation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
		spin.setDuration(800);
		spin.setRepeatCount(Animation.INFINITE);
		spin.setInterpolator(new LinearInterpolator());
		startAnimation(spin);
	}
}
