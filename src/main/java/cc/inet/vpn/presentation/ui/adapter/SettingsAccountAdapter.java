/*
 * Shows one account row built from stored preferences: user name, password, expiry, and upload,
 * download and total traffic. The traffic figures are scaled to bytes before Utils.getByteFormat
 * turns them into text. The single item is the account_info string, so the row itself holds no
 * data.
 */
package cc.inet.vpn.presentation.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.inet.vpn.domain.utils.preference.IPreferenceManager;
import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.app.Application;
import cc.inet.vpn.presentation.ui.base.SectionBaseAdapter;
import cc.inet.vpn.presentation.utils.Utils;

public class SettingsAccountAdapter extends SectionBaseAdapter {
    private final IPreferenceManager preference;
    private final Activity mContext;

    public SettingsAccountAdapter(Activity context, IPreferenceManager preference) {
        super(1);
        mContext = context;
        this.preference = preference;
    }

    @Override
    public Object getItem(int position) {
        // Casts the id from getItemId back to a string resource id and returns that string's text.
        return mContext.getResources().getString((int) getItemId(position));
    }

    @Override
    public long getItemId(int position) {
        // String resource id of the single account row
        return R.string.account_info;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = mContext.getLayoutInflater().inflate(R.layout.section_account, parent, false);
        }

        // Applies the app font to the row on every bind, whether the view is new or recycled.
        Utils.overrideFonts(mContext, view, Application.appFont);

        String item = (String) getItem(position);
        if (item != null) {

            TextView userText = view.findViewById(R.id.userText);
            TextView passText = view.findViewById(R.id.passText);
            TextView expiryText = view.findViewById(R.id.expiryText);

            TextView uploadText = view.findViewById(R.id.uploadText);
            TextView downloadText = view.findViewById(R.id.downloadText);
            TextView totalText = view.findViewById(R.id.totalText);

            // Preferences are read on every bind, so a redraw picks up the latest stored values.
            userText.setText(preference.getUsername());
            passText.setText(preference.getPassword());
            expiryText.setText(preference.getExpiry());

            // Stored values are in megabytes
            uploadText.setText(Utils.getByteFormat(preference.getUpload() * 1.048576E06F));
            // 1.048576E06 is 1024 × 1024, so 2 stored megabytes become 2097152 bytes before
            // formatting.
            downloadText.setText(Utils.getByteFormat(preference.getDownload() * 1.048576E06F));
            // Upload and download are added before scaling, so the total is one conversion of
            // their sum: 3 and 5 megabytes give 8 × 1048576 = 8388608 bytes.
            totalText.setText(Utils.getByteFormat((preference.getUpload() + preference.getDownload()) * 1.048576E06F));
        }

        return view;
    }
}
