/*
 * Lists VPN servers as rows reading "country (city) - protocol" and marks the server stored in
 * preferences with an accent border and bold text. The row count lives in the superclass: the
 * constructor sets it from the first list, and setData replaces the list, updates the count and
 * asks the list to redraw. Items and ids come straight from the current list by position.
 */
package cc.inet.vpn.presentation.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.Space;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.inet.vpn.data.restAPI.entities.Server;
import cc.inet.vpn.domain.utils.preference.IPreferenceManager;
import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.app.Application;
import cc.inet.vpn.presentation.ui.base.SectionBaseAdapter;
import cc.inet.vpn.presentation.utils.Utils;

import java.util.List;
import java.util.Locale;

/**
 * Settings details adapter
 */
public class SettingsProfileAdapter extends SectionBaseAdapter {

    private final Activity activity;
    private List<Server> servers;
    private final IPreferenceManager preference;

    public SettingsProfileAdapter(Activity activity, List<Server> servers, IPreferenceManager preference) {
        // The list must be non-null here, because its size becomes the initial row count.
        super(servers.size());
        this.activity = activity;
        this.servers = servers;
        this.preference = preference;
    }

    public void setData(List<Server> servers) {
        this.servers = servers;
        // The count is updated before the change notice, so the list redraws with the new size.
        setTotal(servers.size());
        this.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int section) {
        return servers.get(section);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the server's id_internal rather than its position.
        return servers.get(i).id_internal;
    }

    @Override
    public View getView(int section, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = activity.getLayoutInflater().inflate(R.layout.section_line, parent, false);

        Utils.overrideFonts(activity, convertView, Application.appFont);
        Object model = getItem(section);

        // A null entry in the list fails this check, and the view is then returned without being
        // filled.
        if (model instanceof Server) {
            Server s = (Server) model;
            Space spaceLayout = convertView.findViewById(R.id.spaceLayout);

            TextView titleView = convertView.findViewById(R.id.titleText);
            LinearLayout item = convertView.findViewById(R.id.item);

            Server current = preference.getServer();
            // Selection is matched by id_internal rather than by object identity, so the saved
            // server counts as selected even when it is a separate object with the same id.
            if (current != null && s.id_internal == current.id_internal) {
                setBackground(item, R.drawable.border_accent);
                titleView.setTypeface(Application.appFont, Typeface.BOLD);
            } else {
                setBackground(item, R.drawable.listview_item);
                titleView.setTypeface(Application.appFont, Typeface.NORMAL);
            }

            // For example, country_name Germany, city_name Berlin and protocol udp give "Germany
            // (Berlin) - udp".
            titleView.setText(String.format(Locale.getDefault(), "%s (%s) - %s", s.country_name, s.city_name, s.protocol));
            // The spacer shows only under the last row, where section + 1 equals the row count.
            spaceLayout.setVisibility(section + 1 == getCount() ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }

    /**
     * setBackground exists only from API 16, so older devices use setBackgroundDrawable.
     */
    private void setBackground(LinearLayout linearLayout, int background) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            linearLayout.setBackgroundDrawable(ContextCompat.getDrawable(activity, background));
        } else {
            linearLayout.setBackground(ContextCompat.getDrawable(activity, background));
        }
    }

}
