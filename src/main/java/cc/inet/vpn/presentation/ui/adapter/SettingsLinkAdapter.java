/*
 * Supplies the rows of a section-oriented settings list whose content is chosen by the string
 * resource id passed as the type: two help links, one recommend link, two connection profiles or
 * two languages. The constructor turns that type into the row count held by the superclass.
 * getView asks getItemModel for a fresh item per row and fills a reused or newly inflated
 * section_line layout. For profiles and languages it highlights the row matching the saved server
 * or the current language, and it shows a trailing spacer only under the last row.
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
import cc.inet.vpn.domain.utils.locales.ILocaleManager;
import cc.inet.vpn.domain.utils.preference.IPreferenceManager;
import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.app.Application;
import cc.inet.vpn.presentation.ui.base.SectionBaseAdapter;
import cc.inet.vpn.presentation.ui.entities.SettingsLinkItem;
import cc.inet.vpn.presentation.utils.Utils;

import java.util.Arrays;
import java.util.List;

/**
 * TextView adapter (for section-oriented ListView)
 */
public class SettingsLinkAdapter extends SectionBaseAdapter {

    private Activity mContext;
    private int mType;
    private final IPreferenceManager preference;
    private final ILocaleManager locale;


    public SettingsLinkAdapter(Activity context, int type, IPreferenceManager pref, ILocaleManager localeManager) {
        // Row count by type: recommend_us gives 1; help, profiles and languages give 2; any other
        // type gives 0. For example, R.string.languages gives two rows.
        super(type == R.string.recommend_us ? 1 : (type == R.string.help || type == R.string.profiles || type == R.string.languages) ? 2 : 0);
        this.mContext = context;
        this.mType = type;
        this.preference = pref;
        this.locale = localeManager;
    }

    @Override
    public Object getItem(int section) {
        return getItemModel(section);
    }

    /**
     * Builds a new item on every call with nothing cached; recommend_us returns the same link for
     * any section, while the two-row types return null for sections other than 0 and 1, as does an
     * unknown type.
     */
    private SettingsLinkItem getItemModel(int section) {
        if (mType == R.string.help) {
            if (section == 0) return new SettingsLinkItem(SettingsLinkItem.Item.faqs, mContext.getString(R.string.faqs));
            if (section == 1) return new SettingsLinkItem(SettingsLinkItem.Item.send_us, mContext.getString(R.string.send_us));
        }
        if (mType == R.string.recommend_us) {
            return new SettingsLinkItem(SettingsLinkItem.Item.recommend_to, mContext.getString(R.string.recommend_to));
        }
        if (mType == R.string.profiles) {
            if (section == 0) return new SettingsLinkItem(SettingsLinkItem.Item.profile_us_tcp, mContext.getString(R.string.profile_us_tcp));
            if (section == 1) return new SettingsLinkItem(SettingsLinkItem.Item.profile_us_udp, mContext.getString(R.string.profile_us_udp));
        }
        if (mType == R.string.languages) {
            // The array is read again on each call and must hold at least two entries, since
            // indexes 0 and 1 are read directly.
            List<String> languages = Arrays.asList(mContext.getResources().getStringArray(R.array.languages_array));
            if (section == 0) return new SettingsLinkItem(SettingsLinkItem.Item.languages_en, languages.get(0));
            if (section == 1) return new SettingsLinkItem(SettingsLinkItem.Item.languages_ar, languages.get(1));
        }
        return null;
    }

    @Override
    public View getView(int section, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list offers one, so the inflation happens only for new
        // rows.
        if (convertView == null)
            convertView = mContext.getLayoutInflater().inflate(R.layout.section_line, parent, false);

        Utils.overrideFonts(mContext, convertView, Application.appFont);
        // Relies on the section being below getCount, so that the model is non-null before its
        // text is read.
        SettingsLinkItem model = getItemModel(section);

        String title = model.text;
        if (title != null) {
            Space spaceLayout = convertView.findViewById(R.id.spaceLayout);

            TextView titleView = convertView.findViewById(R.id.titleText);
            LinearLayout item = convertView.findViewById(R.id.item);
            // The profile row is matched by position against the saved server's id_internal, so
            // section 0 (TCP) and 1 (UDP) must line up with those ids; e.g. a saved server with
            // id_internal 1 makes the UDP row bold with the accent border.
            if (mType == R.string.profiles) {

                Server current = preference.getServer();

                if (current != null && section == current.id_internal) {
                    setBackground(item, R.drawable.border_accent);
                    titleView.setTypeface(Application.appFont, Typeface.BOLD);
                } else {
                    setBackground(item, R.drawable.listview_item);
                    titleView.setTypeface(Application.appFont, Typeface.NORMAL);
                }
            } else if(mType == R.string.languages) {
                // Language rows are matched by position against the locale manager's language id:
                // 0 is the English row and 1 the Arabic row, following the order in getItemModel.
                if (section == locale.getLanguageId()) {
                    setBackground(item, R.drawable.border_accent);
                    titleView.setTypeface(Application.appFont, Typeface.BOLD);
                } else {
                    setBackground(item, R.drawable.listview_item);
                    titleView.setTypeface(Application.appFont, Typeface.NORMAL);
                }
            }
            titleView.setText(title);
            // The spacer appears only on the last row: with a count of 2, section 1 gives 1+1 ==
            // 2, so VISIBLE, and section 0 gives GONE.
            spaceLayout.setVisibility(section+1 == getCount() ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }

    /**
     * Below API 16 the view has no setBackground, so the older setBackgroundDrawable call is used
     * there.
     */
    private void setBackground(LinearLayout linearLayout, int background) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            linearLayout.setBackgroundDrawable(ContextCompat.getDrawable(mContext, background));
        } else {
            linearLayout.setBackground(ContextCompat.getDrawable(mContext, background));
        }
    }
}
