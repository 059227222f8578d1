/*
 * Shows each AboutPersonBean as a row with its role label and a check box, plus a name field that
 * is visible only on the checked row. The adapter does not apply clicks or edits itself; it
 * reports them with the row position through ItemActionListener, and the listener's owner changes
 * the list and calls notify. setItemListener must be called before rows are bound, because the
 * click and text callbacks call the listener directly.
 */
package com.beldalia.dzp.dzpin.filling;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldalia.dzp.dzpin.R;

import java.util.List;

public class AboutPersonAdapter extends RecyclerView.Adapter<AboutPersonAdapter.BankViewHolder> {
    Context context;
    ItemActionListener itemListener;
    /**
     * The caller owns this list; the adapter only reads it, so the caller must notify after
     * changing it.
     */
    private List<AboutPersonBean> beans;

    public AboutPersonAdapter(Context context, List<AboutPersonBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull BankViewHolder holder, int position) {
        AboutPersonBean bean = beans.get(position);
        holder.nameView.setText(bean.getBorrowerRole());

        // Hides the divider under the last row only; with two rows, position 1 has no divider and
        // position 0 keeps one.
        if (position == beans.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the position of this bind; the listener decides whether the tap checks or
                // unchecks the row.
                itemListener.onItemChecked(position);
            }
        });

        // Drop the watcher left over from a previous bind of this recycled view
        if (holder.nameInput.getTag() instanceof TextWatcher) {
            holder.nameInput.removeTextChangedListener((TextWatcher) holder.nameInput.getTag());
        }
        // The text is set after the old watcher is removed and before the new one is added, so
        // filling the field here does not fire onNameChanged.
        holder.nameInput.setText(bean.getBorrower());
        // Both branches set the check box, because a recycled holder still carries the state of
        // the row it showed before.
        if (bean.isChecked()) {
            holder.nameInput.setVisibility(View.VISIBLE);
            holder.nameInput.setText(bean.getBorrower());
            holder.checkBox.setChecked(true);
        } else {
            holder.nameInput.setVisibility(View.GONE);
            holder.checkBox.setChecked(false);
        }

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fires on every edit with trimmed text, so typing "  ab " reports "ab".
                itemListener.onNameChanged(position, editable.toString().trim());
            }
        };
        holder.nameInput.addTextChangedListener(textWatcher);
        // The tag keeps this watcher so that the next bind of this view can find it and remove it.
        holder.nameInput.setTag(textWatcher);
    }

    @NonNull
    @Override
    public BankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_about_person_item, parent, false);
        return new BankViewHolder(view);
    }

    public void setItemListener(ItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Callbacks for the list owner, which applies each change to its list.
     */
    interface ItemActionListener {
        void onItemChecked(int position);

        void onNameChanged(int position, String s);
    }

    public class BankViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView nameView;
        EditText nameInput;
        View divider;

        public BankViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            nameInput = itemView.findViewById(R.id.et_name);
            checkBox = itemView.findViewById(R.id.rb);
            divider = itemView.findViewById(R.id.view);
        }
    }
}
