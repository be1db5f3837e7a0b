/*
 * Screen for buying one of six one-time access packs. onCreate builds the views first, then loads
 * product details through PurchaseManager only when the network is reachable. Otherwise it offers
 * Wi-Fi settings and rechecks when that screen returns. Loaded products fill a RecyclerView whose
 * click callback stores the chosen product. The subscribe button reads that stored product and
 * starts the purchase. A successful purchase toasts and closes the screen.
 */
package com.evmeto.note.track.blood.pressure;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.example.purchase.utils.PurchaseManager;
import com.pulse.note.track.blood.pressure.R;

import java.util.Arrays;
import java.util.List;

public class IapActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private IapAdapter iapAdapter;
    /**
     * Products returned by the last successful query; null until one arrives.
     */
    private List<ProductDetails> productDetailsList;
    private String selectedProductId = "";
    /**
     * Set only by the adapter's click callback; while null the subscribe button just asks the user
     * to pick a package.
     */
    private ProductDetails selectedProductDetails = null;

    private LinearLayout option15Day;
    private LinearLayout option30Day;
    private LinearLayout option3Day;
    private LinearLayout option6Day;
    private LinearLayout optionLifetime;
    private TextView price15Day;
    private TextView price30Day;
    private TextView price3Day;
    private TextView price6Day;
    private TextView priceLifetime;

    /**
     * Request code that ties the Wi-Fi settings round trip back to onActivityResult.
     */
    private static final int REQUEST_WIFI_SETTINGS = 1001;
    private static final int REQUEST_WIFI_SETTINGS_BUY_NOW = 1002;


    private final String PACK_0_5 = "pulse_note_0.5";
    private final String PACK_1 = "pulse_note_1";
    private final String PACK_2 = "pulse_note_2";
    private final String PACK_3 = "pulse_note_5";
    private final String PACK_4 = "pulse_note_10";
    private final String PACK_5 = "pulse_note_20";

    /**
     * Product IDs requested from the billing query; only their detail records come back, in the
     * list the adapter displays.
     */
    private final List<String> listIapKeys = Arrays.asList(
            PACK_0_5,
            PACK_1,
            PACK_2,
            PACK_3,
            PACK_4,
            PACK_5
    );


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iap);
        // Views and click handlers are set up before the network check, so back and policy links
        // work even offline.
        initView();

        if (NetworkUtils.isInternetAvailable(this)) {
            initPurchaseManager();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("No Internet")
                    .setMessage("Please check your connection and try again.")
                    .setCancelable(false)
                    .setPositiveButton("Wi-Fi Settings", (dialogInterface, i) -> {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        // Started for a result so that returning from settings triggers the
                        // recheck in onActivityResult.
                        startActivityForResult(intent, REQUEST_WIFI_SETTINGS);
                    })
                    .setNegativeButton("Dismiss", (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        // Dismissing without a connection closes the screen, since no products
                        // could be loaded.
                        finish();
                    })
                    .show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes are ignored here.
        if (requestCode == REQUEST_WIFI_SETTINGS) {
            // After returning from WiFi Settings, retry the action
            if (NetworkUtils.isInternetAvailable(this)) {
                initPurchaseManager();
            } else {
                new AlertDialog.Builder(this)
                        .setTitle("Still no Internet")
                        .setMessage("No internet connection detected.")
                        .setCancelable(false)
                        .setPositiveButton("Retry", (dialogInterface, i) -> {
                            // Re-check Wi-Fi status by restarting the activity
                            recreate();
                        })
                        .setNegativeButton("Exit", (dialogInterface, i) -> finish())
                        .show();
            }
        }
    }

    /**
     * Maps a product ID to an expiry time by its ending, checked in order. For example,
     * "pulse_note_2" ends in "2", giving now + 6 × 86400000 = now + 518400000 ms. "pulse_note_20"
     * fails the "1", "2", "5" and "10" tests, matches "20", and returns Long.MAX_VALUE. An ID
     * matching none of them expires immediately (now).
     */
    private long getExpirationTimeFromProductId(String productId) {
        long now = System.currentTimeMillis();

        if (productId.endsWith("1")) {
            // 3 days = 3 * 24 * 60 * 60 * 1000 = 259200000 ms
            return now + (3 * 24 * 60 * 60 * 1000L);
        } else if (productId.endsWith("2")) {
            // 6 days = 518400000 ms
            return now + (6 * 24 * 60 * 60 * 1000L);
        } else if (productId.endsWith("5")) {
            // 15 days = 1296000000 ms
            return now + (15 * 24 * 60 * 60 * 1000L);
        } else if (productId.endsWith("10")) {
            // 30 days = 2592000000 ms
            return now + (30 * 24 * 60 * 60 * 1000L);
        } else if (productId.endsWith("20")) {
            // Lifetime = set to max
            return Long.MAX_VALUE;
        }

        // Default: just return current time
        return now;
    }

    private void initView() {
        // Back button
        ImageView imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(v -> finish());

        // Privacy/Policy
        TextView tvPolicy = findViewById(R.id.tv_policy);
        tvPolicy.setOnClickListener(v -> {
            Uri uri = Uri.parse("https://policy.example/privacy");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });

        // RecyclerView
        recyclerView = findViewById(R.id.recycler_iap);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Buy button
        View btnSubscribe = findViewById(R.id.btn_subscribe);
        btnSubscribe.setOnClickListener(v -> {
            // Guards against buying before a product row has been tapped.
            if (selectedProductDetails == null) {
                Toast.makeText(this, "Please select a package!", Toast.LENGTH_SHORT).show();
                return;
            }

            if (NetworkUtils.isInternetAvailable(this)) {
                // Connectivity is checked again at purchase time, because it may have dropped
                // since the products loaded.
                PurchaseManager.INSTANCE.subscribePurchaseInapp(this, selectedProductDetails);
            } else {
                new AlertDialog.Builder(this)
                        .setTitle("No Internet")
                        .setMessage("Please check your connection and try again.")
                        .setCancelable(false)
                        .setPositiveButton("Wi-Fi Settings", (dialogInterface, i) -> {
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            // Started without a result, so returning from settings does not retry
                            // the purchase; the user taps subscribe again.
                            startActivity(intent);
                        })
                        .setNegativeButton("Dismiss", (dialogInterface, i) -> dialogInterface.dismiss())
                        .show();
            }
        });
    }

    private void initPurchaseManager() {
        // Queries details for every key in listIapKeys. The listener reports failure, the loaded
        // product list, or a completed purchase.
        PurchaseManager.INSTANCE.queryDetailPurchase(this, listIapKeys, true, new PurchaseManager.QueryPurChaseListenner() {
            @Override
            public void updatePurchase() {
                Toast.makeText(IapActivity.this, "Purchase success!", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void queryFail() {
                Toast.makeText(IapActivity.this, "Failed to load products", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void querySussces(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
                // Adapter and view updates are posted to the main thread before they touch the
                // RecyclerView.
                IapActivity.this.runOnUiThread(()->{
                    productDetailsList = list;
                    Log.d("IAP", "size:" + productDetailsList.size());
                    // init RecyclerView
                    iapAdapter = new IapAdapter(productDetailsList, selectedProductDetails -> {
                        IapActivity.this.selectedProductDetails = selectedProductDetails;
                    });
                    recyclerView.setAdapter(iapAdapter);
                    iapAdapter.notifyDataSetChanged();
                });
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
