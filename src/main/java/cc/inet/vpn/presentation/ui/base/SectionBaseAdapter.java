/*
 * A list adapter that shows either no rows or all of its rows: getCount reports count, and toggle
 * switches count between zero and total.
 */
package cc.inet.vpn.presentation.ui.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class SectionBaseAdapter extends BaseAdapter {
	private int total;
	private int count = 0;
	protected SectionBaseAdapter(int total){
		super();
		this.total = total;
	}

	protected void setTotal(int total){
		this.total = total;
		this.notifyDataSetChanged();
	}

	private void collapse(){
		this.count = 0;
		notifyDataSetChanged();
	}

	private void expand(){
		this.count = this.total;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return count;
	}
	/**
	 * With total 5, successive toggles move the count 0→5→0. With total 0 the count stays at 0.
	 * setTotal does not change count, so an expanded list keeps its old count until it is toggled.
	 */
	public void toggle(){
		if (this.count == 0){
			expand();
		} else {
			collapse();
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

}
