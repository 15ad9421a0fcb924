/*
 * Offers the in-app purchase of "remove_ads" and shows whether ads are on. The button starts the
 * billing flow. The purchases listener turns ads off in AppConfig and updates the status text only
 * when the result is OK and the purchased SKUs include remove_ads. Any other outcome shows the
 * failure text.
 */
package com.ixtezo.pk;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import java.util.List;

/**
 * Buying "remove_ads" is the only way to turn ads off.
 */
public class DisableAdsActivity extends AppCompatActivity {

    TextView statusText;
    BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(AppConfig.themes[AppConfig.themeIndex]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disable_ads);
        statusText = (TextView) findViewById(R.id.adsStatusText);
        // Reflects the in-memory flag at the moment the screen opens.
        statusText.setText(AppConfig.adsEnabled ? R.string.ads_on : R.string.ads_off);

        billingClient = new BillingClient(this, new BillingClient.PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode, List<String> purchasedSkus) {
                if (responseCode == BillingClient.OK && purchasedSkus.contains("remove_ads")) {
                    AppConfig.adsEnabled = false;
                    statusText.setText(R.string.ads_off);
                } else {
                    statusText.setText(R.string.purchase_failed);
                }
            }
        });
        findViewById(R.id.buyRemoveAdsBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billingClient.launchBillingFlow(DisableAdsActivity.this, "remove_ads");
            }
        });
    }
}
