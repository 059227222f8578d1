// Stand-in for EasyRecyclerView's com.jude.easyrecyclerview.adapter.BaseViewHolder: the row holder
// RecyclerArrayAdapter binds by calling setData with the row's item.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
