/*
 * Backs a grid of square file cells: each cell shows a bundled add icon, a network thumbnail for
 * image file names, or a bundled icon chosen by extension. Outside edit mode a tap goes to the
 * registered ItemClickListener. In edit mode a tap toggles a checkbox and numbers the item in
 * selection order through the shared selectedCount, reporting to a hosting FileListActivity.
 * setEditMode redraws the cells so the checkboxes and click handlers switch together.
 */
package com.beldalia.dzp.dzpin.filling;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.utils.DisplayUtils;

import java.util.List;

//用于显示网格视图的适配器
public class FileGridAdapter extends BaseAdapter {
    /**
     * Side of each square cell in pixels, set once in the constructor.
     */
    private final int  itemSize;
    private final List<PicAndFileBean> items;
    private final Context context;
    private final BitmapUtils imageLoader;
    /**
     * Must be set before any tap outside edit mode, because onItemClicked calls it directly.
     */
    ItemClickListener itemClickListener;
    private Boolean editMode = false;
    /**
     * Running count used to number checked items; toggleSelection raises it and setSelectedCount
     * replaces it.
     */
    private int selectedCount = 0;

    /**
     * 构造函数
     *
     * @param context context
     * @param items   items
     */
    public FileGridAdapter(Context context, List<PicAndFileBean> items) {
        this.context = context;
        this.items = items;
        imageLoader = new BitmapUtils(context);

        // For example, density 2 gives (int)16.5 = 16 px of margin, and a 1080 px screen then
        // gives cells of (1080 - 16) / 3 = 354 px, with the remainder dropped.
        int padding = (int) (8 * DisplayUtils.getDensity() + 0.5f);
        itemSize = (DisplayUtils.getScreenWidth(context) - padding) / 3;
    }

    /**
     * Runs on every getView, so a recycled view gets the listener for the current mode and
     * position rather than the one from its previous use.
     */
    private void bindItemClick(View convertView, GridViewHolder viewHolder, PicAndFileBean item, int position) {
        // set events
        Log.i("----------isEdit", "itemClick: " + position);
        if (editMode) {
            convertView.setOnClickListener(view -> toggleSelection(viewHolder, item, view));
        } else {
            convertView.setOnClickListener(view -> onItemClicked(position, view));

        }
    }

    /**
     * With two items checked, checking a third sets its number to 3; the number appears as
     * checkbox text only after getView runs again. Unchecking passes the old number to the
     * activity's updateCheckedCount, then clears the item's number and flag, leaving the counter
     * unchanged. The activity calls happen only when the context is a FileListActivity.
     */
    private void toggleSelection(GridViewHolder holder, PicAndFileBean item, View view) {
        holder.checkBox.toggle();
        if (holder.checkBox.isChecked()) {
            selectedCount++;
            item.setPicNum(selectedCount);
            item.setSelected(true);
            Context context = this.context;
            if (context instanceof FileListActivity)
                ((FileListActivity) context).updateSelectAllState(selectedCount);
        } else {
            Context context = this.context;
            if (context instanceof FileListActivity)
                ((FileListActivity) context).updateCheckedCount(item.getPicNum());
            item.setPicNum(0);
            item.setSelected(false);
        }
    }

    private void onItemClicked(int position, View v) {
        itemClickListener.onItemClick(position) ;
    }

    @Override
    public PicAndFileBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The redraw makes getView show or hide the checkboxes and rebind each visible cell's click
     * listener.
     */
    public void setEditMode(Boolean bool) {
        editMode = bool;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicAndFileBean item = getItem(position);
        String uri = item != null ? "https://thumb-album.example/0-0/" + item.getPic1() : "";

        GridViewHolder viewHolder;
        // Recycled views reuse the holder kept in their tag, so everything below must be set again
        // on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_file, parent, false);
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
            viewHolder = new GridViewHolder();
            viewHolder.imageView = convertView.findViewById(R.id.img_grid_item);
            viewHolder.checkBox = convertView.findViewById(R.id.cb_item);
            viewHolder.imageView.setTag(uri);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GridViewHolder) convertView.getTag();
        }
        // Unselected items get empty text, so a recycled view does not keep an old number.
        viewHolder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        if (editMode && item != null) {
            Log.i("---", "getView: " + item.getPicNum());
            if (item.isSelected()) {
                viewHolder.checkBox.setText(String.valueOf(item.getPicNum()));
            } else {
                viewHolder.checkBox.setText("");
            }
            viewHolder.checkBox.setChecked(item.isSelected());
        }
        Log.i("----pic1", "getView: " + item.getPic1() + "----" + position);
        // The literal "add" selects the bundled add icon instead of a file.
        if (item.getPic1().equals("add")) {
            viewHolder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.add));
        } else {
            // For example, "dir/report.pdf" gives "report.pdf", and with no slash the whole string
            // is kept. Matching uses contains in this order, so ".doc" also catches ".docx" names.
            int m = item.getPic1().lastIndexOf("/");
            String cs = item.getPic1().substring(m + 1);
            if (cs.contains(".jpg") || cs.contains(".jpeg") ||
                    cs.contains(".png") || cs.contains(".gif") || cs.contains(".JPG") ||
                    cs.contains(".JPEG") || cs.contains(".PNG") || cs.contains(".GIF")) {
                // Image thumbnails get a small padding; the local icons below get a larger one.
                imageLoader.display(viewHolder.imageView, uri);
                viewHolder.imageView.setPadding(6, 6, 6, 6);
            } else {
                viewHolder.imageView.setPadding(90, 78, 78, 90);
                if (cs.contains(".doc") || cs.contains(".docx")) {
                    viewHolder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.doc));
                } else if (cs.contains(".pdf")) {
                    viewHolder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.pdf));
                } else if (cs.contains(".xls")||cs.contains(".xlsx")||cs.contains(".xlt")||cs.contains(".xlsm")) {
                    viewHolder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.xsl));
                } else if (cs.contains(".zip")||cs.contains(".7z")) {
                    viewHolder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.zip));
                } else if (cs.contains(".rar")) {
                    viewHolder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.rar));
                } else if (cs.contains(".txt")) {
                    viewHolder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.txt));
                } else{
                    viewHolder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.other));
                }
            }
        }
        bindItemClick(convertView, viewHolder, item, position);
        return convertView;
    }

    /**
     * Replaces the counter, so the next checked item gets checkedCount + 1.
     */
    public void setSelectedCount(int checkedCount) {this.selectedCount = checkedCount;}

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    interface ItemClickListener {
        void onItemClick(int position) ;
    }

    private static class GridViewHolder {
        private ImageView imageView;
        private CheckBox checkBox;
    }
}
