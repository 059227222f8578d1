/*
 * Lists material categories in an easyrecyclerview adapter, one row per CategoryBean showing its
 * name and picture count. Tapping a row opens EditPictures with the bean passed as the CHECKEDPIC
 * extra, through a debounced listener.
 */
package com.beldalia.dzp.dzpin.materials;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.data.bean.CategoryBean;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;

public class TypeAdapter extends RecyclerArrayAdapter<CategoryBean> {


    public TypeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type uses the same typeitem row layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.typeitem, parent, false);
        return new CategoryViewHolder(view);

    }

    class CategoryViewHolder extends BaseViewHolder<CategoryBean> {

        private final TextView nameView;
        private final TextView picNumView;
        private final View itemView;

        CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = itemView.findViewById(R.id.tvIdCode);
            picNumView=itemView.findViewById(R.id.tvPicsNum);
        }

        @Override
        public void setData(CategoryBean bean) {
            nameView.setText(bean.getName());
            // pic_num arrives as a string: a positive count shows in black, while zero or a
            // negative count shows "0" in red.
            if (Integer.parseInt(bean.getPic_num()) > 0) {
                picNumView.setText(bean.getPic_num());
                picNumView.setTextColor(getContext().getResources().getColor(R.color.blackColor));
            }else{
                picNumView.setText("0");
                picNumView.setTextColor(getContext().getResources().getColor(R.color.redColor));
            }

            // The listener is set on every bind, so a recycled row always opens the bean it
            // currently shows.
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    Intent intent = new Intent(CategoryViewHolder.this.getContext(), EditPictures.class);
                    intent.putExtra("CHECKEDPIC", bean);
                    CategoryViewHolder.this.getContext().startActivity(intent);
                }
            });

        }

    }

}
