/*
 * Backs the activity's picture grid with a list of BasePicBean in which position 0 holds an empty
 * bean that serves as the add tile, followed by the server items. In normal mode, a tap on
 * position 0 calls the add listener and a tap elsewhere opens GuaranteeDetailActivity with mode
 * and the bean. In select mode the placeholder is removed and checkboxes show; each tap toggles a
 * bean and numbers it by the order of selection. clearItems and setSelectMode keep the placeholder
 * in place, and getSelectIds turns the checked beans into the comma-joined string the activity
 * sends for deletion.
 */
package com.beldalia.dzp.dzpin.guarantees;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.data.bean.BasePicBean;
import com.beldalia.dzp.dzpin.utils.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GuranteeItemAdapter extends RecyclerView.Adapter<GuranteeItemAdapter.GuranteeItemViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder, which runs before any bind, and used by binds
     * for Glide and for starting activities.
     */
    private Context context;

    private List<BasePicBean> items;
    private String guaranteeId;
    private String mode;
    private View.OnClickListener addClickListener;
    private boolean selectMode;
    /**
     * Ids in the order they were checked; its size gives a newly checked bean its number.
     */
    private List<String> selectedIds;

    private String status;


    public GuranteeItemAdapter(String guaranteeId, String mode) {
        this.guaranteeId = guaranteeId;
        this.mode = mode;
        items = new ArrayList<>();
        selectedIds = new ArrayList<>();
        items.add(new BasePicBean());
    }

    /**
     * After the bean numbered num is unchecked, checked beans with higher numbers move down by one
     * and unchecked beans go to 0. Example: A=1, B=2, C=3, then uncheck B; B is already unselected
     * so it becomes 0, C drops to 2, and A stays 1. Outside select mode every bean is cleared and
     * unselected, which setSelectMode(false) uses with num 0.
     */
    private void resetCheckNums(int num){
        for(BasePicBean bean : items){
            if(selectMode){
                if(bean.isSelect()){
                    if(bean.getCheckNum() > num){
                        bean.setCheckNum(bean.getCheckNum() - 1);
                    } else {
                        if(bean.getCheckNum() == num){
                            bean.setCheckNum(0);
                        }
                    }
                } else {
                    bean.setCheckNum(0);
                }

            } else {
                bean.setCheckNum(0);
                bean.setSelect(false);
            }
        }
    }

    /**
     * Appends after the current items, placeholder included, and computes the start as the new
     * size minus the added count. For example, a placeholder plus five beans gives an insert at 1
     * with count 5.
     */
    public void addItems(Collection<? extends BasePicBean> itemList) {
        items.addAll(items.size(), itemList);
        notifyItemRangeInserted(items.size() - itemList.size(), itemList.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Leaves only a new placeholder, so the list always has the add tile at 0 afterwards.
     */
    public void clearItems() {
        items.clear();
        items.add(new BasePicBean());
        notifyDataSetChanged();
    }

    /**
     * Joins the ids of checked beans in list order, not in selection order. The result is an empty
     * string when none are checked, and deleteItems ignores that.
     */
    public String getSelectIds(){
        StringBuilder result = new StringBuilder();
        for(BasePicBean bean : items){
            if(bean.isSelect()){
                if(result.length() > 0){
                    result.append(",");
                }
                result.append(bean.getId());
            }
        }
        Logger.log("ssssssssssssss","getSelectIds: "+result);
        return result.toString();
    }

    /**
     * A bean with an empty pic shows the add icon; any other bean loads a thumbnail URL made by
     * appending its pic to a fixed prefix. The checkbox only shows state and is set unclickable,
     * so taps are handled on the image.
     */
    @Override
    public void onBindViewHolder(@NonNull GuranteeItemViewHolder holder, int position) {
        BasePicBean bean = items.get(position);
        if (TextUtils.isEmpty(bean.getPic())) {
            Glide.with(context).load(R.mipmap.add).into(holder.imageView);
        } else {
            String img = "https://thumb-album.example/0-0/"+bean.getPic();
            Glide.with(context).load(img).into(holder.imageView);
        }


        holder.checkBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(bean.isSelect());
        holder.checkBox.setText(bean.getCheckNum() == 0 ? "" : String.valueOf(bean.getCheckNum()));
        holder.checkBox.setClickable(false);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In select mode a tap flips the box, records the id and numbers the bean with the
                // count of checks so far; an uncheck renumbers the rest through resetCheckNums.
                // notifyDataSetChanged redraws every cell because other numbers may have shifted.
                if (selectMode) {
                    holder.checkBox.setChecked(!holder.checkBox.isChecked());
                    bean.setSelect(holder.checkBox.isChecked());
                    if(bean.isSelect()){
                        selectedIds.add(bean.getId());
                        bean.setCheckNum(selectedIds.size());
                    } else {
                        selectedIds.remove(bean.getId());
                        resetCheckNums(bean.getCheckNum());
                    }
                    notifyDataSetChanged();
                } else {
                    // Position 0 is the add tile in normal mode, because setSelectMode(false) puts
                    // the placeholder back there.
                    if (position == 0) {
                        //是新增按钮才执行添加动作
                        if (addClickListener != null) {
                            addClickListener.onClick(v);
                        }
                    } else {
                        //跳转到详情界面
                        Intent intent = new Intent(context, GuaranteeDetailActivity.class);
                        Bundle extras = new Bundle();
                        extras.putString("mode", mode);
                        extras.putParcelable("data", bean);
                        intent.putExtras(extras);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }
                }
            }
        });

    }

    @NonNull
    @Override
    public GuranteeItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_adapter_invoice, parent, false);
        return new GuranteeItemViewHolder(view);
    }

    public void setAddClickListener(View.OnClickListener listener) {
        this.addClickListener = listener;
    }

    /**
     * Switching on drops element 0, which is the placeholder in the shape that clearItems and
     * setSelectMode(false) leave behind. Switching off inserts a placeholder unless the first
     * element already has an empty id, which counts as the placeholder; it then clears numbers,
     * selection and selectedIds.
     */
    public void setSelectMode(boolean select) {
        selectMode = select;
        if(select){
            items.remove(0);
        } else {
            if (items.isEmpty() || !TextUtils.isEmpty(items.get(0).getId())) {
                items.add(0, new BasePicBean());
            }
            resetCheckNums(0);
            selectedIds.clear();
        }

        notifyDataSetChanged();
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Holds the picture and the selection box of one grid cell.
     */
    class GuranteeItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private CheckBox checkBox;

        public GuranteeItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivPic);
            checkBox = itemView.findViewById(R.id.cbSelect);
        }
    }
}
