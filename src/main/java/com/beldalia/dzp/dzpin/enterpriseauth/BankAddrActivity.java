/*
 * A selection screen for a list of banks, provinces, cities or branches passed in through the
 * launching intent. onCreate builds the adapter first, then attaches listeners that use it, then
 * loads the "datas" list and preselects "index". Typing in the key field filters the list by
 * substring and swaps the adapter's contents. Tapping a row records the chosen item, and the OK
 * button returns it to the caller under "data".
 */
package com.beldalia.dzp.dzpin.enterpriseauth;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.data.bean.BankBean;
import com.beldalia.dzp.dzpin.data.bean.BranchBankBean;
import com.beldalia.dzp.dzpin.data.bean.CityBean;
import com.beldalia.dzp.dzpin.data.bean.IAddress;
import com.beldalia.dzp.dzpin.data.bean.ProvinceBean;
import com.beldalia.dzp.dzpin.databinding.ActivityBankAddrBinding;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;
import com.beldalia.dzp.dzpin.utils.PinyinComparator;

import java.util.ArrayList;

public class BankAddrActivity extends BaseActivity<ActivityBankAddrBinding> {
    
    private BankInfoAdapter adapter;
    
    /**
     * Holds the item to return. It stays null until the caller's index is valid or the user taps a
     * row, and a null value makes OK return RESULT_CANCELED.
     */
    private IAddress selectedAddress;
    
    private LinearLayoutManager layoutManager;
    
    /**
     * addresses keeps the full list from the intent. filteredAddresses is reused on every
     * keystroke and ends up as the adapter's current contents.
     */
    private ArrayList<IAddress> addresses, filteredAddresses;
    
    private PinyinComparator pinyinComparator;
    
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        Bundle bundle = getIntent().getExtras();
        // initViews must run before setupListeners, which registers listeners on the adapter it
        // creates.
        initViews();
        setupListeners();
        if ( bundle != null ) {
            addresses = bundle.getParcelableArrayList( "datas" );
            // The adapter's selection is static and survives from earlier screens, so it is
            // cleared before the new list is shown.
            adapter.setSelectedPosition( -1 );
            // getInt returns 0 when "index" is absent, so with no index the first item is
            // preselected. A value such as -1, or one at or past the list size, leaves nothing
            // selected.
            int selectedIndex = bundle.getInt( "index" );
            // The title and hint come from the runtime type of the first element, so the list is
            // expected to be non-empty and of one kind.
            updateSearchHint( addresses.get( 0 ) );
            adapter.appendAddresses( addresses );
            if ( selectedIndex > -1 && selectedIndex < addresses.size() ) {
                adapter.setSelectedPosition( selectedIndex );
                selectedAddress = addresses.get( selectedIndex );
            }
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }
    
    @Override
    protected boolean usesEventBus() {
        return false;
    }
    
    private void setupListeners() {
        binding.etKey.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
            
            }
            
            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {
            
            }
            
            @Override
            public void afterTextChanged( Editable s ) {
                // The list is created lazily on the first keystroke and cleared each time, so
                // matches never pile up across edits.
                if ( filteredAddresses == null ) {
                    filteredAddresses = new ArrayList<>();
                }
                filteredAddresses.clear();
                String key = String.valueOf( s );
                // Matching is a case-sensitive substring test on getName(). An empty key matches
                // every entry and brings back the full list; the key "农业" keeps only names
                // containing it.
                for ( IAddress address : addresses ) {
                    if ( address.getName().contains( key ) ) {
                        filteredAddresses.add( address );
                    }
                }
                adapter.replaceAddresses( filteredAddresses );
            }
        } );
        binding.toolbar.setNavigationOnClickListener( new DebouncedClickListener() {
            @Override
            protected void onSafeClick( View v ) {
                onBackPressed();
            }
        } );
        adapter.setOnItemClickListener( ( view, position ) -> {
            // The item comes from the adapter, not from addresses, so after filtering the position
            // maps to the filtered list.
            onItemSelected( view, position );
        } );
        binding.btnOk.setOnClickListener( new DebouncedClickListener() {
            @Override
            protected void onSafeClick( View v ) {
                if ( selectedAddress == null ) {
                    setResult( RESULT_CANCELED );
                } else {
                    // Clearing the static selection before leaving keeps it from showing up
                    // checked the next time this screen opens.
                    adapter.setSelectedPosition( -1 );
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable( "data", selectedAddress );
                    intent.putExtras( bundle );
                    setResult( RESULT_OK, intent );
                }
                onBackPressed();
            }
        } );
    }
    
    @Override
    protected ActivityBankAddrBinding createBinding() {
        return ActivityBankAddrBinding.inflate( getLayoutInflater() );
    }
    
    private void initViews() {
        pinyinComparator = new PinyinComparator();
        layoutManager = new LinearLayoutManager( this, RecyclerView.VERTICAL, false );
        adapter = new BankInfoAdapter();
        binding.recyclerBank.setLayoutManager( layoutManager );
        binding.recyclerBank.addItemDecoration( new DividerItemDecoration( this, DividerItemDecoration.VERTICAL ) );
        binding.recyclerBank.setAdapter( adapter );
    }
    
    private void onItemSelected( View view, int position ) {
        selectedAddress = adapter.getAddress( position );
        adapter.setSelectedPosition( position );
    }
    
    private void updateSearchHint( IAddress address ) {
        String keyword = "";
        // Any other type leaves the title unchanged and puts an empty keyword into the hint.
        if ( address instanceof BankBean ) {
            setToolbarTitle( "银行选择" );
            keyword = "银行";
        } else if ( address instanceof ProvinceBean ) {
            setToolbarTitle( "省份选择" );
            keyword = "省份";
        } else if ( address instanceof CityBean ) {
            setToolbarTitle( "城市选择" );
            keyword = "城市";
        } else if ( address instanceof BranchBankBean ) {
            setToolbarTitle( "支行选择" );
            keyword = "支行";
        }
        binding.etKey.setHint( String.format( "请输入想要查找的%s的关键词", keyword ) );
    }
    
    private void setToolbarTitle( String title ) {
        binding.tvTitle.setText( title );
    }
}
