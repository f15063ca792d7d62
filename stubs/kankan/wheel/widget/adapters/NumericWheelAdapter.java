// Small replacement for the wheel widget library's numeric adapter, written from its callers here.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NumericWheelAdapter {
	private final Context context;
	private final int minValue, maxValue;
	private int itemResource, itemTextResource;

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this.context = context;
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public void setItemResource(int itemResource) {
		this.itemResource = itemResource;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	public CharSequence getItemText(int index) {
		return Integer.toString(minValue + index);
	}

	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	/** The item's view, blank for an index outside the list. */
	public View getItem(int index, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(itemResource, parent, false);
		((TextView) view.findViewById(itemTextResource)).setText(index >= 0 && index < getItemsCount() ? getItemText(index) : "");
		return view;
	}
}
