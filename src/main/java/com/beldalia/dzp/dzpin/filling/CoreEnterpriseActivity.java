/*
 * Shows a vertical list through BankInfoAdapter and returns the tapped IAddress to the caller.
 * onCreate builds the RecyclerView first and then binds the listeners, because bindListeners
 * registers the item listener on the adapter that setupRecyclerView creates. A tap stores that
 * item and marks its position as selected in the adapter. OK returns the item as a Parcelable
 * under "data" with RESULT_OK, or RESULT_CANCELED if nothing was tapped, and then leaves through
 * onBackPressed.
 */
package com.beldalia.dzp.dzpin.filling;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.data.bean.IAddress;
import com.beldalia.dzp.dzpin.databinding.ActivityCoreEnterpriseBinding;
import com.beldalia.dzp.dzpin.enterpriseauth.BankInfoAdapter;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;
import com.beldalia.dzp.dzpin.utils.PinyinComparator;

public class CoreEnterpriseActivity extends BaseActivity<ActivityCoreEnterpriseBinding> {

    private PinyinComparator pinyinComparator;
    private LinearLayoutManager layoutManager;
    private BankInfoAdapter adapter;
    /**
     * The last tapped item, null until the first tap; OK reads null as a cancel.
     */
    private IAddress selectedAddress;

    private void bindListeners() {
        binding.toolbar.setNavigationOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                onBackPressed();
            }
        });
        adapter.setOnItemClickListener((this::onItemSelected));
        binding.btnOk.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (selectedAddress == null) {
                    // With no tap, the caller gets a cancel and no data.
                    setResult(RESULT_CANCELED);
                } else {
                    // The adapter's selected position is reset only on this branch; a cancel
                    // leaves it as it was.
                    adapter.setSelectedPosition(-1);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", selectedAddress);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                }
                // Both branches set the result first, so it is in place when the activity
                // finishes.
                onBackPressed();
            }
        });
    }

    private void setupRecyclerView() {
        pinyinComparator = new PinyinComparator();
        layoutManager = new LinearLayoutManager(CoreEnterpriseActivity.this, RecyclerView.VERTICAL, false);
        adapter = new BankInfoAdapter();
        binding.recyclerCompany.setLayoutManager(layoutManager);
        // Draws a divider between rows along the list's vertical orientation.
        binding.recyclerCompany.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));
        binding.recyclerCompany.setAdapter(adapter);
    }

    private void onItemSelected(View view, int position) {
        // Takes the item at the tapped position from the adapter; a later tap replaces it, so OK
        // returns only the last one.
        IAddress iAddress = adapter.getAddress(position);
        selectedAddress = iAddress;
        adapter.setSelectedPosition(position);
    }

    @Override
    protected ActivityCoreEnterpriseBinding createBinding() {
        return ActivityCoreEnterpriseBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        setupRecyclerView();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
