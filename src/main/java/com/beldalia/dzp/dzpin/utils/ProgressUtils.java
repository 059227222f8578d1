/*
 * Wraps two kinds of dialog, but each instance builds only the one its constructor chose.
 * showProgress and hideProgress need the first constructor and showDialog needs the second;
 * otherwise the matching field is null.
 */
package com.beldalia.dzp.dzpin.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;

public class ProgressUtils {
	private Context context;
	private ProgressDialog progressDialog;
	private AlertDialog.Builder dialog;

	public ProgressUtils(Context context, String message){
		this.context = context;
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(message);
		progressDialog.dismiss();
		// The back key cannot cancel this dialog, so hideProgress must be called to close it.
		progressDialog.setCancelable(false);
	}

	public ProgressUtils(Context context, String message, DialogInterface.OnClickListener listener){
		dialog = new AlertDialog.Builder(context)
				.setMessage(message)
				.setNegativeButton("取消", null)
				.setPositiveButton("确定",listener);
	}

	public void showProgress(){
		progressDialog.show();
	}
	public void hideProgress(){
		progressDialog.dismiss();
	}

	public void showDialog(){
		dialog.show();
	}
}
