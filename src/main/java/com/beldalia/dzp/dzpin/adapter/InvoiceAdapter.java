/*
 * Shows invoice pictures in a RecyclerView whose first slot is a blank BasePicBean drawn as an add
 * button, and supports a multi-select edit mode. Outside edit mode, tapping position 0 forwards to
 * the listener from setClickListener, and tapping any other row opens InvoiceDetailActivity with
 * that item. In edit mode, taps toggle selection and number the items in the order they were
 * picked. setEdit removes and restores the placeholder, select_ids and each bean's checkNum hold
 * the selection, and getSelectIds reads it back.
 */
package com.beldalia.dzp.dzpin.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.activity.InvoiceDetailActivity;
import com.beldalia.dzp.dzpin.bean.BasePicBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.InvoiceViewHolder> {

    /**
     * Item 0 is the add-button placeholder whenever edit mode is off; the constructor and clear
     * put it there, and setEdit removes or restores it.
     */
    private List<BasePicBean> datas;
    /**
     * Ids in the order they were selected; its size gives the next checkNum, so an id must be
     * removed here whenever its item is deselected.
     */
    private List<String> select_ids;
    private String gid;
    private String mode;// 模式
    private String status;//状态
    private View.OnClickListener clickListener;

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Taken from the parent in onCreateViewHolder and used during binding to load images and to
     * start the detail screen.
     */
    private Context mContext;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public InvoiceAdapter(String gid, String mode) {
        this.gid = gid;
        this.mode = mode;
        datas = new ArrayList<>();
        select_ids = new ArrayList<>();
        datas.add(new BasePicBean());
    }

    /**
     * Entering edit mode drops index 0 so the placeholder cannot be selected. Leaving it puts a
     * placeholder back at the front only when the list is empty or its first item has an id, then
     * clears every number and selection.
     */
    public void setEdit(boolean edit) {
        this.isEdit = edit;
        if (isEdit) {
            datas.remove(0);
        } else {
            // 恢复首位的添加按钮
            if (datas.isEmpty() || !TextUtils.isEmpty(datas.get(0).getId())) {
                datas.add(0, new BasePicBean());
            }
            // With isEdit now false, the argument has no effect and this resets checkNum and
            // select on every item.
            removeCheckNums(0);
            select_ids.clear();
        }
        notifyDataSetChanged();
    }

    private boolean isEdit;

    @Override
    public InvoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_adapter_invoice, parent, false);
        return new InvoiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final InvoiceViewHolder holder, final int position) {
        final BasePicBean item = datas.get(position);
        // A bean with no pic is the placeholder and shows the add icon; any other bean is loaded
        // by appending its pic to a fixed thumbnail base path.
        if (TextUtils.isEmpty(item.getPic())) {
            Glide.with(mContext).load(R.mipmap.add).into(holder.ivPic);
        } else {
            Glide.with(mContext)
                    .load("https://thumbs.example/0-0/" + item.getPic())
                    .into(holder.ivPic);
        }
        holder.cbSelect.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        holder.cbSelect.setChecked(item.isSelect());
        // The check box caption is the selection order, left blank for 0, which means unselected.
        holder.cbSelect.setText(item.getCheckNum() == 0 ? "" : String.valueOf(item.getCheckNum()));
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    holder.cbSelect.setChecked(!holder.cbSelect.isChecked());
                    item.setSelect(holder.cbSelect.isChecked());
                    if (item.isSelect()) {
                        select_ids.add(item.getId());
                        // Numbers follow pick order: picking A and then B gives A 1 and B 2.
                        item.setCheckNum(select_ids.size());
                    } else {
                        select_ids.remove(item.getId());
                        // Closes the gap left by this item's number, so later picks move down by
                        // one.
                        removeCheckNums(item.getCheckNum());
                    }
                    notifyDataSetChanged();
                } else {
                    // Position 0 is the add slot here because the placeholder is present whenever
                    // edit mode is off.
                    if (position == 0) {
                        if (clickListener != null) {
                            clickListener.onClick(v);
                        }
                    } else {
                        // Passes mode and the bean as a Parcelable. The cast of mContext to
                        // Activity for the slide animation requires the list to sit in an Activity
                        // context.
                        Intent intent = new Intent(mContext, InvoiceDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("mode", mode);
                        bundle.putParcelable("data", item);
                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }
                }
            }
        });
    }

    // 去除多选项
    private void removeCheckNums(int currCheckNum) {
        // In edit mode, selected items numbered above currCheckNum shift down by one, a selected
        // item equal to it drops to 0, and unselected items get 0; outside edit mode every item is
        // cleared. Example: A 1, B 2, C 3, then B is deselected; B is already unselected, so it
        // gets 0, C becomes 2, and A keeps 1.
        for (BasePicBean item : datas) {
            if (isEdit) {
                if (item.isSelect()) {
                    if (item.getCheckNum() > currCheckNum) {
                        item.setCheckNum(item.getCheckNum() - 1);
                    } else if (item.getCheckNum() == currCheckNum) {
                        item.setCheckNum(0);
                    }
                } else {
                    item.setCheckNum(0);
                }
            } else {
                item.setCheckNum(0);
                item.setSelect(false);
            }
        }
    }

    /**
     * Joins the ids of selected items with commas in list order, not pick order, and returns an
     * empty string when nothing is selected.
     */
    public String getSelectIds() {
        StringBuilder ids = new StringBuilder();
        for (BasePicBean item : datas) {
            if (item.isSelect()) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(item.getId());
            }
        }
        Log.i("ssssssssssssss", "getSelectIds: " + ids);
        return ids.toString();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void add(BasePicBean item) {
        // Appends after the existing rows, including the placeholder, and notifies only the new
        // row.
        datas.add(datas.size(), item);
        notifyItemInserted(datas.size() - 1);
    }

    public void addAll(Collection<? extends BasePicBean> collection) {
        datas.addAll(datas.size(), collection);
        // The start index is the size before the insert: 3 rows plus 2 added gives start 3 and
        // count 2.
        notifyItemRangeInserted(datas.size() - collection.size(), collection.size());
    }

    public void clear() {
        // Clearing still leaves the placeholder, so item 0 remains the add slot.
        datas.clear();
        datas.add(new BasePicBean());
        notifyDataSetChanged();
    }

    class InvoiceViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPic;
        private CheckBox cbSelect;

        public InvoiceViewHolder(View itemView) {
            super(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.ivPic);
            cbSelect = (CheckBox) itemView.findViewById(R.id.cbSelect);
        }
    }

}
