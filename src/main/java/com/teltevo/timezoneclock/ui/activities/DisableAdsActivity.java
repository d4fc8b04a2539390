/*
 * Offers four one-time in-app purchases through BillingProcessor. Any completed purchase sets the
 * "vip" preference and closes the screen. onCreate binds views with ButterKnife, sets up the
 * toolbar, and creates and initializes bp before any button can be pressed. onActivityResult
 * passes results to bp first, and onDestroy releases bp.
 */
package com.teltevo.timezoneclock.ui.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.teltevo.timezoneclock.R;
import com.teltevo.timezoneclock.utils.LogUtil;
import com.teltevo.timezoneclock.utils.SharedPreferenceUtil;
import com.teltevo.timezoneclock.utils.ThemeDetector;

public class DisableAdsActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.bg)
    LinearLayout mBg;

    /**
     * Created in onCreate and released in onDestroy; the button handlers and onActivityResult use
     * it without a null check.
     */
    private BillingProcessor bp;

    @OnClick(R.id.btn_buy_coffee)
    public void buyCoffee() {
        // The four handlers differ only in the product string resource; when one-time purchases
        // are unsupported, each shows a toast instead.
        if (bp.isOneTimePurchaseSupported()) {
            bp.purchase(this, getString(R.string.product_2));
        }
        else {
            Toast.makeText(this, getString(R.string.toast_not_support_billing), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_buy_lunch)
    public void buyLunch() {
        if (bp.isOneTimePurchaseSupported()) {
            bp.purchase(this, getString(R.string.product_4));
        }
        else {
            Toast.makeText(this, getString(R.string.toast_not_support_billing), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_buy_dinner)
    public void buyDinner() {
        if (bp.isOneTimePurchaseSupported()) {
            bp.purchase(this, getString(R.string.product_8));
        }
        else {
            Toast.makeText(this, getString(R.string.toast_not_support_billing), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_buy_vacation)
    public void buyVacation() {
        if (bp.isOneTimePurchaseSupported()) {
            bp.purchase(this, getString(R.string.product_99));
        }
        else {
            Toast.makeText(this, getString(R.string.toast_not_support_billing), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_disable_ads);

        // Must follow setContentView so the views exist; mToolbar is used on the next line.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);

        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The activity is passed as the handler, so the billing callbacks below arrive here.
        bp = new BillingProcessor(this, getString(R.string.app_license), this);
        bp.initialize();

        // The navigation icon exists because home-as-up was enabled above; it is tinted with the
        // dark icon color.
        mToolbar.getNavigationIcon().setColorFilter(
                getResources().getColor(R.color.colorIconDark),
                PorterDuff.Mode.SRC_ATOP
        );

        // The background follows the current light or dark mode.
        if (ThemeDetector.isLightMode(this)) {
            mBg.setBackgroundColor(getResources().getColor(R.color.colorBackgroundLight));
        }
        else {
            mBg.setBackgroundColor(getResources().getColor(R.color.colorBackgroundDark));
        }
    }

    @Override
    public void onDestroy() {
        // Covers the case where onCreate failed before bp was assigned.
        if (bp != null) {
            bp.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // bp sees the result first, and the result reaches super only when bp does not handle it.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        LogUtil.releaseI(TAG, "onProductPurchased");
        // Set for any product; productId is not checked.
        SharedPreferenceUtil.getInstance(this).putBoolean("vip", true);
        Toast.makeText(this, getString(R.string.toast_purchase_success), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onPurchaseHistoryRestored() {
        // This callback and the two below only log.
        LogUtil.releaseI(TAG, "onPurchaseHistoryRestored");
    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        LogUtil.releaseI(TAG, "onBillingError");
    }

    @Override
    public void onBillingInitialized() {
        LogUtil.releaseI(TAG, "onBillingInitialized");
    }
}
