/*
 * Shows a splash screen for 1.5 seconds, then opens MainActivity and finishes itself so Back does
 * not return here. Meanwhile it initializes the billing library; once billing is ready,
 * checkPurchase writes a vip flag to shared preferences, true if any of four products is owned,
 * which MainActivity reads to hide ads. The timer and the billing callbacks run independently, so
 * the flag may be written before or after MainActivity starts.
 */
package com.teltevo.timezoneclock.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.teltevo.timezoneclock.R;
import com.teltevo.timezoneclock.utils.LogUtil;
import com.teltevo.timezoneclock.utils.SharedPreferenceUtil;

public class SplashActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    private final String TAG = getClass().getSimpleName();
    private BillingProcessor bp;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // The license key comes from a string resource, and this activity handles all billing
        // callbacks.
        bp = new BillingProcessor(this, getString(R.string.app_license), this);
        bp.initialize();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start your app main activity
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 1500);
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        LogUtil.releaseI(TAG, "onProductPurchased");
    }

    @Override
    public void onPurchaseHistoryRestored() {
        LogUtil.releaseI(TAG, "onPurchaseHistoryRestored");
    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        LogUtil.releaseI(TAG, "onBillingError");
    }

    @Override
    public void onBillingInitialized() {
        // Owned purchases are refreshed before the check so that isPurchased reflects them.
        bp.loadOwnedPurchasesFromGoogle();
        bp.listOwnedProducts();
        checkPurchase();
        LogUtil.releaseI(TAG, "onBillingInitialized");
    }

    private void checkPurchase() {
        // The non-short-circuit | runs all four isPurchased lookups; vip is true if any one
        // product is owned, so owning only product_8 gives true.
        boolean check = bp.isPurchased(getString(R.string.product_2))
                | bp.isPurchased(getString(R.string.product_4))
                | bp.isPurchased(getString(R.string.product_8))
                | bp.isPurchased(getString(R.string.product_99));
        LogUtil.releaseI(TAG, "checkPurchase() " + check);
        if (check) {
            SharedPreferenceUtil.getInstance(this).putBoolean("vip", true);
        } else {
            SharedPreferenceUtil.getInstance(this).putBoolean("vip", false);
        }
    }

}
