/*
 * Abstract picture-screen base that adds nothing to BaseActivity's view-binding setup.
 */
package com.beldalia.dzp.dzpin.materials;

import androidx.viewbinding.ViewBinding;

import com.beldalia.dzp.dzpin.BaseActivity;

public abstract class PictruesActivity<T extends ViewBinding> extends BaseActivity<T> {


}
