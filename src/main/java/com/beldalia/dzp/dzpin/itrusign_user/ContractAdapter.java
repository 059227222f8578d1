/*
 * Binds each contract row: it shows the title and date, an action button whose label and colours
 * depend on the row's state fields, and a state checkbox whose label comes from esign_state,
 * esign_contract_state and state. A button click goes through onActionClick, which repeats the
 * branch choice made in setData and reports either a view or a sign request to the
 * ContractListener given to setContractListener. Until a listener is set, button clicks do
 * nothing.
 */
package com.beldalia.dzp.dzpin.itrusign_user;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.data.bean.GetContractListResponseBean;

public class ContractAdapter extends RecyclerArrayAdapter<GetContractListResponseBean.ContractBean> {

    /**
     * Null until setContractListener is called; onActionClick returns early while it is null.
     */
    private ContractListener listener;

    public ContractAdapter(Context context) {
        super(context);
    }

    public void setContractListener(ContractListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContractViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.adapter_contract, parent, false));
    }

    interface ContractListener {

        void onViewContract(GetContractListResponseBean.ContractBean contractBean);

        void onSignContract(GetContractListResponseBean.ContractBean contractBean);
    }

    class ContractViewHolder extends BaseViewHolder<GetContractListResponseBean.ContractBean> {

        private TextView titleView;

        private TextView dateView;

        private TextView actionButton;

        private CheckBox stateBox;

        ContractViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tvContractTitle);
            dateView = view.findViewById(R.id.tvDate);
            actionButton = view.findViewById(R.id.tvItrusign);
            stateBox = view.findViewById(R.id.cbState);
        }

        /**
         * Branches must match setData so that the callback fits the label shown. State "1" always
         * views, even when the esign fields read ready to sign; only esign_contract_state "2"
         * together with esign_state "3" signs.
         */
        private void onActionClick(GetContractListResponseBean.ContractBean contractBean, View view) {

            if (listener == null) {
                return;
            }
            if ("1".equals(contractBean.getState())) {
                listener.onViewContract(contractBean);
            }
            else if (TextUtils.equals(contractBean.getEsign_contract_state(), "2") && TextUtils.equals(contractBean.getEsign_state(), "3")) {
                listener.onSignContract(contractBean);
            }
            else {
                listener.onViewContract(contractBean);
            }
        }

        @Override
        public void setData(GetContractListResponseBean.ContractBean data) {

            titleView.setText(data.getContract_title());
            dateView.setText(data.getCdate());

            // Same three branches as onActionClick, in the same order; change both together.
            if ("1".equals(data.getState())) {
                actionButton.setText("查看签约合同");
                actionButton.setBackground(getContext().getResources().getDrawable(R.drawable.add_pic_bg));
                actionButton.setTextColor(getContext().getResources().getColor(R.color.blackColor));
            }
            else if (TextUtils.equals(data.getEsign_contract_state(), "2") && TextUtils.equals(data.getEsign_state(), "3")) {
                actionButton.setText("签约");
                actionButton.setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.guarantee_item_clickable_btn_bg, null));
                actionButton.setTextColor(getContext().getResources().getColor(R.color.white));
            }
            else {
                actionButton.setText("查看");
                actionButton.setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.add_pic_bg, null));
                actionButton.setTextColor(getContext().getResources().getColor(R.color.blackColor));
            }

            // Re-set on every bind so that a recycled holder reports the row it now shows, not an
            // earlier one.
            actionButton.setOnClickListener(v -> onActionClick(data, v));

            // Later checks overwrite earlier ones, so the last matching rule wins. For example,
            // esign_state "3", esign_contract_state "8" and state "1" first get "已签约", then "已废止"
            // replaces it. If no rule matches, the label stays empty.
            String contractStateStr = "";

            if (TextUtils.equals(data.getEsign_state(), "3") || TextUtils.equals(data.getEsign_state(), "4")) {
                if (TextUtils.equals(data.getState(), "1")) {
                    contractStateStr = "已签约";
                }
            }
            if (TextUtils.equals(data.getEsign_state(), "1") || TextUtils.equals(data.getEsign_state(), "2")
                    || (TextUtils.equals(data.getEsign_state(), "3") && TextUtils.equals(data.getEsign_contract_state(), "1"))) {//制作中
                contractStateStr = "制作中";
            }

            if (TextUtils.equals(data.getEsign_state(), "3") && TextUtils.equals(data.getEsign_contract_state(), "2") && !TextUtils.equals(data.getState(), "1")) {//待签约
                contractStateStr = "待签约";
            }
            if (TextUtils.equals(data.getEsign_state(), "3") && TextUtils.equals(data.getEsign_contract_state(), "8")) {//已废止
                contractStateStr = "已废止";
            }

            if (TextUtils.equals(data.getEsign_state(), "8")) {//已取消
                contractStateStr = "已取消";
            }
            if (TextUtils.equals(data.getEsign_state(), "9") && TextUtils.equals(data.getState(), "1")) {//已完成
                contractStateStr = "已完成";
            }
            stateBox.setText(contractStateStr);
            // Only the two finished labels check the box and take the signed colour; every other
            // label, including the empty one, is unchecked and uses the other colour.
            if ("已签约".equals(contractStateStr) || "已完成".equals(contractStateStr)) {
                stateBox.setChecked(true);
            }
            else {
                stateBox.setChecked(false);
            }
            stateBox.setTextColor(getContext().getResources().getColor((("已签约".equals(contractStateStr) || ("已完成".equals(contractStateStr))) ? R.color.contract_state_intrus_color : R.color.contract_state_un_intrus_color)));
        }
    }
}
