/*
 * Shows a list of companies passed in by the caller and returns the index of the chosen one.
 * onCreate reads the serialized list, the source, the title and a preselected name from the
 * extras. setupView then sets the title, pre-checks the matching row when the source is "company",
 * and attaches CompanyAdapter with a listener that keeps at most one row checked and tracks
 * selectedIndex. The OK button returns selectedIndex under "selectedNum" with RESULT_OK, or shows
 * a toast when nothing is chosen. With no extras, onCreate returns before setting up the list or
 * the OK button.
 */
package com.beldalia.dzp.dzpin.filling;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.data.bean.CompanyBean;
import com.beldalia.dzp.dzpin.databinding.ActivityCoreEnterpriseBinding;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class CompanyCheckActivity extends BaseActivity<ActivityCoreEnterpriseBinding> {
    LinearLayoutManager layoutManager;
    List<CompanyBean> companies = new ArrayList<>();
    CompanyAdapter adapter;
    private String source;
    private String title;
    private String selectedName;
    /**
     * 0 is both the first row and the "nothing chosen" value, so the OK guard also reads row 0's
     * flag to tell the two apart.
     */
    private int selectedIndex = 0;

    private void setupView() {
        // For the "company" source, the row whose name equals the incoming name is pre-checked
        // and selected. With no name, the flags arrive unchanged.
        if (source.equals("company")) {
            binding.tvTitle.setText("核心企业");
            for (int i = 0; i < companies.size(); i++) {
                if (selectedName != null) {
                    if (selectedName.equals(companies.get(i).getCore_company())) {
                        companies.get(i).setChecked(true);
                        // If several rows share the name, each of them is checked and
                        // selectedIndex ends on the last one.
                        selectedIndex = i;
                    } else {
                        companies.get(i).setChecked(false);
                    }
                }
            }
        } else {
            // Other sources use the caller's title and keep the flags as sent, with selectedIndex
            // starting at 0.
            binding.tvTitle.setText(title);
        }
        layoutManager = new LinearLayoutManager(this);
        adapter = new CompanyAdapter(this, companies);
        binding.recyclerCompany.setLayoutManager(layoutManager);
        binding.recyclerCompany.setAdapter(adapter);
        adapter.setItemListener(new CompanyAdapter.ItemCheckListener() {
            @Override
            public void onItemChecked(int position) {
                // Unchecking resets selectedIndex to 0 so the OK guard sees no choice. Checking a row updates it.
                if (companies.get(position).isChecked()) {
                    companies.get(position).setChecked(false);
                    selectedIndex = 0;
                    // Only this row changed, so refreshing one item is enough.
                    adapter.notifyItemChanged(position);
                } else {
                    // For example, with row 2 checked, tapping row 4 unticks row 2, ticks row 4
                    // and sets selectedIndex to 4; the full refresh redraws both rows.
                    for (int i = 0; i < companies.size(); i++) {
                        if (i == position) {
                            companies.get(i).setChecked(true);
                            selectedIndex = position;
                        } else {
                            companies.get(i).setChecked(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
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

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        // An empty list is in place if onCreate returns early for lack of extras.
        companies = new ArrayList<>();
        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // The caller must put the list under "list" as a Serializable; the adapter then works on
        // this same instance.
        companies = (List<CompanyBean>) bundle.getSerializable("list");
        source = this.getIntent().getStringExtra("from");
        title = this.getIntent().getStringExtra("title");
        selectedName = this.getIntent().getStringExtra("name");
        setupView();

        binding.btnOk.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // selectedIndex 0 with row 0 checked means row 0 was picked, so it passes;
                // selectedIndex 0 with row 0 unchecked means nothing was picked.
                if (selectedIndex == 0 && !companies.get(0).isChecked()) {
                    if (source.equals("company")) {
                        showShortToast("请先选择核心企业");
                    } else {
                        showShortToast("请先选择"+title);
                    }
                    return;
                }
                Intent intent = new Intent();
                // The caller gets only an index into the list it sent, not the bean itself.
                intent.putExtra("selectedNum", selectedIndex);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
