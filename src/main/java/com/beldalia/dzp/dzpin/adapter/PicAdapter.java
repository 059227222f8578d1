/*
 * Displays picked ImageItem objects by loading each one's path into the ImageView of the invoice
 * item layout, with no placeholder, selection or click handling. Items are appended with add or
 * addAll and removed together with clear.
 */
package com.beldalia.dzp.dzpin.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.beldalia.dzp.dzpin.R;
import com.pizidea.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PicAdapter extends RecyclerView.Adapter<PicAdapter.PicViewHolder> {

    private List<ImageItem> datas;
    private String gid;
    private String mode;// 模式
    private Context mContext;

    public PicAdapter(String gid, String mode) {
        this.gid = gid;
        this.mode = mode;
        datas = new ArrayList<>();
    }

    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_adapter_invoice, parent, false);
        return new PicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PicViewHolder holder, final int position) {
        final ImageItem item = datas.get(position);
        // Loads item.path as given, with no thumbnail base path prefixed, unlike the invoice list.
        Glide.with(mContext).load(item.path).into(holder.ivPic);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void add(ImageItem item) {
        datas.add(datas.size(), item);
        notifyItemInserted(datas.size() - 1);
    }

    public void addAll(Collection<? extends ImageItem> collection) {
        datas.addAll(datas.size(), collection);
        // The start index is the size before inserting, so only the new rows are notified.
        notifyItemRangeInserted(datas.size() - collection.size(), collection.size());
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    public ImageItem get(int position) {
        // Positions out of range, including negative ones, return null instead of throwing.
        return position >= 0 && position < datas.size() ? datas.get(position) : null;
    }

    class PicViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPic;

        public PicViewHolder(View itemView) {
            super(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.ivPic);
        }
    }

}
