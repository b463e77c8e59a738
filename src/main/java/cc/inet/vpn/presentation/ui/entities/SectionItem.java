package cc.inet.vpn.presentation.ui.entities;

import cc.inet.vpn.presentation.ui.base.SectionBaseAdapter;

/**
 * One section of a SeparatedListAdapter: its key, the header's title and icon, and the adapter of
 * its rows.
 */
public class SectionItem {
    public final String key;
    public final String title;
    public final int icon;
    public final SectionBaseAdapter adapter;

    public SectionItem(String key, String title, int icon, SectionBaseAdapter adapter) {
        this.key = key;
        this.title = title;
        this.icon = icon;
        this.adapter = adapter;
    }
}
