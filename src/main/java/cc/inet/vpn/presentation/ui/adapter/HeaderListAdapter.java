/*
 * Holds the headers of a sectioned list, one SectionItem per header in the order added, and builds
 * each header row. A header shows the item's title and icon. When the item's own adapter has no
 * rows, the header uses the plain arrow and shows a spacer; when it has rows, the header uses the
 * downward arrow and hides the spacer.
 */
package cc.inet.vpn.presentation.ui.adapter;

import android.app.Activity;
import android.support.v4.widget.Space;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.app.Application;
import cc.inet.vpn.presentation.ui.entities.SectionItem;

import java.util.ArrayList;
import java.util.List;

public class HeaderListAdapter extends BaseAdapter {

    private List<SectionItem> items;

    private Activity mActivity;

    /**
     * Package-private constructor; the activity supplies the layout inflater for header rows.
     */
    HeaderListAdapter(Activity activity) {
        mActivity = activity;
        items = new ArrayList<>();
    }

    /**
     * Appends to the end and calls notifyDataSetChanged, so any list bound to this adapter
     * redraws.
     */
    public void add(SectionItem object) {
        items.add(object);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reuses a recycled view when one is passed in and inflates section_header only when none
        // exists.
        if (view == null) {
            view = mActivity.getLayoutInflater().inflate(R.layout.section_header, parent, false);
        }

        SectionItem item = (SectionItem) getItem(position);
        if (item != null) {

            Space spaceLayout = view.findViewById(R.id.spaceLayout);
            TextView titleText = view.findViewById(R.id.titleText);
            ImageView iconImage = view.findViewById(R.id.iconImage);
            ImageView arrowImage = view.findViewById(R.id.arrowImage);

            titleText.setText(item.title);
            titleText.setTypeface(Application.appFont);
            iconImage.setImageResource(item.icon);
            // Both lines depend on the nested adapter's count. A count of 0 gives bar_arrow with
            // the spacer visible, and a count of 3 gives bar_arrow_down with the spacer gone.
            arrowImage.setImageResource(item.adapter.getCount() == 0 ? R.drawable.bar_arrow : R.drawable.bar_arrow_down);
            spaceLayout.setVisibility(item.adapter.getCount() != 0 ? View.GONE : View.VISIBLE);
        }

        return view;
    }
}
