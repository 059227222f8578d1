/*
 * Lists loan records from a LoanBean list and supports a selection mode chosen through
 * setCurrState. In state 1 each row shows a check box in place of its image, and tapping the row
 * toggles the box and stores the result in the bean's unrelation flag; in any other state taps do
 * nothing. getView reads that flag back on every bind, so selections survive row recycling because
 * they are kept in the beans, not in the views.
 */
package com.beldalia.dzp.dzpin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.activity.LoanActivity;
import com.beldalia.dzp.dzpin.bean.LoanBean;

import java.util.List;

public class LoanAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so changes made to the caller's list appear after
     * notifyDataSetChanged.
     */
    private List<LoanBean> list;
    private LoanActivity context;

    /**
     * 1 means edit mode; any other value, including the default 0, means normal display.
     */
    private int state;

    public LoanAdapter(LoanActivity context, List<LoanBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * 刷新状态
     */
    public void setCurrState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }

    @Override
    public LoanBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        final LoanBean loanBean = getItem(position);
        ViewHolder hold;
        final View view;

        // Only new rows are inflated and have their child views cached in a tag; recycled rows
        // reuse the cached ViewHolder.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_recodes, null);
            hold = new ViewHolder();
            hold.cb_records_list = (CheckBox) view.findViewById(R.id.cb_records_list);
            hold.img_record = (ImageView) view.findViewById(R.id.img_record);
            hold.bank_name = (TextView) view.findViewById(R.id.bank_name);
            hold.loan_money = (TextView) view.findViewById(R.id.loan_money);
            hold.loan_date = (TextView) view.findViewById(R.id.loan_date);
            hold.order_types = (TextView) view.findViewById(R.id.order_types);
            hold.company = (TextView) view.findViewById(R.id.company);
            view.setTag(hold);
        } else {
            view = convertView;
            hold = (ViewHolder) convertView.getTag();
        }
        hold.bank_name.setText(loanBean.getBankName());
        hold.loan_money.setText(loanBean.getLoanAmount());
        hold.loan_date.setText(loanBean.getLoanDate());
        hold.order_types.setText(loanBean.getProduct());
        hold.company.setText(loanBean.getMainEnterpriseName());

        // 编辑状态下显示勾选框
        if (state == 1) {
            hold.img_record.setVisibility(View.GONE);
            hold.cb_records_list.setVisibility(View.VISIBLE);
        } else {
            hold.img_record.setVisibility(View.VISIBLE);
            hold.cb_records_list.setVisibility(View.GONE);
        }

        // Set in both directions on every bind, because a recycled view may still carry the
        // previous row's check.
        if (loanBean.getUnrelationCheck()) {
            hold.cb_records_list.setChecked(true);
        } else {
            hold.cb_records_list.setChecked(false);
        }

        // Reattached on each bind so the listener refers to this row's bean and holder.
        loanClick(view, hold, loanBean);

        return view;
    }

    /**
     * 点击事件
     */
    private void loanClick(View view, final ViewHolder hold, final LoanBean loanBean) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside state 1 the click is ignored.
                if (state == 1) {
                    hold.cb_records_list.toggle();
                    if (hold.cb_records_list.isChecked()) {
                        loanBean.setUnrelationCheck(true);
                    } else {
                        loanBean.setUnrelationCheck(false);
                    }
                }
            }
        });
    }

    class ViewHolder {
        private CheckBox cb_records_list;
        private ImageView img_record;
        private TextView bank_name;
        private TextView loan_money;
        private TextView loan_date;
        private TextView order_types;
        private TextView company;
    }
}
