/*
 * Feeds guarantee records into a list, one row per GuaranteeBean, and turns taps on a row or on
 * its contract, invoice and receipt buttons into calls on a GuaranteeItemListener.
 * OnCreateViewHolder inflates the row layout and records the parent's context. Each time a row is
 * bound, setData fills the seller, product, amount, date and status texts, hides the divider on
 * the last row and rebinds the four click handlers to that row's bean. Taps are dropped while no
 * listener has been set.
 */
package com.beldalia.dzp.dzpin.guarantees;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.data.bean.GuaranteeBean;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;

public class GuaranteeAdapter extends RecyclerArrayAdapter<GuaranteeBean> {
    /**
     * Receives row and button taps. It stays null until setListener is called, and every handler
     * checks for null, so taps before then do nothing.
     */
    private GuaranteeItemListener listener;

    public void setListener(GuaranteeItemListener listener) {
        this.listener = listener;
    }

    Context context;

    public GuaranteeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Reassigned from the parent each time a row is inflated.
        this.context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_adapter_guarantee, parent, false);
        return new GuaranteeItemHolder(view);
    }

    /**
     * Looks up the row's child views once at creation, so setData only changes their contents.
     */
    class GuaranteeItemHolder extends BaseViewHolder<GuaranteeBean> {
        View rootView;
        View divider;
        TextView sellerName;
        TextView orderVarieties;
        TextView withdrawAmount;
        TextView transactionDate;
        Button contractButton;
        Button invoiceButton;
        Button receiptButton;
        ImageView nextIcon;
        TextView statusText;

        public GuaranteeItemHolder(View itemView) {
            super(itemView);
            rootView = itemView.getRootView();
            divider = itemView.findViewById(R.id.divider);
            sellerName = itemView.findViewById(R.id.tv_seller_name);
            orderVarieties = itemView.findViewById(R.id.tv_order_varieties);
            withdrawAmount = itemView.findViewById(R.id.tv_on_withdrawals);
            transactionDate = itemView.findViewById(R.id.tv_transaction_date);
            contractButton = itemView.findViewById(R.id.btn_contract);
            invoiceButton = itemView.findViewById(R.id.btn_invoice);
            receiptButton = itemView.findViewById(R.id.btn_receipt);
            nextIcon = itemView.findViewById(R.id.iv_next);
            statusText = itemView.findViewById(R.id.tv_status);
        }

        @Override
        public void setData(GuaranteeBean data) {
            super.setData(data);

            sellerName.setText(data.getPlatformSellerName());
            orderVarieties.setText(data.getProduct());
            // String concatenation appends 元 to whatever getWithdrawAmount returns.
            withdrawAmount.setText(data.getWithdrawAmount() + "元");
            transactionDate.setText(data.getCdate());
            // The raw status goes through GuaranteeBean.checkStatus, and its result is what is
            // shown.
            statusText.setText(GuaranteeBean.checkStatus(data.getStatus()));

            // 最后一项不显示分割线
            if(getAdapterPosition() == getCount() - 1) {
                // With 5 rows, only the row at position 4 equals getCount() - 1 and loses its
                // divider. The else branch restores the divider because a holder can be reused for
                // a row at another position.
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

            // Handlers are set again on every bind, so each one captures the bean now shown. A
            // reused holder therefore reports its current bean, never the one it held before.
            rootView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    if(listener != null) {
                        listener.onItemClick(data);
                    }
                }
            });

            contractButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    if(listener != null) {
                        listener.onContractClick(data);
                    }
                }
            });

            invoiceButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    if(listener != null) {
                        listener.onInvoiceClick(data);
                    }
                }
            });

            // The receipt button reports through onProofClick, not through a receipt-named method.
            receiptButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    if(listener != null) {
                        listener.onProofClick(data);
                    }
                }
            });

            // Only the invoice and receipt buttons get the clickable background and text colour;
            // the contract button keeps its layout styling. The receipt button's background comes
            // from a second getDrawable call and does not reuse the drawable given to the invoice
            // button.
            Drawable drawable = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.guarantee_item_clickable_btn_bg, null);
            int color = ResourcesCompat.getColor(getContext().getResources(), R.color.guarantee_btn_click_text_color, null);
            invoiceButton.setBackground(drawable);
            receiptButton.setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.guarantee_item_clickable_btn_bg, null));
            invoiceButton.setTextColor(color);
            receiptButton.setTextColor(color);
        }
    }

    /**
     * Implemented by the screen that owns the list. Each method receives the bean of the row that
     * was tapped.
     */
    interface GuaranteeItemListener {
        void onItemClick(GuaranteeBean data);
        void onContractClick(GuaranteeBean data);
        void onInvoiceClick(GuaranteeBean data);
        void onProofClick(GuaranteeBean data);
    }
}
