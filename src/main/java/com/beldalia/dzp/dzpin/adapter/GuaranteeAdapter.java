/*
 * List adapter that shows one row per GuaranteeBean with seller name, product, withdraw amount in
 * yuan, date, and a status text from GuaranteeBean.checkStatus. Tapping the row opens
 * GuaranteeActivity for the item's id. Three buttons open InvoiceListActivity in contract, invoice
 * or proof mode, each with that mode's status and remark. Every click handler casts mContext to
 * Activity, so the context passed in has to be one. add leaves the view unrefreshed, while addAll
 * and clear refresh it.
 */
package com.beldalia.dzp.dzpin.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.activity.GuaranteeActivity;
import com.beldalia.dzp.dzpin.activity.InvoiceListActivity;
import com.beldalia.dzp.dzpin.bean.GuaranteeBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GuaranteeAdapter extends BaseAdapter {
    Context mContext;
    List<GuaranteeBean> datas;

    /**
     * A null list is replaced by a new empty one, so datas is never null afterwards; a non-null
     * list is kept by reference, so the caller's later changes show on the next refresh.
     */
    public GuaranteeAdapter(Context mContext, List<GuaranteeBean> datas){
        super();
        this.mContext = mContext;
        if(datas != null){
            this.datas = datas;
        }else{
            this.datas = new ArrayList<>();
        }
    }
    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public GuaranteeBean getItem(int position) {
        // Out-of-range positions throw from List.get.
        return datas != null ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            // Inflated without attaching to the parent; the holder looks up each child view once
            // and is kept in the tag for recycled rows.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_adapter_guarantee, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // 赋值
        final GuaranteeBean item = datas.get(position);
        holder.tv_seller_name.setText(item.getPlatform_seller_name());
        holder.tv_order_varieties.setText(item.getProduct());
        // A withdraw_amount of 1200 displays as "1200元".
        String temp = item.getWithdraw_amount() + "元";
        holder.tv_on_withdrawals.setText(temp);// 保理受理款金额, 单位 元
        holder.tv_transaction_date.setText(item.getCdate()); // 订单交易日期
        holder.tv_status.setText(GuaranteeBean.checkStatus(item.getStatus()));
        // The divider is hidden only on the last row; both branches set it, so a recycled view
        // carries no stale state.
        if(position == datas.size()-1){
            holder.divider.setVisibility(View.GONE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Listeners are set on each bind so they capture this row's item.
        holder.root.setOnClickListener(new View.OnClickListener() {// 点击进入订单详情
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, GuaranteeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id",item.getId());
                mContext.startActivity(intent);
                ((Activity)mContext).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
        // 三个btn的点击事件
        holder.btn_contract.setOnClickListener(new View.OnClickListener() {// 点击进入合同明细
            @Override
            public void onClick(View v) {
                // The button is disabled for the launch and re-enabled once startActivity returns,
                // within the same click.
                v.setEnabled(false);
                Intent intent=new Intent(mContext, InvoiceListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("gid", item.getId());
                // The mode string is paired with that mode's own status and remark fields from the
                // item.
                intent.putExtra("mode", "contract");
                intent.putExtra("status", item.getContract_status());
                intent.putExtra("remark", item.getContract_remark());
                mContext.startActivity(intent);
                ((Activity)mContext).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                v.setEnabled(true);
            }
        });
        holder.btn_invoice.setOnClickListener(new View.OnClickListener() {// 点击进入发票明细
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                // Unlike the other two buttons, this launch sets no NEW_TASK flag and goes through
                // the hosting Activity's startActivityForResult with request code 1, so the result
                // comes back to that activity.
                Intent intent=new Intent(mContext, InvoiceListActivity.class);
                intent.putExtra("gid", item.getId());
                intent.putExtra("mode", "invoice");
                intent.putExtra("status", item.getInvoice_status());
                intent.putExtra("remark", item.getInvoice_remark());
                ((Activity)mContext).startActivityForResult(intent, 1);
                ((Activity)mContext).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                v.setEnabled(true);
            }
        });
        holder.btn_receipt.setOnClickListener(new View.OnClickListener() {// 点击进入原件明细
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                Intent intent=new Intent(mContext, InvoiceListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("gid", item.getId());
                intent.putExtra("mode", "proof");
                intent.putExtra("status", item.getProof_status());
                intent.putExtra("remark", item.getProof_remark());
                mContext.startActivity(intent);
                ((Activity)mContext).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                v.setEnabled(true);
            }
        });
        // 设置按钮样式
        Drawable d = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.guarantee_item_clickable_btn_bg, null);
        int color = ResourcesCompat.getColor(mContext.getResources(), R.color.guarantee_btn_click_text_color, null);
        // Only the invoice and receipt buttons get the clickable background and text color, on
        // every bind; the contract button keeps the layout's style.
        holder.btn_invoice.setBackground(d);
        holder.btn_receipt.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.guarantee_item_clickable_btn_bg, null));
        holder.btn_invoice.setTextColor(color);
        holder.btn_receipt.setTextColor(color);
        return convertView;
    }

    /**
     * The row is not yet attached when the holder is built, so getRootView returns the row itself;
     * root is that row and receives the row click listener.
     */
    private class ViewHolder {
        View root;
        View divider;
        TextView tv_seller_name; // 平台 受理商
        TextView tv_order_varieties; // 订单品种
        TextView tv_on_withdrawals; // 可提款
        TextView tv_transaction_date; // 交易日期
        TextView tv_status;
        Button btn_contract;
        Button btn_invoice;
        Button btn_receipt;

        ImageView iv_next;

        public ViewHolder(View convertView) {
            this.root = convertView.getRootView();
            this.divider = convertView.findViewById(R.id.divider);
            this.tv_seller_name = convertView.findViewById(R.id.tv_seller_name); // 平台 受理商
            this.tv_order_varieties = convertView.findViewById(R.id.tv_order_varieties); // 订单品种
            this.tv_on_withdrawals = convertView.findViewById(R.id.tv_on_withdrawals); // 可提款
            this.tv_transaction_date = convertView.findViewById(R.id.tv_transaction_date); // 交易日期
            this.btn_contract = convertView.findViewById(R.id.btn_contract);
            this.btn_invoice = convertView.findViewById(R.id.btn_invoice);
            this.btn_receipt = convertView.findViewById(R.id.btn_receipt);
            this.iv_next = convertView.findViewById(R.id.iv_next);
            this.tv_status = convertView.findViewById(R.id.tv_status);
        }
    }

    /**
     * Appends without notifyDataSetChanged, so the caller has to refresh after a batch of adds.
     */
    public void add(GuaranteeBean bean){
        this.datas.add(bean);
    }

    public void addAll(Collection<GuaranteeBean> collection){
        this.datas.addAll(collection);
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list, which also empties the caller's list when one was passed to the
     * constructor.
     */
    public void clear(){
        this.datas.clear();
        notifyDataSetChanged();
    }

}
