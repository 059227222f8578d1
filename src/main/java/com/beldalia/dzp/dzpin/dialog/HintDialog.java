/*
 * A two-button confirmation dialog fragment whose OK and cancel buttons each run an optional
 * caller-supplied listener and then close the dialog. Callers chain the setters, which return the
 * same instance, before showing it. onCreateView inflates the layout and wires both buttons to
 * this fragment's onClick. onResume then stretches the dialog window to full width.
 */
package com.beldalia.dzp.dzpin.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.beldalia.dzp.dzpin.R;

public class HintDialog extends DialogFragment implements View.OnClickListener {

    private TextView okButton, cancelButton;

    private View.OnClickListener okListener, cancelListener;

    /**
     * Routes both buttons to this fragment's onClick, so which listener runs is decided there from
     * the view id.
     */
    private void bindViews( View view ) {
        okButton = view.findViewById( R.id.btnOk );
        cancelButton = view.findViewById( R.id.btnCancle );
        okButton.setOnClickListener( this );
        cancelButton.setOnClickListener( this );
    }

    public HintDialog setCancelListener( View.OnClickListener listener ) {
        this.cancelListener = listener;
        return this;
    }

    public HintDialog setOkListener( View.OnClickListener listener ) {
        this.okListener = listener;
        return this;
    }

    /**
     * Only the flag reaches setCancelable; when false, back presses and outside taps no longer
     * dismiss the dialog.
     */
    public HintDialog setCancelableFlag( boolean value, String content ) {
        setCancelable( value );
        return this;
    }

    @Override
    public void onClick( View v ) {
        // The caller's listener runs first and dismiss follows, so the dialog closes even when no
        // listener was set.
        switch ( v.getId() ) {
            case R.id.btnOk:
                if ( okListener != null ) {
                    okListener.onClick( v );
                }
                dismiss();
                break;

            case R.id.btnCancle:
                if ( cancelListener != null ) {
                    cancelListener.onClick( v );
                }
                dismiss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {
        View view = inflater.inflate( R.layout.layout_hint_dialog, container, false );
        bindViews( view );
        return view;
    }

    @Override
    public void onResume() {
        // Relies on the fragment being shown as a dialog so getDialog() yields a window. The width
        // is set here rather than in onCreateView because the dialog window carries its own
        // default size.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes( lp );
        super.onResume();
    }
}
