/*
 * Screen subclass of BaseActivity that is not full screen and takes no action on any click.
 */
package com.beldalia.dzp.dzpin.activity;

import android.view.View;

public class ManageInvoiceAty extends BaseActivity implements View.OnClickListener {
    
    @Override
    boolean isFullScreen() {
        return false;
    }

    @Override
    public void onClick(View view) {

    }

}
