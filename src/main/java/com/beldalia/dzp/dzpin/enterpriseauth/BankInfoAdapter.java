/*
 * A RecyclerView adapter that lists address items with a checkbox and a name, and reports taps to
 * one listener. Contents change only through appendAddresses and replaceAddresses, which send the
 * matching insert and remove notifications. The checked row is the static selectedPosition, shared
 * by every instance and read by the static view holder. setSelectedPosition redraws both the old
 * and the new row.
 */
package com.beldalia.dzp.dzpin.enterpriseauth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.data.bean.IAddress;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BankInfoAdapter extends RecyclerView.Adapter < BankInfoAdapter.BankViewHolder > {

    private List<IAddress> addresses = new ArrayList<>();

    /**
     * Insertions are reported from the old size; with 3 items and 2 appended,
     * notifyItemRangeInserted(3, 2) runs.
     */
    public void appendAddresses( Collection<IAddress> collection ) {
        int orignalSize = addresses.size();
        addresses.addAll( collection );
        notifyItemRangeInserted( orignalSize, collection.size() );
    }

    public IAddress getAddress( int position ) {
        return addresses.get( position );
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public void onBindViewHolder( @NonNull BankViewHolder holder, int position ) {
        holder.bind( addresses.get( position ) );
        // Click handlers are attached only if a listener was registered before this row was bound,
        // so the listener has to be set before data arrives. Each handler captures the position
        // from bind time.
        if ( itemClickListener != null ) {
            holder.checkBox.setOnClickListener( view -> {
                onCheckClicked( holder, position, view );
            } );
            holder.itemView.setOnClickListener( view -> {
                onRowClicked( holder, position, view );
            } );
        }
    }

    /**
     * The checkbox tap goes to the same callback as a row tap, passing the row view rather than
     * the checkbox.
     */
    private void onCheckClicked( BankViewHolder holder, int position, View view ) {
        itemClickListener.onItemClick( holder.itemView, position );
    }

    private void onRowClicked( BankViewHolder holder, int position, View view ) {
        itemClickListener.onItemClick( holder.itemView, position );
    }

    @NonNull
    @Override
    public BankViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType ) {
        View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.layout_bank_item, parent, false );
        return new BankViewHolder( view );
    }

    /**
     * A static nested class can still read selectedPosition because that field is static too.
     */
    static class BankViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox checkBox;

        private final TextView nameView;

        public BankViewHolder( View itemView ) {
            super( itemView );
            checkBox = itemView.findViewById( R.id.rb );
            nameView = itemView.findViewById( R.id.tvBank );
        }

        public void bind( IAddress address ) {
            // Compares the holder's current adapter position with the shared selection, so only
            // that one row shows as checked.
            checkBox.setChecked( getAdapterPosition() == selectedPosition );
            nameView.setText( address.getName() );
        }
    }

    private OnItemClickListener itemClickListener;

    /**
     * 默认选中第{@link #selectedPosition}条
     */
    private static int selectedPosition = 0;

    public void setOnItemClickListener( OnItemClickListener listener ) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick( View view, int position );
    }

    /**
     * Redraws the old row so it unchecks, then the new one so it checks. Moving from 2 to 5
     * rebinds rows 2 and 5.
     */
    public void setSelectedPosition( int position ) {
        notifyItemChanged( selectedPosition );
        selectedPosition = position;
        notifyItemChanged( position );
    }

    /**
     * Removal is reported with the old size before the list is cleared. appendAddresses then
     * reports the new items as inserted from 0.
     */
    public void replaceAddresses( List<IAddress> addressList ) {
        notifyItemRangeRemoved( 0, addresses.size() );
        addresses.clear();
        appendAddresses( addressList );
    }
}
