/*
 * Lists CompanyBean rows, each showing its company name and a check box that mirrors the bean's
 * checked flag. Both the check box and the name text send the row position to ItemCheckListener
 * through a DebouncedClickListener. The adapter never changes the flags itself: the listener's
 * owner changes the selection and calls notify, which rebinds the rows from the beans.
 */
package com.beldalia.dzp.dzpin.filling;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.data.bean.CompanyBean;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;

import java.util.List;

public class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.ViewHolder> {
    Context context;
    ItemCheckListener itemListener;
    /**
     * The caller's list, shared by reference, so flag changes the owner makes show up after a
     * notify.
     */
    private List<CompanyBean> companies;

    public CompanyAdapter(Context context, List<CompanyBean> companies) {
        this.context = context;
        this.companies = companies;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CompanyBean bean = companies.get(position);
        // Both branches are set because a recycled holder keeps the checked state of its previous
        // row.
        if (bean.isChecked()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.nameView.setText(bean.getCore_company());
        // A CheckBox flips its own state on a click; the owner's notify then rebinds it from the
        // bean's flag.
        holder.checkBox.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                itemListener.onItemChecked(position);
            }
        });
        // Tapping the name takes the same path as tapping the box, so the whole row acts as one
        // target.
        holder.nameView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                itemListener.onItemChecked(position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bank_item, parent, false);
        return new ViewHolder(view);
    }

    public void setItemListener(ItemCheckListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return companies.size();
    }

    /**
     * Caches the row's check box and name text so a bind does not look them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView nameView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.rb);
            nameView = itemView.findViewById(R.id.tvBank);
        }
    }

    /**
     * Called with the tapped row position; the owner decides whether that checks or unchecks it.
     */
    interface ItemCheckListener {
        void onItemChecked(int position);
    }
}
