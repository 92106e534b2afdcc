/*
 * Lists a set of payments in a full-screen RecyclerView, which the cancel label closes. The list
 * comes in through the constructor and is handed unchanged to PaymentHistoryAdapter once
 * onCreateView has bound the views. Each row shows the payee app, the rupee amount, the mobile
 * number and a formatted date, and it adds account and IFSC rows only when the payee app is Bank.
 */
package com.calrolix.businessbook.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrolix.businessbook.R;
import com.calrolix.businessbook.model.Payment;
import com.calrolix.businessbook.helper.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymnetHistoryDialog extends Fragment {

    /**
     * Kept so that the adapter created in setupList stays reachable after the view is built.
     */
    PaymentHistoryAdapter adapter;

    @BindView(R.id.rvPaymentHistory)
    RecyclerView rvPaymentHistory;

    List<Payment> payments;

    /**
     * The no-argument form, which the system uses when it re-creates the fragment, starts with an
     * empty list and so shows no rows.
     */
    public PaymnetHistoryDialog() {
        this(new ArrayList<Payment>());
    }

    public PaymnetHistoryDialog(List<Payment> payments) {
        this.payments = payments;
    }

    private void setupList() {
        rvPaymentHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds this same list reference rather than a copy.
        adapter = new PaymentHistoryAdapter(payments);
        rvPaymentHistory.setAdapter(adapter);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_payment_history, container, false);
        // Binding has to come before setupList, which dereferences rvPaymentHistory.
        ButterKnife.bind(this, view);
        setupList();
        return view;
    }

    @OnClick(R.id.txtCancel)
    public void onCancelClick() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.ItemViewHolder> {

        List<Payment> payments;

        public PaymentHistoryAdapter(List<Payment> payments) {
            this.payments = payments;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            // Rows are recycled, so every branch below must set each view it touches.
            Payment payment = payments.get(position);

            holder.txtAppName.setText(payment.getPayeeAppName());
            // Example: an amount of 500 is shown as ₹500, with no space after the symbol.
            holder.txtPaidAmount.setText("₹" + payment.getAmount());
            holder.txtMobileNo.setText(payment.getMobile());
            holder.txtDate.setText(UiUtils.formatDateTime(payment.getDate()));

            // Account and IFSC rows only apply to bank transfers
            if (payment.getPayeeAppName().equalsIgnoreCase("Bank")) {
                holder.linearAccount.setVisibility(View.VISIBLE);
                holder.linearIfsc.setVisibility(View.VISIBLE);

                holder.txtBankAccountNo.setText(payment.getPayeeAccount());
                holder.txtBankIfscCode.setText(payment.getPayeeIfsc());
            } else {
                // Both containers are hidden in this branch because a recycled holder may still
                // show the details of an earlier bank row.
                holder.linearAccount.setVisibility(View.GONE);
                holder.linearIfsc.setVisibility(View.GONE);
            }
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_dialog_payment_history, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // The row count follows the list's size at the moment RecyclerView asks for it.
            return payments.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.txtAppName)
            TextView txtAppName;

            @BindView(R.id.txtPaidAmount)
            TextView txtPaidAmount;

            @BindView(R.id.txtMobileNo)
            TextView txtMobileNo;

            @BindView(R.id.txtBankAccountNo)
            TextView txtBankAccountNo;

            @BindView(R.id.txtBankIfscCode)
            TextView txtBankIfscCode;

            @BindView(R.id.linearAccount)
            LinearLayout linearAccount;

            @BindView(R.id.linearIfsc)
            LinearLayout linearIfsc;

            @BindView(R.id.txtDate)
            TextView txtDate;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
