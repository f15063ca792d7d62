// Small replacement for the wheel widget library's WheelView, written from its callers here: it shows
// the items around the current one, which stands in the middle, and a vertical drag moves it.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * In this stub the wheel is a LinearLayout of three inflated rows with the current item in the
 * middle, which lets tests read getChildAt(1); the library's WheelView is a View that draws its
 * items itself.
 */
public class WheelView extends LinearLayout {
	private NumericWheelAdapter adapter;
	private Interpolator interpolator;
	private int currentItem;
	private float lastY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	public void setViewAdapter(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		setCurrentItem(0);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (index < 0 || index >= adapter.getItemsCount())
			return;
		int step = index - currentItem;
		currentItem = index;
		removeAllViews();
		for (int i = index - 1; i <= index + 1; i++) {
			View item = adapter.getItem(i, this);
			item.setAlpha(i == index ? 1 : .4f);
			addView(item);
		}
		if (step != 0) {
			Animation scroll = new TranslateAnimation(0, 0, Math.signum(step) * getHeight() / 3, 0);
			scroll.setDuration(200);
			scroll.setInterpolator(interpolator);
			startAnimation(scroll);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled())
			return false;
		int itemHeight = getHeight() / 3;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && itemHeight > 0) {
			int steps = (int) ((lastY - event.getY()) / itemHeight);
			if (steps != 0) {
				lastY -= steps * itemHeight;
				setCurrentItem(currentItem + steps);
			}
		}
		return true;
	}
}

