/*
 * Shows one package as a single section row with price, bandwidth and validity text and a buy
 * button. Bandwidth and validity come from the Arabic fields when the language is LANGUAGE_ARRABIC
 * and from the default fields otherwise. The buy button is tagged with the package id and uses the
 * listener passed in, so that listener can read the tag to tell which package was chosen.
 */
package cc.inet.vpn.presentation.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cc.inet.vpn.data.restAPI.entities.Package;
import cc.inet.vpn.domain.utils.locales.ILocaleManager;
import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.app.Application;
import cc.inet.vpn.presentation.ui.base.SectionBaseAdapter;
import cc.inet.vpn.presentation.utils.Utils;

import java.text.DecimalFormat;
import java.util.Locale;

public class PackagesPlanAdapter extends SectionBaseAdapter {
    private final View.OnClickListener onClickListener;

    private final Package item;

    private Activity mContext;

    private final ILocaleManager.Language language;

    public PackagesPlanAdapter(Activity context, Package item, ILocaleManager.Language language, View.OnClickListener onClickListener) {
        super(1);
        mContext = context;
        this.item = item;
        this.language = language;
        this.onClickListener = onClickListener;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the package's id, because this section holds just one package.
        return item.id;
    }

    @Override
    public Object getItem(int position) {
        return item;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            view = mContext.getLayoutInflater().inflate(R.layout.section_package, parent, false);
        }

        // Applies the app font to the row's views on every bind, whether the view is new or
        // recycled.
        Utils.overrideFonts(mContext, view, Application.appFont);

        TextView priceText = view.findViewById(R.id.priceText);
        TextView bandwidthText = view.findViewById(R.id.bandwidthText);
        TextView validityText = view.findViewById(R.id.validityText);
        Button buyButton = view.findViewById(R.id.buyButton);

        // The pattern #.## keeps up to two decimals and drops trailing zeros, so a price of 9.5
        // shows as $9.5 and 10.0 shows as $10.
        DecimalFormat df = new DecimalFormat("#.##");

        priceText.setText(String.format(Locale.getDefault(),"$%s", df.format(item.price)));
        // Any language other than LANGUAGE_ARRABIC, including an unset one, falls back to the
        // default fields.
        bandwidthText.setText(language == ILocaleManager.Language.LANGUAGE_ARRABIC ? item.bandwidth_ar : item.bandwidth);
        validityText.setText(language == ILocaleManager.Language.LANGUAGE_ARRABIC ? item.validity_ar : item.validity);

        // The tag is set again on every bind, so a recycled row never keeps an older package id.
        buyButton.setTag(item.id);
        buyButton.setOnClickListener(onClickListener);

        return view;
    }
}
