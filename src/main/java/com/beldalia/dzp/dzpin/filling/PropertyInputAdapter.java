/*
 * Binds property items to simple input rows through EasyRecyclerView's RecyclerArrayAdapter.
 * OnCreateViewHolder inflates one PropertyViewHolder per row. setData writes the item's name and
 * hides the attachment counter when the mode is "add".
 */
package com.beldalia.dzp.dzpin.filling;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.data.bean.PropertyBean;
import com.beldalia.dzp.dzpin.utils.ClearEditText;

public class PropertyInputAdapter extends RecyclerArrayAdapter<PropertyBean> {
    private String mode;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        PropertyViewHolder holder = new PropertyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.property_input_item, parent, false));
        return holder;
    }

    protected PropertyInputAdapter() {
        // The base adapter is given no context; rows inflate from the parent view's own context
        // instead.
        super(null);
    }

    public class PropertyViewHolder extends BaseViewHolder<PropertyBean> {
        TextView nameText;
        TextView attachmentsText;
        ClearEditText numEdit;

        public PropertyViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            attachmentsText = itemView.findViewById(R.id.tv_attachments);
            numEdit = itemView.findViewById(R.id.et_num);
        }


        @Override
        public void setData(PropertyBean item) {
            super.setData(item);
            nameText.setText(item.getName());
            // The constant-first comparison cannot throw on a null mode; any mode other than
            // "add", null included, leaves the counter at its layout visibility.
            if ("add".equals(mode)) {
                attachmentsText.setVisibility(View.GONE);
            }
        }
    }
}
