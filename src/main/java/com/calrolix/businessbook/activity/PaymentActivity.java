package com.calrolix.businessbook.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.ResultCallback;
import com.calrolix.businessbook.helper.UiUtils;

import org.json.JSONObject;

/**
 * Plan payment for a listing, opened by the add-business (TYPE 0) and add-property (TYPE 1)
 * screens while the user's plan is unpaid. It shows the plan and, on Pay, creates an order with
 * the payment gateway (ResponseDispatcher.createPaymentOrder, using the gateway address and
 * credentials the server sent). This screen never marks the user paid and never submits the
 * listing: whether the plan is paid is only ever read from the server.
 */
public class PaymentActivity extends AppCompatActivity {

    /**
     * Extras: the plan price in rupees (e.g. "360"), the plan text and
     * what is paid for (0 business, 1 property).
     */
    String price, description;
    int type;

    @BindView(R.id.txtPlanTitle)
    TextView txtPlanTitle;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.txtPrice)
    TextView txtPrice;
    @BindView(R.id.txtStatus)
    TextView txtStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);

        // A missing PRICE leaves price null; the label then shows the rupee sign alone.
        price = getIntent().getStringExtra("PRICE");
        description = getIntent().getStringExtra("DESCRIPTION");
        // A missing TYPE counts as a business plan.
        type = getIntent().getIntExtra("TYPE", 0);

        txtPlanTitle.setText(type == 1 ? "Property listing plan" : "Business listing plan");
        txtDescription.setText(description);
        txtPrice.setText("\u20B9" + (price != null ? price : ""));
        txtStatus.setVisibility(View.GONE);
    }

    @OnClick(R.id.imgBack)
    void onBackClick() {
        onBackPressed();
    }

    /**
     * The price is in whole rupees or with paise, e.g. "360" or "360.50"; the order is in paise.
     */
    @OnClick(R.id.btnPay)
    void onPayClick() {
        // Offline, Pay does nothing and shows no message.
        if (UiUtils.isNetworkAvailable(this)) {
            // Rounding absorbs the binary error. For example, "19.99" * 100 is 1998.9999999999998,
            // which rounds to 1999 paise.
            createOrder(Math.round(Double.parseDouble(price.trim()) * 100));
        }
    }

    /**
     * The gateway's order: amount in paise, INR, and a receipt naming the user and what is paid
     * for. The reply goes to onOrderResponse.
     */
    private void createOrder(long amountInPaise) {
        RequestParams params = new RequestParams();
        params.put("amount", String.valueOf(amountInPaise));
        params.put("currency", "INR");
        // The prefix names what is paid for. The user id and time keep one user's receipts
        // distinct, e.g. "rent_<user id>_<millis>".
        params.put("receipt", (type == 1 ? "rent_" : "business_") + PrefsHelper.getString(this, "user_id") + "_" + System.currentTimeMillis());
        params.put("payment_capture", "1");
        ResponseDispatcher.createPaymentOrder(this, params, true, new ResultCallback() {
            @Override
            public void onResult(String response) {
                onOrderResponse(response);
            }
        });
    }

    /**
     * Reply of the gateway's order request (route 150). It shows the order's state; only a "paid"
     * order closes the screen, and even then the plan counts as paid only once the server says so.
     * An error reply shows the gateway's description.
     */
    public void onOrderResponse(String response) {
        try {
            JSONObject order = new JSONObject(response);
            String orderId = order.optString("id");
            // A reply without an order id is treated as the gateway's error object.
            if (orderId.isEmpty()) {
                JSONObject error = order.optJSONObject("error");
                String reason = error != null ? error.optString("description") : "";
                UiUtils.showToast(1, reason.isEmpty() ? "Payment could not be started" : reason, this);
                return;
            }
            String status = order.optString("status");
            txtStatus.setVisibility(View.VISIBLE);
            // Any other status, such as "created", keeps the screen open so Pay can be tapped
            // again.
            if (status.equalsIgnoreCase("paid")) {
                txtStatus.setText("Order " + orderId + ": paid");
                UiUtils.showToast(2, "Payment received. Your plan is active once it is confirmed.", this);
                finish();
            } else {
                txtStatus.setText("Order " + orderId + ": payment not completed (" + status + ")");
                UiUtils.showToast(1, "Payment not completed", this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            UiUtils.showToast(1, "Payment could not be started", this);
        }
    }
}
