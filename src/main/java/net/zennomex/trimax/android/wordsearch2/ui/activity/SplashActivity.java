/*
 * Shows a splash screen whose background and status bar colour come from the bundled JSON asset,
 * then flips each title letter view into place one after another. The end of the last view's
 * animation schedules a delayed start of OptionActivity and finishes this activity. getBgSplash
 * must run before loadBgSplash, since it sets bgPath.
 */
package net.zennomex.trimax.android.wordsearch2.ui.activity;

import android.content.Intent;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import java.util.List;

import net.zennomex.trimax.android.wordsearch2.R;
import net.zennomex.trimax.android.wordsearch2.base.BaseActivity;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
	LinearLayout root;

	/**
	 * Pause in milliseconds between the last title animation ending and the switch to
	 * OptionActivity.
	 */
	private long finishDelay = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getBgSplash();
		setContentView(R.layout.activity_splash);
		root = (LinearLayout) findViewById(R.id.root);
		loadBgSplash(bgPath, root);
		animateTitle();
	}

	String bgPath = "";

	void getBgSplash(){
		String jsonString = loadJSONFromAsset();

		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			// If parsing fails, bgPath keeps its initial value and the status bar colour is left
			// unset.
			bgPath = jsonObject.getString("backgroundSplash");
			setStatusbarColor(jsonObject.getJSONObject("themeColors").getString("colorPrimaryDark"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void animateTitle() {
		LinearLayout title = (LinearLayout) findViewById(R.id.title_container);
		List<View> views = constructTitle(title);

		// Start offsets grow by 100 ms per view and every animation lasts 700 ms, so the last view
		// ends last; with 5 views it ends at 1100 ms and OptionActivity opens about 2100 ms after
		// start. If constructTitle returns no views, no listener is attached and nothing opens the
		// option screen.
		for (int i = 0; i < views.size(); i++) {
			Animation animation = applyRotation(views.get(i));
			if (i == views.size() - 1) {
				finishActivity(animation);
			}
		}
	}

	/**
	 * Finishes the splash screen and invokes the option activity.
	 */
	private void finishActivity(Animation anim) {
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(SplashActivity.this,
								OptionActivity.class);
						startActivity(intent);
						// finish removes the splash from the back stack, so Back cannot return to
						// it.
						finish();
					}
				}, finishDelay);
			}
		});
	}


	private final int delay = 100;
	/**
	 * Shared by all animations of this instance and never reset, so each applyPropertiesInRotation
	 * call starts 100 ms after the previous one.
	 */
	private int delayMillis = 0;

	private Animation applyRotation(View v) {
		final Flip3dAnimation rotation = new Flip3dAnimation(v);

		rotation.applyPropertiesInRotation();

		v.startAnimation(rotation);

		return rotation;
	}

	class Flip3dAnimation extends Animation {
		private final float mFromDegrees;
		private final float mToDegrees;
		private float mCenterX;
		private float mCenterY;
		private Camera mCamera;

		public Flip3dAnimation(View v) {
			super();
			// Starts at 90 degrees, edge-on to the viewer so the view is not visible, and ends
			// flat at 0.
			mFromDegrees = 90;
			mToDegrees = 0;
		}

		@Override
		public void initialize(int width, int height, int parentWidth,
							   int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			// The rotation centre is the view's own middle, which is known only once the view size
			// is passed in.
			mCenterX = width / 2.0f;
			mCenterY = height / 2.0f;
			mCamera = new Camera();
		}

		public void applyPropertiesInRotation() {
			setDuration(700);
			setFillAfter(true);
			setInterpolator(new AccelerateDecelerateInterpolator());
			setStartOffset(delayMillis);
			delayMillis += delay;
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
										   Transformation t) {
			// Linear in interpolated time: halfway through the animation the angle is 45 degrees.
			float degrees = mFromDegrees
					+ ((mToDegrees - mFromDegrees) * interpolatedTime);

			final Matrix matrix = t.getMatrix();

			// Saving and restoring the camera keeps each frame's rotation from adding onto the
			// next.
			mCamera.save();

			// Rotate according to interpolated time
			mCamera.rotateY(degrees);

			mCamera.getMatrix(matrix);
			mCamera.restore();

			// Shifting to the origin before the rotation and back after it makes the Y rotation
			// turn around the view's centre rather than its left edge.
			matrix.preTranslate(-mCenterX, -mCenterY);
			matrix.postTranslate(mCenterX, mCenterY);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
