/*
 * Adapter for the EditPictures grid that shows PicturesBean images three per row in square cells
 * about a third of the screen wide. In view mode (isEdit false) it either puts an add tile at
 * position 0 or shows a single add tile, depending on edit_state and pic_limit set through
 * setEdit_state. Taps on the add tile call context.clickPop() and taps on a picture call
 * context.enlargePic(position). In edit mode each cell shows a checkbox, and taps number the
 * selections through the shared numMax counter, reporting to context.setCBCheck or context.setNum.
 */
package com.beldalia.dzp.dzpin.adapter;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.activity.EditPictures;
import com.beldalia.dzp.dzpin.bean.PicturesBean;
import com.beldalia.dzp.dzpin.utils.ScreenUtils;

import java.util.List;

public class GridAdapter extends BaseAdapter {
    private EditPictures context;
    private List<PicturesBean> list;
    private BitmapUtils bitmapUtils;
    private Boolean isEdit = false;
    private int edit_state,pic_limit;
    public GridAdapter(EditPictures context, List<PicturesBean> list) {
        super();
        this.context = context;
        this.list = list;
        bitmapUtils = new BitmapUtils(context);
        // Converts 8 dp of spacing to pixels with rounding; at density 3.0 this gives (int) 24.5 =
        // 24 px.
        int ivWidth = (int) (8 * ScreenUtils.getDensity(context) + 0.5f); // 图片与图片的间距
        int numColumns = 3;
        int picWidth = ScreenUtils.getScreenWidth(context);
        // Square side is (screen width − spacing) / 3; a 1080 px screen at density 3 gives (1080 −
        // 24) / 3 = 352 px, used as both width and height of each cell.
        picHeight = (picWidth - ivWidth) / numColumns;
    }
    /**
     * Sets the mode values read by getCount, getItem, getView and the click handlers; it does not
     * call notifyDataSetChanged, so the grid picks them up on its next refresh.
     */
    public void setEdit_state(int edit_state,int pic_limit) {
        this.edit_state = edit_state;
        this.pic_limit = pic_limit;
    }

    @Override
    public int getCount() {
        // With edit_state 1 and pic_limit 0, view mode adds a slot for the add tile (4 pictures
        // give 5 cells) and edit mode shows only the pictures. Any other pic_limit with edit_state
        // 1 gives exactly one cell, and other edit_state values show just the pictures. A null
        // list gives 0 everywhere except that single-cell case.
        if (edit_state ==1){
            if(pic_limit==0){
                if (!isEdit){
                    return  list != null?list.size()+1:0;
                }else{
                    return list != null?list.size():0;
                }
            }else{
                return 1;
            }
        }else{
            return list != null?list.size():0;
        }

    }
    /**
     * Switching mode refreshes the grid so the checkboxes and the add tile appear or disappear.
     */
    public void setIsEdit(Boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }
    private int picHeight;
    @Override
    public PicturesBean getItem(int position) {
        // In view mode with pic_limit 0, position 0 is the add tile (null) and position p shows
        // list item p − 1. With pic_limit 1 and an empty list, the single cell is null; edit mode
        // and the remaining cases use the position directly.
        if (!isEdit){
            if(pic_limit==1&&list.size()==0){
                return null;
            }else if(pic_limit== 0 && position == 0){
                return null;
            }else if(pic_limit== 0 && position != 0){
                return list.get(position-1);
            }else{
                return list.get(position);
            }
        }else{
            return list.get(position);
        }
    }

    /**
     * Highest selection number handed out so far; each newly checked cell gets numMax + 1. The
     * uncheck branch leaves it unchanged, and setMaxNum lets the owner set it.
     */
    private int numMax = 0;

    public void setMaxNum(int num){
        this.numMax = num;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        final PicturesBean picture = getItem(position);
        final String url;
        // Uses the full img value when present and otherwise builds a thumbnail URL from pic1;
        // null items (add tiles) get an empty string.
        if (picture != null){
            if(picture.getImg()!=null&&picture.getImg().length()>0){
                url = picture.getImg();
            }else {
                url = "https://thumb-album.company.example/0-0/"+picture.getPic1();
            }
        }else {
            url = "";
        }
        ViewHolder hold;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_image, null);
            // Only newly inflated views get the square size; recycled views keep the size they
            // were given when created.
            view.setLayoutParams(new AbsListView.LayoutParams(picHeight, picHeight));
            hold = new ViewHolder();
            hold.imageView = (ImageView) view.findViewById(R.id.img_grid_item);
            hold.cb_item = (CheckBox) view.findViewById(R.id.cb_item);
            view.setTag(hold);
        } else {
            hold = (ViewHolder) view.getTag();
        }
        if(!isEdit){
            hold.cb_item.setVisibility(View.GONE);
            if(pic_limit==1){
                if(list!=null && list.size()>0){
                    // The URL kept in the ImageView tag skips reloading when a recycled view
                    // already shows the same image; the add tile sets the tag to empty, so a later
                    // real URL always differs.
                    if (!url.equals(hold.imageView.getTag())) {
                        bitmapUtils.display(hold.imageView, url);
                        hold.imageView.setTag(url);
                    }
                }else{
                    hold.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.add));
                    hold.imageView.setTag("");
                }
            }else if(position == 0){
                hold.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.add));
                hold.imageView.setTag("");
            }else{
                if (!url.equals(hold.imageView.getTag())) {
                    bitmapUtils.display(hold.imageView, url);
                    hold.imageView.setTag(url);
                }
            }
        }else{
            hold.cb_item.setVisibility(View.VISIBLE);
            if (!url.equals(hold.imageView.getTag())) {
                bitmapUtils.display(hold.imageView, url);
                hold.imageView.setTag(url);
            }
            // Checked cells show their selection number as the checkbox text; unchecked cells show
            // empty text.
            if(picture.getChecked()){
                hold.cb_item.setText(""+picture.getCheckedNum());
                hold.cb_item.setChecked(picture.getChecked());
            }else {
                hold.cb_item.setText("");
                hold.cb_item.setChecked(picture.getChecked());
            }
        }

        // Listeners are bound again on each getView so they capture the current picture and
        // position of a recycled view.
        itemClick(view,hold,picture,position);
        return view;
    }
    private class ViewHolder {
        private ImageView imageView;
        private CheckBox cb_item;
    }

    /**
     * In edit mode a tap toggles the checkbox: checking gives the next number (with numMax 2 the
     * picture gets 3 and setCBCheck(3) is called), while unchecking passes the old number to
     * setNum and resets it to 0. In view mode the tap goes to clickPop under the same conditions
     * where getItem returns null, and otherwise to enlargePic with the raw grid position.
     */
    private void itemClick(final View view, final ViewHolder hold, final PicturesBean picture, final int position){
        if (isEdit){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hold.cb_item.toggle();
                    if (hold.cb_item.isChecked()) {
                        numMax ++;
                        picture.setCheckedNum(numMax);
                        picture.setChecked(true);
                        context.setCBCheck(numMax);
                    } else {
                        context.setNum(picture.getCheckedNum());
                        picture.setCheckedNum(0);
                        picture.setChecked(false);
                    }
                }
            });
        }else {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(pic_limit==1&&list.size()==0){
                        context.clickPop();
                    }else if(pic_limit== 0 && position == 0){
                        context.clickPop();
                    }else {
                        context.enlargePic(position);
                    }
                }
            });
        }
    }
}
