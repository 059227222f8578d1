/*
 * Lists the properties of a filling form in a RecyclerView, mixing group headers with editable
 * property rows. Every edit, selection tap and attachment tap is forwarded to an
 * ItemEventListener. onBindViewHolder decides per item whether it is a header or a property. For a
 * property it shows one of three editors by its type: a tappable select text, a single-line edit
 * or a multi-line edit. The mode string decides how the attachment counter shows. Each edit's tag
 * holds its text watcher, so a recycled row can drop the old watchers before it is rebound.
 */
package com.beldalia.dzp.dzpin.filling;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.data.bean.PropertyBean;
import com.beldalia.dzp.dzpin.utils.ClearEditText;

import java.util.List;

public class PropertyAllAdapter extends RecyclerView.Adapter<PropertyAllAdapter.ViewHolder> {
    ItemEventListener listener;
    Context context;
    /**
     * Compared against "add" on every property bind, with equals called on it, so it must not be
     * null.
     */
    private String mode;
    /**
     * Held by reference, so changes the caller makes to this list appear only after the adapter is
     * notified.
     */
    private List<PropertyBean> items;

    public PropertyAllAdapter(Context context, String mode, List<PropertyBean> items) {
        this.context = context;
        this.mode = mode;
        this.items = items;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        PropertyBean item = items.get(position);
        // A code of exactly two characters marks a group header, which shows only its name; a code
        // of any other length is a property row.
        if (item.getCode().length() == 2) {//是分组
            holder.name1Text.setVisibility(View.VISIBLE);
            holder.name1Text.setText(item.getName());
            holder.container.setVisibility(View.GONE);
        } else {//是具体属性
            holder.name1Text.setVisibility(View.GONE);
            holder.container.setVisibility(View.VISIBLE);
            // Drop the watchers left over from a previous bind of this recycled row, so the texts set
            // below and later edits are not reported against the previous row's position.
            if (holder.numEdit.getTag() instanceof TextWatcher) {
                holder.numEdit.removeTextChangedListener((TextWatcher) holder.numEdit.getTag());
                holder.textEdit.removeTextChangedListener((TextWatcher) holder.textEdit.getTag());
            }
            // The remark is wrapped in parentheses only when present: name "Weight", unit "kg" and
            // remark "net" give "Weight(kg)(net)", and no remark gives "Weight(kg)".
            String remark = "";
            if (item.getRemark() != null && !item.getRemark().equals("")) {
                remark = "(" + item.getRemark() + ")";
            }
            holder.nameText.setText(item.getName() + "(" + item.getUnit() + ")" + remark);
            // Add mode hides the counter; any other mode sets the item's picture count as its
            // text.
            if (mode.equals("add")) {
                holder.attachmentsText.setVisibility(View.GONE);
            } else {
                holder.attachmentsText.setText("附件" + item.getPic_num() + "个");
            }
            // Only one editor is visible per row; select rows show the current value as plain text
            // and route taps through onSelect instead of taking typed input.
            if (item.getType().equals("select")) {
                holder.numEdit.setVisibility(View.GONE);
                holder.textEdit.setVisibility(View.GONE);
                holder.selectText.setVisibility(View.VISIBLE);
                holder.selectText.setText(item.getAttrvalue());
                Log.i("--------select", "onBindViewHolder: " + item.getCode());
            } else if (item.getType().equals("text")) {
                // The text is set before the new watcher is added below, so filling the row does
                // not report an edit back to the listener.
                holder.numEdit.setText(item.getAttrvalue());
                holder.numEdit.setVisibility(View.VISIBLE);
                holder.textEdit.setVisibility(View.GONE);
                holder.selectText.setVisibility(View.GONE);
                // "required number" and "number" both restrict input to digits. Any other value
                // allows plain text on the single-line edit.
                if (item.getRequired().equals("required number")) {
                    holder.numEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

                } else if (item.getRequired().equals("number")) {
                    holder.numEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {

                    holder.numEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                }
            } else if (item.getType().equals("textarea")) {
                holder.numEdit.setVisibility(View.GONE);
                holder.textEdit.setVisibility(View.VISIBLE);
                holder.selectText.setVisibility(View.GONE);
                holder.textEdit.setText(item.getAttrvalue());
                holder.textEdit.setGravity(Gravity.TOP);
                if (item.getRequired().equals("required number")) {
                    holder.textEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                } else if (item.getRequired().equals("number")) {
                    holder.textEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                } else {
                    holder.textEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                }
            }
            // Passes the bound position and the value held at bind time; the listener must be set
            // through setListener before any tap.
            holder.selectText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("------select", "onTouch: ");
                    listener.onSelect(position, item.getAttrvalue());
                }
            });
            //监听输入文字的变化
            TextWatcher numWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    listener.onTextEdited(position, editable.toString().trim());
                }
            };
            // Both edits get a watcher whatever the row type, including the hidden one; the tag is
            // what the removal step above reads on the next bind.
            holder.numEdit.addTextChangedListener(numWatcher);
            holder.numEdit.setTag(numWatcher);
            //监听输入文字的变化
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    listener.onTextEdited(position, editable.toString().trim());
                }
            };
            holder.textEdit.addTextChangedListener(textWatcher);
            holder.textEdit.setTag(textWatcher);
        }
        // Set outside the property branch, so header rows also carry this handler.
        holder.attachmentsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAttachmentClick(position);
            }
        });
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.property_all_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void setListener(ItemEventListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Defers to the base class, which reports no stable ids.
        return super.getItemId(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name1Text;
        TextView nameText;
        TextView attachmentsText;
        ClearEditText numEdit;
        EditText textEdit;
        TextView selectText;
        LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            name1Text = itemView.findViewById(R.id.tv_name1);
            nameText = itemView.findViewById(R.id.tv_name);
            attachmentsText = itemView.findViewById(R.id.tv_attachments);
            numEdit = itemView.findViewById(R.id.et_num);
            textEdit = itemView.findViewById(R.id.et_text);
            selectText = itemView.findViewById(R.id.tv_select);
            container = itemView.findViewById(R.id.ll);
        }
    }

    /**
     * Positions passed to every callback are the adapter positions at bind time. onTextEdited
     * always receives trimmed text.
     */
    interface ItemEventListener {
        void onSelect(int position, String str);

        void onTextEdited(int position, String str);

        void onAttachmentClick(int position);

    }
}
