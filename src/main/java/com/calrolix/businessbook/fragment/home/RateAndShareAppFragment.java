/*
 * Shows the user's referral earnings and the people they referred, and lets them share an invite
 * link, view payment history and request payout of the unpaid balance. setupViews configures the
 * list and pull-to-refresh and triggers fetchShareInfo once the view is posted. loadShareInfo
 * parses a share-info JSON reply into the amount fields, the referral and payment lists and the
 * visible widgets. showPaymentDialog collects payout details and calls requestPayment, which sends
 * the amounts stored by the last load; handlePaymentResponse reports the outcome and re-fetches on
 * success. ShareAdapter renders referralList, so that field must be set before the adapter is
 * attached.
 */
package com.calrolix.businessbook.fragment.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrolix.businessbook.R;
import com.calrolix.businessbook.fragment.BaseFragment;
import com.calrolix.businessbook.helper.AppConstants;
import com.calrolix.businessbook.helper.PrefsHelper;
import com.calrolix.businessbook.helper.ResponseDispatcher;
import com.calrolix.businessbook.helper.UiUtils;
import com.calrolix.businessbook.model.BusinessEnquiry;
import com.calrolix.businessbook.model.Payment;
import com.calrolix.businessbook.dialog.PaymnetHistoryDialog;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RateAndShareAppFragment extends BaseFragment {

    @BindView(R.id.txtShareContent)
    TextView txtShareContent;

    @BindView(R.id.rvShare)
    RecyclerView rvShare;

    @BindView(R.id.noData)
    RelativeLayout noData;
    @BindView(R.id.txtMobileNo)
    TextView txtMobileNo;
    @BindView(R.id.txtUserId)
    TextView txtUserId;
    @BindView(R.id.txtTotalEarning)
    TextView txtTotalEarning;
    @BindView(R.id.txtUnpaidAmt)
    TextView txtUnpaidAmt;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.btnPay)
    Button btnPay;

    /**
     * Replaced with a new instance on each load that has referrals; it reads referralList through
     * the fragment instead of holding its own list.
     */
    ShareAdapter shareAdapter;
    /**
     * Set only by loadShareInfo from reffral_list and null until the first successful load.
     */
    List<BusinessEnquiry> referralList;
    /**
     * Payment history from paid_record; onInfoClick hands it to PaymnetHistoryDialog only when it
     * has at least one entry.
     */
    ArrayList<Payment> paidRecords;
    /**
     * Label of the last payout method picked in the spinner. It outlives a single dialog and stays
     * empty until a selection is reported.
     */
    String paymentApp = "";
    /**
     * Reassigned each time showPaymentDialog builds a dialog, so they point at the inputs of the
     * most recent dialog.
     */
    EditText accountNoInput, ifscInput;
    /**
     * Whole amounts read with getInt by the last successful load and sent back unchanged by
     * requestPayment; all stay 0 until a load succeeds.
     */
    int totalEarning = 0, paidAmount = 0, unpaidAmount = 0;
    /**
     * share_detail text from the last load, used as the start of the share message.
     */
    String shareDetail;
    /**
     * Posts a share_app request that identifies the user by the stored contact and user_id
     * preferences. Nothing here touches the UI; the reply is handled elsewhere.
     */
    private void fetchShareInfo() {

        ResponseDispatcher responseDispatcher = new ResponseDispatcher(138, this, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("key", AppConstants.API_KEY);
        requestParams.put("action", "share_app");
        requestParams.put("mobile",PrefsHelper.getString(getActivity(),"contact"));
        requestParams.put("user_id",PrefsHelper.getString(getActivity(),"user_id"));
        responseDispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, requestParams);
    }
    /**
     * Requests payout of the whole unpaid balance. total_er, paid_er and pay_request carry
     * totalEarning, paidAmount and unpaidAmount from the most recent load, not values typed in the
     * dialog; only the method, mobile and bank details come from the caller.
     */
    private void requestPayment(String appName,String mobile,String accountNo,String ifscCode) {

        ResponseDispatcher responseDispatcher = new ResponseDispatcher(144, this, true);
        RequestParams requestParams = new RequestParams();
        requestParams.put("key", AppConstants.API_KEY);
        requestParams.put("action", "earning");
        requestParams.put("user_id",PrefsHelper.getString(getActivity(),"user_id"));
        requestParams.put("total_er",totalEarning);
        requestParams.put("paid_er",paidAmount);
        requestParams.put("pay_request",unpaidAmount);
        requestParams.put("payee_appname",appName);
        requestParams.put("mobile",mobile);
        requestParams.put("payee_account",accountNo);
        requestParams.put("payee_ifsc",ifscCode);

        responseDispatcher.dispatchResponse(getActivity(), AppConstants.API_URL, requestParams);
    }

    /**
     * Must run after ButterKnife.bind, since every widget used here is a bound field.
     */
    public void setupViews() {

        rvShare.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvShare.setNestedScrollingEnabled(false);
        txtMobileNo.setText(PrefsHelper.getString(getActivity(), "contact"));
        // Shows the stored user_id until a successful load replaces it with referral_code.
        txtUserId.setText(PrefsHelper.getString(getActivity(), "user_id"));
        swipeToRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // When offline, the spinner started by the swipe is stopped here because no reply
                // will arrive to stop it.
                if (UiUtils.isNetworkAvailable(getActivity())) {

                    fetchShareInfo();
                } else {
                    swipeToRefresh.setRefreshing(false);
                    showMessage(1, "Please Check internet connection");
                }
            }
        });
        // Posting defers the first fetch until the view is attached and the queued runnable runs
        // after onCreateView returns. Offline, nothing needs stopping, since no refresh was
        // started.
        swipeToRefresh.post(new Runnable() {
            @Override
            public void run() {

                if (UiUtils.isNetworkAvailable(getActivity())) {

                    fetchShareInfo();
                } else {
                    showMessage(1, "Please Check internet connection");
                }
            }
        });
    }

    public void loadShareInfo(String response) {

        try {
            // Stopped before parsing so the indicator ends even when the JSON is malformed or a
            // key is missing.
            swipeToRefresh.setRefreshing(false);
            JSONObject object = new JSONObject(response);

            // A missing key throws JSONException, which the catch below only logs. Fields assigned
            // before the failing read keep their new values.
            if (object.getInt("sucess") == 1) {

                totalEarning = object.getInt("earning");
                paidAmount = object.getInt("paid");
                unpaidAmount = object.getInt("unpaid");
                shareDetail = object.getString("share_detail");
                txtShareContent.setText(object.getString("share_content"));
                txtUnpaidAmt.setText("₹"+unpaidAmount);
                // The button state mirrors the balance, and onPayClick relies on it. For example,
                // unpaid 0 disables payout, while unpaid 250 shows ₹250 and enables it.
                if (unpaidAmount == 0){
                    btnPay.setEnabled(false);
                }else {
                    btnPay.setEnabled(true);
                }

                txtTotalEarning.setText("Total Earning ₹"+totalEarning);
                // Gson builds typed lists from the JSON arrays; the anonymous TypeToken subclass
                // keeps the generic element type that a plain class literal would lose.
                referralList = new Gson().fromJson(
                        object.getJSONArray("reffral_list").toString(), new TypeToken<List<BusinessEnquiry>>() {
                        }.getType());
                paidRecords = new Gson().fromJson(
                        object.getJSONArray("paid_record").toString(), new TypeToken<List<Payment>>() {
                        }.getType());

                // A fresh adapter is attached on every successful load. An empty or null list
                // hides the recycler view and shows noData; a later non-empty load shows the
                // list again and hides noData.
                if (referralList != null && referralList.size() > 0) {

                    rvShare.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                    shareAdapter = new ShareAdapter();
                    rvShare.setAdapter(shareAdapter);
                }else {

                    rvShare.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                }
                // Replaces the user_id that setupViews showed with the referral code.
                txtUserId.setText(object.getString("referral_code"));
            } else {

                // On failure the previous amounts, lists and views are left as they were.
                showMessage(1, object.getString("result"));
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Reads a reply keyed by status and message rather than sucess and result. On status 1 it
     * shows the message and re-fetches so the balance and the button state update; otherwise it
     * shows the message, and a malformed reply is only logged.
     */
    public void handlePaymentResponse(String response) {

        try {
            JSONObject object = new JSONObject(response);

            if (object.getInt("status") == 1) {

                showMessage(2, object.getString("message"));
                fetchShareInfo();
            }else {

                showMessage(1, object.getString("message"));
            }
        }catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Inflates without attaching to container, because the fragment machinery adds the returned
     * view itself.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_rate_and_share_app, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    /**
     * Sends shareDetail, a blank line and a Play Store link built from this app's package name as
     * plain text through ACTION_SEND.
     */
    @OnClick(R.id.btnShareApp)
    void onShareAppClick() {

        String body = shareDetail +"\n\nhttps://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
        sharingIntent.setType("text/plain");
        startActivity(sharingIntent);
    }

    /**
     * Null covers taps before any successful load. Otherwise the history dialog is added through
     * addFullFragment under a fixed tag.
     */
    @OnClick(R.id.imgInfo)
    void onInfoClick() {

        if (paidRecords == null || paidRecords.size() < 1) {

            showMessage(1, "No Payment History");
        }else {

            addFullFragment(new PaymnetHistoryDialog(paidRecords), "PaymnetHistoryDialog");
        }
    }

    /**
     * loadShareInfo sets the enabled state from unpaidAmount, so a zero balance leads to the
     * message instead of the dialog.
     */
    @OnClick(R.id.btnPay)
    void onPayClick() {

        if (btnPay.isEnabled()){

            showPaymentDialog();
        }else {

            showMessage(1, "You have ₹0 Unpaid Amount");
        }

    }

    /**
     * Builds a fresh non-cancelable dialog on each call, so only the close icon or a validated
     * submit dismisses it. The spinner listener keeps paymentApp and the bank fields' visibility
     * in step with the choice, and submit validates the input before calling requestPayment.
     */
    public void showPaymentDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            // A transparent window background lets only the layout's own background show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dg_add_payment_value);

        ImageView closeImage = dialog.findViewById(R.id.imgClose);
        Button submitButton = dialog.findViewById(R.id.btnSubmit);
        AppCompatSpinner spPaymentApp = dialog.findViewById(R.id.spPaymentApp);
        EditText edtMobileNo = dialog.findViewById(R.id.edtMobileNo);
        TextInputLayout inputAcNo = dialog.findViewById(R.id.inputAcNo);
        TextInputLayout inputIfsc = dialog.findViewById(R.id.inputIfsc);
        accountNoInput = dialog.findViewById(R.id.edtBankAccountNo);
        ifscInput = dialog.findViewById(R.id.edtBankIfscCode);

        // Prefilled with the stored contact; the user may edit it before submitting.
        edtMobileNo.setText(PrefsHelper.getString(getActivity(),"contact"));
        spPaymentApp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Only the last option (bank transfer) needs account number and IFSC code
                if (i == 0) {
                    paymentApp = "Google Pay";
                    inputAcNo.setVisibility(View.GONE);
                    inputIfsc.setVisibility(View.GONE);
                }else if (i==1){
                    paymentApp = "Phone Pay";
                    inputAcNo.setVisibility(View.GONE);
                    inputIfsc.setVisibility(View.GONE);
                }
                else if (i==2){
                    paymentApp = "Bhim";
                    inputAcNo.setVisibility(View.GONE);
                    inputIfsc.setVisibility(View.GONE);
                }else {
                    inputAcNo.setVisibility(View.VISIBLE);
                    inputIfsc.setVisibility(View.VISIBLE);

                    paymentApp = "Bank";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in order and stop at the first failure: mobile first, then, for
                // position 3 only, account number and then IFSC. For example, bank with both bank
                // fields blank reports only the missing account number.
                if (edtMobileNo.getText().toString().trim().isEmpty()){
                    showMessage(1,"Please Enter Mobile Number");
                }else if (spPaymentApp.getSelectedItemPosition()==3 && accountNoInput.getText().toString().trim().isEmpty()){
                    showMessage(1,"Please Enter Bank Account Number");
                }else if (spPaymentApp.getSelectedItemPosition()==3 && ifscInput.getText().toString().trim().isEmpty()){
                    showMessage(1,"Please Enter Bank IFSC Code");
                }else {
                    if (UiUtils.isNetworkAvailable(getActivity())) {

                        // The dialog is dismissed before the request, and the entered text is
                        // still read through the captured view references.
                        dialog.dismiss();
                        if (UiUtils.isNetworkAvailable(activity)){

                            // Account and IFSC text are sent for every method. For non-bank
                            // choices they hold whatever the hidden fields contain, which is empty
                            // unless typed before switching.
                            requestPayment(paymentApp,edtMobileNo.getText().toString(),accountNoInput.getText().toString(),ifscInput.getText().toString());
                        }
                    } else {
                        showMessage(1, "Please Check internet Connection");
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Inner, non-static class, so it reads the fragment's current referralList each time it counts
     * and binds rows.
     */
    public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ItemViewHolder> {

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.txtUserName)
            TextView txtUserName;
            @BindView(R.id.txtMobileNo)
            TextView txtMobileNo;
            @BindView(R.id.txtDate)
            TextView txtDate;
            @BindView(R.id.imgRightWrong)
            ImageView imgRightWrong;

            public ItemViewHolder(View view) {

                super(view);
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Assumes referralList is non-null, which holds because loadShareInfo attaches an adapter
         * only after checking it.
         */
        @Override
        public int getItemCount() {
            return referralList.size();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_share, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, final int position) {

            final BusinessEnquiry shareInfo = referralList.get(position);
            holder.txtUserName.setText(shareInfo.getName());
            holder.txtDate.setText(shareInfo.getDate());
            holder.txtMobileNo.setText(shareInfo.getMobile());
            // A business value of 1 shows the done icon; any other value, such as 0 or 2, shows
            // the close icon.
            int rightWrong = shareInfo.getBusiness();
            if (rightWrong==1){
                holder.imgRightWrong.setImageResource(R.drawable.ic_done);
            }else {
                holder.imgRightWrong.setImageResource(R.drawable.ic_close_black_24dp);
            }
        }
    }
}
