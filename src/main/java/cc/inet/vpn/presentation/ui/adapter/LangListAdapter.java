/*
 * Lists exactly two language rows, titled from the first two entries of the languages_array
 * resource. The row whose position equals the selected index gets a white dot, and the other row
 * gets a black dot.
 */
package cc.inet.vpn.presentation.ui.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.app.Application;

import java.util.Arrays;

public class LangListAdapter extends BaseAdapter {

    private Activity mActivity;
    /**
     * Selected row index; -1 matches no position, so no row is marked until setLang is called.
     */
    private int lang = -1;

    public LangListAdapter(Activity activity){
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object getItem(int i) {
        // Rows carry no data object; only their positions are used.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Does not call notifyDataSetChanged, so rows already drawn keep their old dot until the list
     * redraws.
     */
    public void setLang(int lang) {
        this.lang = lang;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = mActivity.getLayoutInflater().inflate(R.layout.language_row, parent, false);
        }

        TextView titleText = view.findViewById(R.id.titleText);
        ImageView dotImage = view.findViewById(R.id.dotImage);

        // The expression position == 0 ? 0 : 1 maps position 0 to entry 0 and every other position
        // to entry 1.
        titleText.setText(Arrays.asList(mActivity.getResources().getStringArray(R.array.languages_array)).get(position == 0 ? 0 : 1));
        titleText.setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
        titleText.setTypeface(Application.appFont);
        dotImage.setImageResource(position == lang ? R.drawable.dot_white : R.drawable.dot_black);

        return view;
    }
}
