/*
 * Supplies a fixed grid of three tiles. Each tile gets a title string and a large icon chosen by
 * its position: packages, settings, then location.
 */
package cc.inet.vpn.presentation.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.app.Application;

public class MainGridAdapter extends BaseAdapter {

    private Activity context;

    public MainGridAdapter(Activity context) {
        this.context = context;

    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so click handlers can branch on the same 0 to 2 numbers used
        // in getView.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Inflates main_row only when no recycled view is passed in.
        if(view == null) {
            view = context.getLayoutInflater().inflate(R.layout.main_row, parent, false);
        }

        // The blank defaults cover any position outside 0 to 2, which a count of 3 does not
        // produce.
        int titleId = R.string.blank;
        int iconId = R.drawable.blank;

        // Maps position to tile: 0 is packages, 1 is settings and 2 is location.
        switch (position) {
            case 0:
                titleId = R.string.packages;
                iconId = R.drawable.icon_package_large;
                break;

            case 1:
                titleId = R.string.settings;
                iconId = R.drawable.icon_settings_large;
                break;

            case 2:
                titleId = R.string.location;
                iconId = R.drawable.icon_location_large;
                break;

            default:
                break;
        }

        TextView titleText = view.findViewById(R.id.titleText);
        ImageView iconImage = view.findViewById(R.id.iconImage);

        titleText.setText(titleId);
        titleText.setTypeface(Application.appFont);
        iconImage.setImageResource(iconId);

        return view;
    }
}
