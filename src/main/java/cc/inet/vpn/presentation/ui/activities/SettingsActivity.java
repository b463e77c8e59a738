/*
 * Shows the settings as six expandable sections, each keyed by a short string: account, profiles,
 * recommend, help, languages and sign out. onCreate builds every section up front with an empty
 * server list and then starts three requests. A login refreshes the expiry date, a statistics call
 * refreshes upload and download, and the server list is pushed into the profiles section when it
 * arrives. Results are stored through the preference manager and the list is redrawn with
 * notifyDataSetChanged. onItemClick dispatches on the type of the tapped item: link items run
 * actions, servers become the selected server, and section keys toggle a section or start
 * sign-out.
 */
package cc.inet.vpn.presentation.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import cc.inet.vpn.data.restAPI.entities.Server;
import cc.inet.vpn.domain.managers.data.IDataManager;
import cc.inet.vpn.domain.managers.user.IUserManager;
import cc.inet.vpn.domain.utils.locales.ILocaleManager;
import cc.inet.vpn.domain.utils.locales.ILocaleManager.Language;
import cc.inet.vpn.domain.utils.preference.IPreferenceManager;
import cc.inet.vpn.presentation.BuildConfig;
import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.ui.adapter.SeparatedListAdapter;
import cc.inet.vpn.presentation.ui.adapter.SettingsAccountAdapter;
import cc.inet.vpn.presentation.ui.adapter.SettingsLinkAdapter;
import cc.inet.vpn.presentation.ui.adapter.SettingsProfileAdapter;
import cc.inet.vpn.presentation.ui.base.BaseActivity;
import cc.inet.vpn.presentation.ui.base.SectionBaseAdapter;
import cc.inet.vpn.presentation.ui.base.ViewsComponent;
import cc.inet.vpn.presentation.ui.entities.SectionItem;
import cc.inet.vpn.presentation.ui.entities.SettingsLinkItem;
import cc.inet.vpn.presentation.ui.entities.SettingsLinkItem.Item;
import cc.inet.vpn.presentation.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@SuppressLint("Registered")
public class SettingsActivity extends BaseActivity
        implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    @Inject
    ILocaleManager locale;
    @Inject
    IDataManager dataManager;
    @Inject
    IUserManager userManager;
    @Inject
    IPreferenceManager preference;

    private ProgressBar progressBar;
    private ImageView backImage;
    private ImageView logoImage;
    private ListView contentList;
    private SeparatedListAdapter contentAdapter;

    /**
     * This empty list is handed to the profiles adapter at creation. updateServersList replaces
     * the field, but the adapter sees new servers only through setData.
     */
    private List<Server> servers = new ArrayList<>();


    // ********************************************************************************
    // Main
    // ********************************************************************************


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come first because setLocale uses the injected locale manager.
        ViewsComponent.create(this).inject(this);

        setLocale(locale);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);

        progressBar = findViewById(R.id.progressBar_navigation);

        contentAdapter = new SeparatedListAdapter(this);
        // Sections are appended in this order; updateServersList relies on the profiles section
        // coming right after the account section.
        contentAdapter.addSection(
                new SectionItem(
                        "acc",
                        getString(R.string.account_info),
                        R.drawable.bar_account,
                        new SettingsAccountAdapter(this, preference)
                )
        );
        contentAdapter.addSection(
                new SectionItem(
                        "pro",
                        getString(R.string.profiles),
                        R.drawable.bar_configure,
                        new SettingsProfileAdapter(this, servers, preference)
                )
        );
        contentAdapter.addSection(
                new SectionItem(
                        "rec",
                        getString(R.string.recommend_us),
                        R.drawable.bar_recommend,
                        new SettingsLinkAdapter(this, R.string.recommend_us, preference, locale)
                )
        );
        contentAdapter.addSection(
                new SectionItem(
                        "hlp",
                        getString(R.string.help),
                        R.drawable.bar_help,
                        new SettingsLinkAdapter(this, R.string.help, preference, locale)
                )
        );
        contentAdapter.addSection(
                new SectionItem(
                        "lng",
                        getString(R.string.languages),
                        R.drawable.bar_languages,
                        new SettingsLinkAdapter(this, R.string.languages, preference, locale)
                )
        );
        // The "sgt" section is never toggled; tapping it asks for sign-out confirmation instead.
        contentAdapter.addSection(
                new SectionItem(
                        "sgt",
                        getString(R.string.signout),
                        R.drawable.bar_sigout,
                        new SettingsLinkAdapter(this, R.string.signout, preference, locale)
                )
        );

        contentList = findViewById(R.id.contentList);
        contentList.setCacheColorHint(0);
        contentList.setDividerHeight(0);
        contentList.setSelector(R.drawable.blank);
        contentList.setDrawSelectorOnTop(false);
        contentList.setAdapter(contentAdapter);
        contentList.setOnItemClickListener(this);

        backImage = findViewById(R.id.backImage);
        backImage.setOnClickListener(this);

        logoImage = findViewById(R.id.logoImage);
        logoImage.setOnClickListener(this);

        // The three requests are independent, and each one toggles the shared progress bar on its
        // own.
        updateDateExp();
        getUserStatistic();
        getServers();
    }

    /**
     * A tap on the logo reloads the traffic statistics.
     */
    public void onClick(View v) {
        if (v == backImage) {
            back();
        } else if (v == logoImage) {
            getUserStatistic();
        }
    }

    /**
     * A value of 1 selects Arabic and any other value selects English; the choice is stored in the
     * locale manager before sendLanguageUpdated is called.
     */
    private void selectLanguage(int which) {
        Language newLanguage = (which == 1)
                ? Language.LANGUAGE_ARRABIC
                : Language.LANGUAGE_ENGLISH;
        locale.setLocale(newLanguage);

        sendLanguageUpdated();
    }

    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Object _tag = contentAdapter.getItem(position);
        if (_tag == null)
            return;

        // Link
        if (_tag instanceof SettingsLinkItem) {
            // Any other Item value takes no action, but the list is still refreshed below.
            Item item = ((SettingsLinkItem) _tag).type;
            if (item.equals(Item.recommend_to)) {
                recommend();
            } else if (item.equals(Item.faqs)) {
                faq();
            } else if (item.equals(Item.send_us)) {
                email();
            } else if (item.equals(Item.languages_en)) {
                selectLanguage(0);
            } else if (item.equals(Item.languages_ar)) {
                selectLanguage(1);
            }
        }
        // Server
        else if (_tag instanceof Server) {
            Server server = (Server) _tag;
            // Stores the tapped server as the selected profile; the list is notified here and
            // again after the branches.
            preference.setServer(server);
            contentAdapter.notifyDataSetChanged();
        }
        // Section
        else if (_tag instanceof String) {
            String sectionTag = (String) _tag;
            if (sectionTag.equals("sgt")) {
                signOut();
            } else {
                ((SectionBaseAdapter) contentAdapter.sections.get(sectionTag)).toggle();
            }
        }

        // Runs for every non-null tag, including right after the sign-out dialog opens.
        contentAdapter.notifyDataSetChanged();
        contentList.smoothScrollToPosition(position);
    }

    private void faq() {
        navigate(FaqActivity.class, false, null);
    }

    private void email() {
        String emailAddress = getString(R.string.support_email);
        String subject = getString(R.string.support_subject);
        String body = getString(R.string.support_title);

        // SENDTO with a mailto URI offers only apps that handle mailto. Each part is URI-encoded
        // so that spaces or "&" in the strings cannot break the query.
        Intent intent = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
        intent.setData(Uri.parse("mailto:" + Uri.encode(emailAddress)
                + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body)));

        startActivity(Intent.createChooser(intent, getString(R.string.send_email)));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void recommend() {
        String emailAddress = getString(R.string.support_email);
        String subject = getString(R.string.share_title);
        // The share message is formatted with the application id, and it is addressed to the
        // support address, just as in email().
        String body = getString(R.string.share_message, BuildConfig.APPLICATION_ID);

        Intent intent = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
        intent.setData(Uri.parse("mailto:" + Uri.encode(emailAddress)
                + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body)));

        startActivity(Intent.createChooser(intent, getString(R.string.send_email)));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Confirming marks the account inactive and restarts the app; null is passed as the cancel
     * action.
     */
    private void signOut() {
        Utils.confirm(
                this,
                getString(R.string.app_name),
                getString(R.string.signout_message),
                () -> {
                    preference.setActive(false);
                    restartApp();
                },
                null
        );
    }

    @Override
    public void wait(boolean yes) {
        super.wait(yes);
        // This screen has no status text, so only the spinner is toggled.
        progressBar.setVisibility(yes ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateServersList(List<Server> servers) {
        this.servers = servers;
        // The profiles header follows the account header and its row, when that row is open.
        Object _tag = contentAdapter.getItem(contentAdapter.sections.get("acc").getCount() + 1);
        // If the item at that index is not a String, or its section is not the profiles adapter,
        // the servers stay only in the field and the list is not updated.
        if (_tag != null && _tag instanceof String) {
            String sectionTag = (String) _tag;
            SectionBaseAdapter section = (SectionBaseAdapter) contentAdapter.sections.get(sectionTag);
            if (section instanceof SettingsProfileAdapter) {
                ((SettingsProfileAdapter) section).setData(servers);
                contentAdapter.notifyDataSetChanged();
                // Scrolls back near the top of the list once the profiles are filled in.
                contentList.smoothScrollToPosition(1);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void getUserStatistic() {
        // The upload and download values are saved to preferences, and then the whole list is
        // redrawn.
        userManager
                .getStatistic(preference.getUsername())
                .doOnSubscribe(disposable -> wait(true))
                .doOnEvent((response, error) -> wait(false))
                .subscribe(
                        response -> {
                            preference.setUpload(response.upload);
                            preference.setDownload(response.download);
                            contentAdapter.notifyDataSetChanged();
                        },
                        this::onAPIError
                );
    }

    @SuppressLint("CheckResult")
    private void getServers() {
        // The stored username and password are both sent with the server list request.
        dataManager
                .getServers(
                        preference.getUsername(),
                        preference.getPassword()
                )
                .doOnSubscribe(disposable -> wait(true))
                .doOnEvent((response, error) -> wait(false))
                .subscribe(this::updateServersList, this::onAPIError);
    }

    @SuppressLint("CheckResult")
    private void updateDateExp() {
        // Logs in again with the stored credentials and nulls for the last two arguments; exp_date
        // is the only response field used, and it is saved before the list is redrawn.
        userManager
                .logIn(
                        preference.getUsername(),
                        preference.getPassword(),
                        null,
                        null
                )
                .doOnSubscribe(disposable -> wait(true))
                .doOnEvent((response, error) -> wait(false))
                .subscribe(
                        response -> {
                            preference.setExpiry(response.exp_date);
                            contentAdapter.notifyDataSetChanged();
                        },
                        this::onAPIError
                );
    }
}
