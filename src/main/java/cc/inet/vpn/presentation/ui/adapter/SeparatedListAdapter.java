package cc.inet.vpn.presentation.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import cc.inet.vpn.presentation.ui.entities.SectionItem;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Flattens sections into one list in which each section takes its row count plus one slot, header
 * first. With section A of 2 rows and B of 0, position 0 is header A, 1 and 2 are A's rows, 3 is
 * header B, and getCount is 4.
 */
public class SeparatedListAdapter extends BaseAdapter {
    /**
     * The list of sections, in insertion order
     */
    public final Map<String, Adapter> sections = new LinkedHashMap<>();

    /**
     * Headers for each of the sections
     */
    private final HeaderListAdapter headers;
    /**
     * View type of a section header
     */
    private static final int TYPE_SECTION_HEADER = 0;

    public SeparatedListAdapter(Activity context) {
        headers = new HeaderListAdapter(context);
    }

    /**
     * Add a section to the list of items to be displayed
     *
     * @param adapter the section
     */
    public void addSection(SectionItem adapter) {
        // Keys must be unique. A repeated key replaces the adapter in its old map slot but still
        // appends a header, so header indices stop matching sections.
        headers.add(adapter);
        sections.put(adapter.key, adapter.adapter);
        notifyDataSetChanged();
    }

    public boolean areAllItemsSelectable() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public Object getItem(int i) {
        for (String key : sections.keySet()) {
            Adapter adapter = sections.get(key);
            int size = adapter.getCount() + 1;

            // Check if position with current Adapter
            if (i == 0) {
                // This one
                return key;
            } else if (i < size) {
                // Inside this
                return adapter.getItem(i - 1);
            }

            // Inside the next
            i -= size;
        }
        // Positions past the last section give null. Header positions give the section key rather
        // than a row item.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every header gets id 0, the same value as TYPE_SECTION_HEADER.
        for (String key : sections.keySet()) {
            Adapter adapter = sections.get(key);
            int size = adapter.getCount() + 1;

            // Check if position with current Adapter
            if (i == 0) {
                // This one
                return TYPE_SECTION_HEADER;
            } else if (i < size) {
                // Inside this
                return adapter.getItemId(i - 1);
            }

            // Inside the next
            i -= size;
        }
        // Past the end, this returns the leftover offset beyond the last section.
        return i;
    }

    @Override
    public int getCount() {
        // total together all sections, plus one for each section header
        int total = 0;

        for (Adapter adapter : sections.values()) {
            total += adapter.getCount() + 1;
        }
        return total;
    }

    /**
     * ListView reads the type count when the adapter is set, so all sections should be added
     * before then.
     */
    @Override
    public int getViewTypeCount() {
        // assume that headers count as one, then total all sections
        int total = 1;

        for (Adapter adapter : sections.values()) {
            total += adapter.getViewTypeCount();
        }
        return total;
    }

    /**
     * Each section's types are shifted by 1 plus the type counts of the sections before it, so no
     * two sections share a type. With A using 2 types and B using 1, the header is 0, A uses 1 and
     * 2, B uses 3, and the total is 4.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 1;
        for (String key : sections.keySet()) {
            Adapter adapter = sections.get(key);
            int size = adapter.getCount() + 1;

            // Check if position with current Adapter
            if (position == 0) {
                // This one
                return TYPE_SECTION_HEADER;
            } else if (position < size) {
                // Inside this
                return type + adapter.getItemViewType(position - 1);
            }

            // Inside the next
            position -= size;
            type += adapter.getViewTypeCount();
        }
        // -1 for positions past the last section.
        return -1;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // Counts the sections passed so far, which is also that header's index in headers.
        int sectionCount = 0;

        for (String key : sections.keySet()) {
            Adapter adapter = sections.get(key);
            int size = adapter.getCount() + 1;

            /* Check if the position is with the current Adapter */
            if (i == 0) {
                /* This one*/
                return headers.getView(sectionCount, view, parent);
            } else if (i < size) {
                /* Inside this */
                return adapter.getView(i - 1, view, parent);
            }

            // Inside the next
            sectionCount++;
            i -= size;
        }

        return null;
    }

}
