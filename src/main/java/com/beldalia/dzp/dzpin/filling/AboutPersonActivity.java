/*
 * Lets the user tick one of two role rows for a person tied to a borrower, edit that person's
 * name, and send the role and name back to the caller. onCreate reads the incoming role and name,
 * attaches an adapter over the shared persons list, and then populatePersons seeds the rows. The
 * adapter's callbacks change that same list in place and keep borrowerRole and borrower in step
 * with the checked row. The OK button returns both values with RESULT_OK, or shows a toast when no
 * name is held.
 */
package com.beldalia.dzp.dzpin.filling;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.databinding.ActivityAboutPersonBinding;

import java.util.ArrayList;
import java.util.List;

public class AboutPersonActivity extends BaseActivity<ActivityAboutPersonBinding> {
    AboutPersonAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Passed to the adapter by reference, so rows changed here show up after a notify; assigning a
     * new list would leave the adapter on the old one.
     */
    private List<AboutPersonBean> persons;
    /**
     * Holds the current result, the role label and name of the checked row; it starts as the
     * intent extras, which may be null, and becomes empty strings when the checked row is
     * unticked.
     */
    private String borrowerRole;
    private String borrower;

    /**
     * Adds two rows with ids "1" and "2" and checks the one whose label equals the incoming role,
     * giving it the incoming name; the other row starts unchecked with an empty name. If the role
     * matches neither label, no rows are added.
     */
    private void populatePersons() {
        if (borrowerRole.equals("法定代表人")) {
            persons.add(new AboutPersonBean("1", "法定代表人", borrower, true));
            persons.add(new AboutPersonBean("2", "实际控制人", "", false));
        } else if (borrowerRole.equals("实际控制人")) {
            persons.add(new AboutPersonBean("1", "法定代表人", "", false));
            persons.add(new AboutPersonBean("2", "实际控制人", borrower, true));
        }
        // Rows are added after the adapter is attached, so this refresh is what makes them appear.
        adapter.notifyDataSetChanged();
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    protected ActivityAboutPersonBinding createBinding() {
        return ActivityAboutPersonBinding.inflate(getLayoutInflater());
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
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);

        borrowerRole = getIntent().getStringExtra("borrower_role");
        borrower = getIntent().getStringExtra("borrower");

        // The list is created before the adapter so the adapter and the callbacks below share this
        // one instance.
        persons = new ArrayList<>();

        adapter = new AboutPersonAdapter(this, persons);
        layoutManager = new LinearLayoutManager(this);
        binding.recyclerAbout.setLayoutManager(layoutManager);
        binding.recyclerAbout.setAdapter(adapter);
        adapter.setItemListener(new AboutPersonAdapter.ItemActionListener() {
            @Override
            public void onItemChecked(int position) {
                // Tapping the checked row clears it and the result, so OK then refuses; tapping
                // any other row makes it the only checked row.
                if (persons.get(position).isChecked()) {
                    persons.get(position).setChecked(false);
                    borrowerRole = "";
                    borrower = "";
                } else {
                    // For example, with row 0 checked, tapping row 1 unticks row 0, ticks row 1
                    // and copies row 1's role and name; that name may be empty, so OK still
                    // refuses until a name is typed.
                    for (int i = 0; i < persons.size(); i++) {
                        if (i == position) {
                            persons.get(i).setChecked(true);
                        } else {
                            persons.get(i).setChecked(false);
                        }
                    }
                    borrowerRole = persons.get(position).getBorrowerRole();
                    borrower = persons.get(position).getBorrower();
                    Log.i("------", "checked: "  + borrowerRole + "-" + borrower);
                }

                // The full refresh rebinds every row, so the name field shows for the newly
                // checked row and hides for the others.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNameChanged(int position, String s) {
                // An edit only changes the result when it is made in the checked row.
                persons.get(position).setBorrower(s);
                Log.i("-----", "changeName: " + position + s);
                if (persons.get(position).isChecked()) {
                    borrowerRole = persons.get(position).getBorrowerRole();
                    // The adapter passes trimmed text, so a name made only of spaces reaches OK as
                    // empty.
                    borrower = s;
                }
            }
        });
        populatePersons();

        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the name is checked: the role goes back as whatever the checked row holds,
                // but an empty or null name blocks the result.
                if (borrower == null || borrower.isEmpty()) {
                    showShortToast("请先选择借款相关个人");
                    return;
                }
                Intent intent = new Intent();
                // Uses the same keys as the incoming extras, so the caller reads the result the
                // way it sent the input.
                intent.putExtra("borrower_role", borrowerRole);
                intent.putExtra("borrower", borrower);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
