/*
 * Lets the user pick a language from a list before moving on to authentication. Tapping a row
 * records its position and has the adapter redraw the selection. The confirm button then applies
 * the chosen language through the locale manager and opens the authentication screen.
 */
package cc.inet.vpn.presentation.ui.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import cc.inet.vpn.domain.utils.locales.ILocaleManager;
import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.ui.adapter.LangListAdapter;
import cc.inet.vpn.presentation.ui.base.BaseActivity;
import cc.inet.vpn.presentation.ui.base.ViewsComponent;

import javax.inject.Inject;

@SuppressLint("Registered")
public class LanguageActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener
{
    // Data
    private LangListAdapter langAdapter;
    /**
     * Position of the tapped row, or -1 while nothing has been chosen; proceed will not continue
     * at -1.
     */
    private int lang = -1;
    // Controls
    @Inject ILocaleManager locale;
    private ImageButton langButton;

    public void onCreate(Bundle savedInstanceState) {
        // Inject dependencies
        ViewsComponent.create(this).inject(this);
        setLocale(locale);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.language_activity);
        // Set controls
        langButton = findViewById(R.id.langButton);
        langButton.setOnClickListener(this);
        ListView langListView = findViewById(R.id.langList);
        // Transparent cache hint and no dividers, with the selector drawn beneath the row content
        // rather than over it.
        langListView.setCacheColorHint(0);
        langListView.setDividerHeight(0);
        langListView.setSelector(R.drawable.selector);
        langListView.setDrawSelectorOnTop(false);
        langListView.setOnItemClickListener(this);
        // Set data
        langAdapter = new LangListAdapter(this);
        langListView.setAdapter(langAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        lang = i;
        // The adapter is given the position and then notified, because changing its state alone
        // does not rebind the rows already shown.
        langAdapter.setLang(lang);
        langAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if(v == langButton)
            proceed();
    }

    public void proceed() {
        if(lang == -1)
        {
            Toast.makeText(this, "Please select your language!", Toast.LENGTH_LONG).show();
        }
        else
        {
            // The row position is passed straight to getLanguageById, so the adapter's row order
            // has to match the ids that method expects; for example, tapping the third row sends
            // id 2.
            locale.setLocale(locale.getLanguageById(lang));
            navigate(AuthenticationActivity.class, true, null);
        }
    }
}
