/*
 * Lists purchasable packages as expandable list sections and sells them as one-time in-app
 * products through BillingClient. onCreate injects dependencies, builds the list, starts the
 * billing connection and fetches packages from dataManager. Each fetched list goes through
 * updateSkuDetail and is then rendered by setPackages. A click on a view tagged with a package id
 * launches the billing flow, and onPurchasesUpdated then consumes each returned purchase and
 * reports it to the server through userManager. The billingInitialized flag, set by the billing
 * callbacks, gates querying, purchasing and consuming, and wait(boolean) swaps the list for the
 * spinner and status text while requests run.
 */
package cc.inet.vpn.presentation.ui.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cc.inet.vpn.domain.managers.data.IDataManager;
import cc.inet.vpn.domain.managers.user.IUserManager;
import cc.inet.vpn.domain.utils.locales.ILocaleManager;
import cc.inet.vpn.domain.utils.locales.ILocaleManager.Language;
import cc.inet.vpn.domain.utils.preference.IPreferenceManager;
import cc.inet.vpn.presentation.R;
import cc.inet.vpn.presentation.ui.adapter.PackagesPlanAdapter;
import cc.inet.vpn.presentation.ui.adapter.SeparatedListAdapter;
import cc.inet.vpn.presentation.ui.base.BaseActivity;
import cc.inet.vpn.presentation.ui.base.SectionBaseAdapter;
import cc.inet.vpn.presentation.ui.base.ViewsComponent;
import cc.inet.vpn.presentation.ui.entities.SectionItem;
import cc.inet.vpn.presentation.utils.Utils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The activity is its own click, item-click, purchase, SKU-details and billing-state listener, so
 * the list adapters and the billing client all call back into this one instance.
 */
@SuppressLint("Registered")
public class PackagesActivity extends BaseActivity
        implements View.OnClickListener,
        AdapterView.OnItemClickListener, PurchasesUpdatedListener, SkuDetailsResponseListener, BillingClientStateListener {

    @Inject
    ILocaleManager locale;
    @Inject
    IDataManager dataManager;
    @Inject
    IUserManager userManager;
    @Inject
    IPreferenceManager preference;

    private ImageView backImage;
    private ListView contentList;
    private SeparatedListAdapter contentAdapter;

    private ProgressBar progressBar;
    private TextView statusText;

    /**
     * Set true by onBillingSetupFinished and false by onBillingServiceDisconnected. While it is
     * false, SKU queries, purchases and consumes return without doing anything.
     */
    public boolean billingInitialized = false;
    /**
     * Read only by onItemClick to ignore section toggles; nothing in this class assigns it.
     */
    public boolean mBusy = false;
    private Handler mHandler = new Handler();

    /**
     * Holds the last list received from dataManager; getPackageById and getPackageByKey search it
     * to map clicks and purchase SKUs back to packages.
     */
    private List<cc.inet.vpn.data.restAPI.entities.Package> packages = new ArrayList<>();

    /**
     * Replaced wholesale by each onSkuDetailsResponse call.
     */
    private List<SkuDetails> skuDetailsList = new ArrayList<>();
    private  BillingClient mBillingClient;
    /**
     * Shows a toast only when consumption returns OK; any other response code shows nothing.
     */
    private ConsumeResponseListener consumeResponseListener = (responseCode, purchaseToken) -> {
        if (responseCode == BillingClient.BillingResponse.OK)
            Toast.makeText(PackagesActivity.this, getString(android.R.string.ok),
                Toast.LENGTH_SHORT).show();
    };


    // ********************************************************************************
    // Main
    // ********************************************************************************


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The locale field is filled only by injection, so injection must run before
        // setLocale(locale), and both run before super.onCreate.
        ViewsComponent.create(this).inject(this);

        setLocale(locale);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.packages_activity);

        contentAdapter = new SeparatedListAdapter(this);
        contentList = findViewById(R.id.contentList);
        // A transparent cache hint, no dividers and a blank selector let rows draw without the
        // default list highlight.
        contentList.setCacheColorHint(0);
        contentList.setDividerHeight(0);
        contentList.setSelector(R.drawable.blank);
        contentList.setDrawSelectorOnTop(false);
        contentList.setOnItemClickListener(this);

        backImage = findViewById(R.id.backImage);
        backImage.setOnClickListener(this);

        progressBar = findViewById(R.id.progressBar_navigation);
        statusText = findViewById(R.id.statusText);

        // Hidden until a request calls wait(true).
        progressBar.setVisibility(View.INVISIBLE);
        statusText.setText("");

        // This activity receives purchase updates, and startConnection reports back asynchronously
        // in onBillingSetupFinished.
        mBillingClient = BillingClient.newBuilder(this).setListener(this).build();
        mBillingClient.startConnection(this);

        getData();
    }

    @SuppressLint("CheckResult")
    private void getData() {
        // wait(true) runs on subscribe and wait(false) on success or error alike, so the spinner
        // clears in both cases; failures go to onAPIError.
        dataManager
                .getPackages()
                .doOnSubscribe(disposable -> wait(true))
                .doOnEvent((response, error) -> wait(false))
                .map(response -> {
                    // If the packages arrive before onBillingSetupFinished, this returns early and
                    // no SKU query is made for that list; the list itself passes through unchanged
                    // to setPackages.
                    updateSkuDetail(response);
                    return response;
                })
                .subscribe(this::setPackages, this::onAPIError);
    }

    /**
     * Appends one section per package, in list order, to the existing adapter, and sets the
     * adapter on the list only after all sections are added.
     */
    private void setPackages(List<cc.inet.vpn.data.restAPI.entities.Package> _packages) {
        packages = _packages;
        Language language = locale.getLanguage();

        for (cc.inet.vpn.data.restAPI.entities.Package item : packages) {
            String name =
                    language == Language.LANGUAGE_ARRABIC
                            ? item.name_ar
                            : item.name;
            // The section key is the package id as a string, which onItemClick parses back to find
            // the section.
            contentAdapter.addSection(
                    new SectionItem(
                            item.id.toString(),
                            name,
                            R.drawable.bar_package,
                            new PackagesPlanAdapter(this, item, language, this)
                    )
            );
        }

        contentList.setAdapter(contentAdapter);
    }

    /**
     * Any view other than backImage must carry an Integer tag holding a package id; views without
     * one are ignored.
     */
    public void onClick(final View v) {
        if (v == backImage) {
            back();
        } else {
            Object tag = v.getTag();
            if (tag == null || !(tag instanceof Integer))
                return;

            Integer packageId = (Integer) tag;
            cc.inet.vpn.data.restAPI.entities.Package _package = getPackageById(packageId);
            purchase(_package);
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (mBusy)
            return;

        // Only String items are handled here; such a string is a section key that setPackages
        // built from a package id.
        Object _tag = contentAdapter.getItem(position);
        if (_tag == null || !(_tag instanceof String))
            return;

        // The key is parsed and turned back into a string, so "12" becomes 12 and then "12" again,
        // matching the key used in addSection.
        Integer sectionTag = Integer.parseInt((String) _tag);
        ((SectionBaseAdapter) contentAdapter.sections.get(sectionTag.toString())).toggle();
        contentAdapter.notifyDataSetChanged();
        // Scrolls so the row of the toggled section stays in view.
        contentList.smoothScrollToPosition(position);
    }

    /**
     * Returns the first package whose id equals the given id, or null if none matches; equals
     * compares Integer values, not references.
     */
    private cc.inet.vpn.data.restAPI.entities.Package getPackageById(Integer id) {
        return Stream
                .of(packages)
                .filter(p -> p.id.equals(id)).findFirst()
                .orElse(null);
    }

    /**
     * Matches on product_id, the SKU used for billing, and returns null when the SKU belongs to no
     * loaded package.
     */
    private cc.inet.vpn.data.restAPI.entities.Package getPackageByKey(String key) {
        return Stream
                .of(packages)
                .filter(p -> p.product_id.equals(key))
                .findFirst()
                .orElse(null);
    }

    // Queries the SKU details of the packages once billing is ready
    private void updateSkuDetail(List<cc.inet.vpn.data.restAPI.entities.Package> packages) {
        if (!billingInitialized)
            return;

        // Requests one SKU per package, in list order, all in a single query as one-time in-app
        // products.
        List<String> skuList = Stream.of(packages).map(p -> p.product_id).toList();
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),this);
    }

    // Launches the in-app purchase flow for the package
    private void purchase(cc.inet.vpn.data.restAPI.entities.Package _package) {
        if (!billingInitialized)
            return;

        // The SKU is product_id, the same key getPackageByKey later matches in
        // sendPaymentToServer.
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSku(_package.product_id)
                .setType(BillingClient.SkuType.INAPP)
                .build();
        mBillingClient.launchBillingFlow(this, flowParams);
    }

    // Consumes each successful purchase and reports it to the server
    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        wait(false);

        // An OK response with a null purchase list falls through to the error alert.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Each purchase is consumed so the same product can be bought again, and it is
                // reported to the server separately.
                setPurchaseConsume(purchase);
                sendPaymentToServer(purchase);
            }
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            Utils.alert(
                    this,
                    getResources().getString(R.string.error),
                    getString(R.string.update_payment_error)
            );
        } else {
            // Handle any other error codes.
            Utils.alert(
                    this,
                    getResources().getString(R.string.error),
                    getString(R.string.update_payment_error)
            );
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        wait(false);
    }

    @Override
    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
        // The response code is not checked; the given list replaces the stored one as it is.
        this.skuDetailsList = skuDetailsList;
    }

    @Override
    public void onBillingSetupFinished(int responseCode) {
        // Set regardless of responseCode.
        billingInitialized = true;
        wait(false);
    }

    @Override
    public void onBillingServiceDisconnected() {
        billingInitialized = false;
        wait(false);
    }

    @Override
    public void wait(boolean yes) {
        super.wait(yes);

        statusText.setVisibility(yes ? View.VISIBLE : View.INVISIBLE);
        progressBar.setVisibility(yes ? View.VISIBLE : View.INVISIBLE);
        contentList.setVisibility(!yes ? View.VISIBLE : View.INVISIBLE);
    }

    // Consumes the purchase
    private void setPurchaseConsume(Purchase purchase) {
        if (!billingInitialized)
            return;

        mBillingClient.consumeAsync(purchase.getPurchaseToken(), consumeResponseListener);
    }

    @SuppressLint("CheckResult")
    private void sendPaymentToServer(Purchase purchase) {
        // A purchase whose SKU matches no loaded package is consumed but not reported.
        cc.inet.vpn.data.restAPI.entities.Package _package = getPackageByKey(purchase.getSku());
        if (_package == null)
            return;

        // A purchase time of 0 falls back to the current device time before it is formatted.
        long purchaseTime = purchase.getPurchaseTime() != 0 ? purchase.getPurchaseTime() : System.currentTimeMillis();
        String date = Utils.getDateTimeFormat(purchaseTime);

        // Sends the stored username, the order id, the package id and the formatted date. The
        // status text reads "updating account" while the request runs, and a toast confirms
        // completion.
        userManager
                .sendPayment(
                        preference.getUsername(),
                        purchase.getOrderId(),
                        _package.id,
                        date
                )
                .doOnSubscribe(disposable -> {
                    statusText.setText(R.string.updating_account);
                    wait(true);
                })
                .doOnEvent(error -> wait(false))
                .subscribe(
                        () -> Toast.makeText(
                                PackagesActivity.this,
                                getString(R.string.plan_updated),
                                Toast.LENGTH_SHORT
                        ).show(),
                        this::onAPIError
                );
    }

}
