/*
 * Lists PropertyBean rows in a RecyclerArrayAdapter, drawing each one either as a section title or
 * as a detail row with value, unit, an optional evaluated value and an attachment count.
 * setProperties replaces the adapter's contents. Tapping the attachment label reports the bean and
 * its position through OnItemClickListener, which must be set with setOnItemClickListener before
 * any row is tapped.
 */
package com.beldalia.dzp.dzpin.filling;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.data.bean.PropertyBean;

import java.util.ArrayList;
import java.util.List;

public class PropertyAdapter extends RecyclerArrayAdapter<PropertyBean> {
    private List<PropertyBean>properties=new ArrayList<>();
    OnItemClickListener clickListener;

    public PropertyAdapter(Context context){
        super(context);
    }
    /**
     * Clearing before addAll makes this a full replacement rather than an append.
     */
    public void setProperties(List<PropertyBean> properties) {
        this.clear();
        this.properties.clear();
        this.addAll(properties);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates propertyitem, which contains both the title and the detail layouts;
        // setData shows only one of them.
        return new PropertyViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.propertyitem,parent,false));
    }
    public class PropertyViewHolder extends BaseViewHolder<PropertyBean> {
        TextView nameView,percentageView,titleView,annexView;
        RelativeLayout itemLayout;

        public PropertyViewHolder(View itemView) {
            super(itemView);
            titleView=itemView.findViewById(R.id.tv_title);
            nameView=itemView.findViewById(R.id.tv_name);
            percentageView=itemView.findViewById(R.id.tv_percentage);
            annexView=itemView.findViewById(R.id.tv_annex);
            itemLayout=itemView.findViewById(R.id.rl_item);

        }
        @Override
        public void setData(PropertyBean data) {
            super.setData(data);
            // A two-character code marks a section header, so "01" is shown as a title while
            // "0101" is shown as a detail row.
            if (data.getCode().length()==2){
                titleView.setVisibility(View.VISIBLE);
                itemLayout.setVisibility(View.GONE);
                titleView.setText(data.getName());
            }else {
                titleView.setVisibility(View.GONE);
                itemLayout.setVisibility(View.VISIBLE);
                nameView.setText(data.getName());
                Log.i("======name:", "setData: "+data.getName());
                Log.i("======pic_num:", "setData: "+data.getPic_num());

                // The evaluated value is appended only when it is non-empty; attrvalue 80, unit %,
                // evaluated 75 gives "80% (评估值:75%)".
                if (data.getEvaluate_attrvalue() != null && !data.getEvaluate_attrvalue().isEmpty()) {
                    percentageView.setText(data.getAttrvalue()+data.getUnit() + " (评估值:"+ data.getEvaluate_attrvalue()+data.getUnit() +")");
                } else {
                    percentageView.setText(data.getAttrvalue()+data.getUnit());
                }
                annexView.setVisibility(View.VISIBLE);
                annexView.setText("附件 "+data.getPic_num()+" 个");
                // The position is read when the click happens, not when the row is bound, so it
                // follows later moves; it is -1 if the row has been removed by then.
                annexView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("------item", "onClick: "+getAdapterPosition());
                        clickListener.onItemClick(data,getAdapterPosition());
                    }
                });
            }
        }
    }
    interface OnItemClickListener{
        void onItemClick(PropertyBean bean,int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        clickListener=listener;

    }

}
