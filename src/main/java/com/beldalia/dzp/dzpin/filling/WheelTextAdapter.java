/*
 * Supplies the text rows for the date popup's wheels, showing each string of the base adapter's
 * mList in an item_list row and reusing rows through an ItemHolder kept in the row's tag.
 */
package com.beldalia.dzp.dzpin.filling;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldalia.dzp.dzpin.R;

public class WheelTextAdapter extends com.wx.wheelview.adapter.BaseWheelAdapter<String> {
    private Context context;

    WheelTextAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        ItemHolder itemHolder = null;
        // A fresh row is inflated only when the wheel has none to recycle; otherwise the holder
        // cached in its tag is reused.
        if (convertView == null) {
            itemHolder = new ItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list, null);
            itemHolder.nameText = convertView.findViewById(R.id.item_name);
            convertView.setTag(itemHolder);
        } else
            itemHolder = (ItemHolder) convertView.getTag();
        itemHolder.nameText.setText(mList.get(position));
        return convertView;
    }

    static class ItemHolder {
        TextView nameText;
    }
}
