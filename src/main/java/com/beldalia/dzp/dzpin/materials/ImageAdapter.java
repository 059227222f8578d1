/*
 * Feeds a grid of square picture cells, each a third of the screen width minus a small margin,
 * from a PicturesBean list the caller passes in. In mode 1 outside edit mode, position 0 is an add
 * slot while the list is below maxCount, with 0 meaning no limit; the slot is a null item drawn
 * with the add icon. In edit mode every cell shows a checkbox, and taps number the selections in
 * order. When the context is an EditPictures, taps are reported to it: a popup for the add slot,
 * item clicks otherwise, and selection changes in edit mode.
 */
package com.beldalia.dzp.dzpin.materials;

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
import com.beldalia.dzp.dzpin.data.bean.PicturesBean;
import com.beldalia.dzp.dzpin.utils.DisplayUtils;

import java.util.List;

public class ImageAdapter extends BaseAdapter {
    private final Context context;
    private final List<PicturesBean> pictures;
    private final BitmapUtils imageLoader;
    private Boolean editMode = false;
    private final int itemWidth;
    /**
     * Only the value 1 is checked; any other mode shows the list as-is with no add slot.
     */
    private int mode;
    /**
     * Running selection number. It rises on each check and is otherwise only set from outside
     * through setCheckedCount.
     */
    private int checkedCount = 0;
    private int maxCount;

    public ImageAdapter(Context context, List<PicturesBean> pictures) {
        this.context = context;
        this.pictures = pictures;
        this.imageLoader = new BitmapUtils(context);
        // Example: at density 2 the margin is 8*2+0.5 = 16.5, cast to 16 px; on a 1080 px screen
        // each cell is (1080-16)/3 = 354 px square.
        int margin = (int) (8f * DisplayUtils.getDensity() + 0.5f);
        this.itemWidth = (DisplayUtils.getScreenWidth(context) - margin) / 3;
    }

    // 数据绑定核心方法
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 获取当前项目数据
        PicturesBean item = getItem(position);
        String imageUrl;
        if (item != null) {
            // A non-empty img is used as given; otherwise the thumbnail URL is built from pic1.
            // The add slot gets an empty URL, which is never loaded.
            if (item.getImg() != null && item.getImg().length() > 0) {
                imageUrl = item.getImg();
            } else {
                imageUrl = "https://thumb-album.lender.example/0-0/" + item.getPic1();
            }
        } else {
            imageUrl = "";
        }
        ImageViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_image, parent, false);
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(itemWidth, itemWidth);
            convertView.setLayoutParams(param);
            // 创建ViewHolder缓存
            viewHolder = new ImageViewHolder();
            viewHolder.imageView = convertView.findViewById(R.id.img_grid_item);
            viewHolder.checkBox = convertView.findViewById(R.id.cb_item);
            viewHolder.imageView.setTag(imageUrl);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ImageViewHolder) convertView.getTag();
        }

        if (item == null) {
            viewHolder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.add));
        } else {
            imageLoader.display(viewHolder.imageView, imageUrl);
        }
        viewHolder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // A checked item shows its selection number in the box and an unchecked one an empty
        // label. Outside edit mode the box is hidden and its state is left alone.
        if (editMode && item != null) {
            if (item.getChecked()) {
                viewHolder.checkBox.setText(String.valueOf(item.getCheckedNum()));
            } else {
                viewHolder.checkBox.setText("");
            }


            viewHolder.checkBox.setChecked(item.getChecked());
        }

        // Listeners are rebound on every call because cells are recycled and editMode may have
        // changed since the cell was last drawn.
        bindItemClick(convertView, viewHolder, item, position);
        return convertView;
    }

    private void bindItemClick(View itemView, ImageViewHolder viewHolder, PicturesBean item, int position) {
        Log.i("-------isEdit", ": " + editMode + mode);
        if (editMode) {
            itemView.setOnClickListener(v -> toggleChecked(viewHolder, item, v));
        } else {
            itemView.setOnClickListener(v -> handleItemClick(position,v));
        }
    }

    private void handleItemClick(int position,View v) {
        if (context instanceof EditPictures) {
            if (mode == 1) {
                // Mirrors getItem: position 0 is the add slot only while the list is below
                // maxCount or unlimited. Once the list is full, position 0 is an ordinary picture
                // and is reported as an item click.
                if (position == 0 && (maxCount == 0 || pictures.size() < maxCount)) {
                    ((EditPictures) context).showPopup();
                    Log.i("--------", "itemClick: 1");
                } else {
                    ((EditPictures) context).onItemClick(position);
                    Log.i("--------", "itemClick: 2");
                }
            } else {
                ((EditPictures) context).onItemClick(position);
                Log.i("--------", "itemClick: 3");
            }
        }
    }

    private void toggleChecked(ImageViewHolder viewHolder, PicturesBean item, View v) {
        // Example: checking three items numbers them 1, 2 and 3 and reports counts 1, 2 and 3.
        // Unchecking the second reports number 2 to onItemDeselected and clears it, while the
        // counter stays at 3 until the owner calls setCheckedCount.
        viewHolder.checkBox.toggle();
        if (viewHolder.checkBox.isChecked()) {
            // 选中：递增计数并设置排序号
            checkedCount += 1;
            item.setCheckedNum(checkedCount);
            item.setChecked(true);
            // 通知外部
            if (context instanceof EditPictures) {
                ((EditPictures) context).onSelectedCountChanged(checkedCount);
            }

        } else {
            // 取消选中：通知外部并清除排序号
            if (context instanceof EditPictures) {
                ((EditPictures) context).onItemDeselected(item.getCheckedNum());
            }
            item.setCheckedNum(0);
            item.setChecked(false);
        }
    }


    // ViewHolder容器
    private static class ImageViewHolder {
        private ImageView imageView;
        private CheckBox checkBox;

    }

    @Override
    public int getCount() {
        int count = 0;
        // Example in mode 1 without edit mode: maxCount 9 with 3 pictures gives 4 cells (the add
        // slot plus 3), and 9 pictures give min(9, 10) = 9 cells with no add slot. In edit mode
        // the add slot is never counted.
        if (mode == 1) {

            if (editMode) {
                count = pictures != null ? pictures.size() : 0;
            } else {

                if (maxCount == 0) {
                    count = pictures != null ? pictures.size() + 1 : 0;
                } else {
                    count = pictures != null ? Math.min(maxCount, pictures.size() + 1) : 0;
                }
            }

        } else {
            Log.i("---------", "图片数量: " + pictures.size());
            count = pictures != null ? pictures.size() : 0;
        }

        return count;
    }

    @Override
    public PicturesBean getItem(int position) {
        PicturesBean bean = null;
        if (mode == 1) {
            if (editMode) {
                bean = pictures.get(position);
            } else {
                if (maxCount == 0) {
                    // Positions after the add slot shift back by one, so position 1 is
                    // pictures.get(0).
                    bean = position != 0 ? pictures.get(position - 1) : null;
                } else {
                    if (pictures.size() < maxCount) {
                        // 第一项为添加按钮，其余项后移一位
                        bean = position != 0 ? pictures.get(position - 1) : null;
                    } else {
                        bean = pictures.get(position);
                    }
                }
            }

        } else {
            bean = pictures.get(position);
        }

        return bean;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Does not redraw the grid; the new mode takes effect on the next redraw, such as the one
     * setEditMode triggers.
     */
    public void setMode(int mode, int maxCount) {
        this.mode = mode;
        this.maxCount = maxCount;
    }

    /**
     * 设置编辑模式
     *
     * @param editMode true 显示复选框
     */
    public void setEditMode(Boolean editMode) {
        // Redraws because getCount and getItem both depend on editMode, which adds or drops the
        // add slot.
        this.editMode = editMode;
        notifyDataSetChanged();


    }

    public void setCheckedCount(int checkedCount) {
        this.checkedCount = checkedCount;

    }
}
