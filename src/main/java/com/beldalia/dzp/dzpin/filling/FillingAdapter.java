/*
 * Binds each FillingBean row of a RecyclerArrayAdapter list to an inflated fillingitem view and
 * forwards taps to a FillingActionListener. OnCreateViewHolder creates a FillingViewHolder per
 * row. Its setData formats the amount, date, state badge and product names, toggles which action
 * views show for the bean's state code, and wires every button plus the row body to the listener.
 * All holders share the one listener held by the enclosing adapter, so setActionListener must be
 * called before any tap reaches a holder.
 */
package com.beldalia.dzp.dzpin.filling;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.data.bean.FillingBean;

import java.util.ArrayList;
import java.util.List;

public class FillingAdapter extends RecyclerArrayAdapter<FillingBean> {

    public FillingAdapter(Context context) {
        super(context);
    }

    /**
     * Stores a single listener, and a later call replaces it. Holders read this field at click
     * time, so rows that are already bound also use the new listener.
     */
    public void setActionListener(FillingActionListener listener) {
        this.listener = listener;
    }

    List<FillingBean> items = new ArrayList<>();
    private FillingActionListener listener;


    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself. viewType
     * is ignored, so every row uses the same layout.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fillingitem, parent, false);
        return new FillingViewHolder(view);
    }

    /**
     * Each callback receives the bean of the tapped row. Which one fires depends on the control,
     * and for the row body also on the state code.
     */
    interface FillingActionListener {
        void onFill(FillingBean fillingBean);

        void onEvaluate(FillingBean fillingBean);

        void onCheck(FillingBean fillingBean);

        void onModify(FillingBean fillingBean);

        void onConfirm(FillingBean fillingBean);

        void onWithdraw(FillingBean fillingBean);
    }


    /**
     * Looks up its views once in the constructor, so setData, which runs on each bind, only resets
     * text, styling, visibility and listeners.
     */
    class FillingViewHolder extends BaseViewHolder<FillingBean> {
        private final TextView amountText;
        private final TextView applyText;
        private final TextView bankProductsText;
        private final TextView timeText;
        private final TextView stateText;
        private final Button modifyButton;
        private final Button confirmButton;
        private final Button withdrawButton;
        private final Button evaluateButton;
        private final LinearLayout fillingInLayout;
        private final LinearLayout completeLayout;
        private final Button fillingButton;
        private final Button checkButton;
        private RelativeLayout rootLayout;

        FillingViewHolder(@NonNull View itemView) {
            super(itemView);
            amountText = itemView.findViewById(R.id.tv_amount);
            applyText = itemView.findViewById(R.id.tv_apply);
            bankProductsText = itemView.findViewById(R.id.tv_bank_products);
            timeText = itemView.findViewById(R.id.tv_time);
            stateText = itemView.findViewById(R.id.tv_filling_states);
            modifyButton = itemView.findViewById(R.id.btn_modify);
            confirmButton = itemView.findViewById(R.id.btn_confirm);
            withdrawButton = itemView.findViewById(R.id.btn_withdraw);
            evaluateButton = itemView.findViewById(R.id.btn_submit_evaluation);
            fillingInLayout = itemView.findViewById(R.id.ll_filling_in);
            completeLayout = itemView.findViewById(R.id.ll_filling_complete);
            fillingButton = itemView.findViewById(R.id.btn_filling);
            checkButton = itemView.findViewById(R.id.btn_check);
            rootLayout = itemView.findViewById(R.id.rl);
        }

        /**
         * Every bind replaces all click listeners, so each closure captures the bean shown now
         * rather than one from an earlier bind of this recycled view.
         */
        @Override
        public void setData(FillingBean bean) {
            // A null or empty amount shows 0; otherwise the string is parsed and divided by 100
            // with integer division, so "12345" shows 123 and "99" shows 0. A non-numeric string
            // makes parseInt throw NumberFormatException.
            int amount = ((bean.getAmount() == null)
                    || (bean.getAmount().isEmpty())) ? 0 : Integer.parseInt(bean.getAmount()) / 100;
            amountText.setText(amount + "");
            timeText.setText(bean.getCdate());
            // getState() is called with equals on its result, so it must not be null. Each branch
            // sets the badge text, drawable and colour, then shows one action view: 71 shows the
            // in-progress layout, 72 the completion layout, 17 the fill button, and 79, E1, E2, E8
            // and E9 the check button.
            if (bean.getState().equals("71")) {
                stateText.setText("填报中");
                stateText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.tv_filling_state_wait));
                stateText.setTextColor(Color.parseColor("#0083FF"));
                fillingInLayout.setVisibility(View.VISIBLE);
                fillingButton.setVisibility(View.GONE);
                completeLayout.setVisibility(View.GONE);
                checkButton.setVisibility(View.GONE);
            } else if (bean.getState().equals("72")) {
                stateText.setText("填报完成");
                stateText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.tv_filling_state_finish));
                stateText.setTextColor(Color.parseColor("#2CC896"));
                fillingInLayout.setVisibility(View.GONE);
                fillingButton.setVisibility(View.GONE);
                completeLayout.setVisibility(View.VISIBLE);
                checkButton.setVisibility(View.GONE);
            } else if (bean.getState().equals("79")) {
                stateText.setText("待评估");
                stateText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.tv_filling_state_wait));
                stateText.setTextColor(Color.parseColor("#0083FF"));
                fillingInLayout.setVisibility(View.GONE);
                fillingButton.setVisibility(View.GONE);
                completeLayout.setVisibility(View.GONE);
                checkButton.setVisibility(View.VISIBLE);
            } else if (bean.getState().equals("E1")) {
                stateText.setText("评估中");
                stateText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.tv_filling_state_wait));
                stateText.setTextColor(Color.parseColor("#0083FF"));
                fillingInLayout.setVisibility(View.GONE);
                fillingButton.setVisibility(View.GONE);
                completeLayout.setVisibility(View.GONE);
                checkButton.setVisibility(View.VISIBLE);
            } else if (bean.getState().equals("E2")) {
                stateText.setText("评估已填写");
                stateText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.tv_filling_state_wait));
                stateText.setTextColor(Color.parseColor("#0083FF"));
                fillingInLayout.setVisibility(View.GONE);
                fillingButton.setVisibility(View.GONE);
                completeLayout.setVisibility(View.GONE);
                checkButton.setVisibility(View.VISIBLE);
            }
            else if (bean.getState().equals("E8")) {
                stateText.setText("评估拒绝");
                stateText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.tv_filling_state_err));
                stateText.setTextColor(Color.parseColor("#FF0000"));
                fillingInLayout.setVisibility(View.GONE);
                fillingButton.setVisibility(View.GONE);
                completeLayout.setVisibility(View.GONE);
                checkButton.setVisibility(View.VISIBLE);
            }

            else if (bean.getState().equals("E9")){
                stateText.setText("评估通过");
                stateText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.tv_filling_state_finish));
                stateText.setTextColor(Color.parseColor("#2CC896"));
                fillingInLayout.setVisibility(View.GONE);
                fillingButton.setVisibility(View.GONE);
                completeLayout.setVisibility(View.GONE);
                checkButton.setVisibility(View.VISIBLE);
            } else if (bean.getState().equals("17")) {
                Log.i("------","setData: 17");
                stateText.setText("等待填报");
                stateText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.tv_filling_state_wait));
                stateText.setTextColor(Color.parseColor("#0083FF"));
                fillingInLayout.setVisibility(View.GONE);
                fillingButton.setVisibility(View.VISIBLE);
                completeLayout.setVisibility(View.GONE);
                checkButton.setVisibility(View.GONE);
            }

            // The prefix is kept even when getParticularBean() is null, so the row then shows the
            // prefix alone. With product names A and B the text becomes the prefix followed by
            // A/B.
            String str = "银行产品：";
            if (bean.getParticularBean() != null){
                // every product name is appended; each after the first is prefixed with "/"
                for (int i = 0; i < bean.getParticularBean().size(); i++) {
                    str += (i == 0 ?  "" : "/") + bean.getParticularBean().get(i).getName();
                }
            }

            bankProductsText.setText(str);

            // The modify button calls onModify whatever the state; its visibility is not set here.
            modifyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onModify(bean);
                }
            });

            // A tap on the row body routes by state: 71 goes to onModify, 17 goes to onFill, and
            // every other code goes to onCheck, including codes with no styling branch above.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getState().equals("71")) {
                        listener.onModify(bean);
                    } else if (bean.getState().equals("17")) {
                        listener.onFill(bean);
                    } else {
                        listener.onCheck(bean);
                    }
                }
            });

            // Confirm, withdraw and evaluate are wired on every bind regardless of their
            // visibility, so a row that later shows them already has listeners in place.
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onConfirm(bean);
                }
            });

            withdrawButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onWithdraw(bean);
                }
            });

            evaluateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEvaluate(bean);
                }
            });

            // The fill button calls the same onFill as a row-body tap on a state 17 row.
            fillingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFill(bean);
                }
            });

            // The check button calls onCheck, the same callback the row body uses for states other
            // than 71 and 17.
            checkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCheck(bean);
                }
            });
        }
    }
}
