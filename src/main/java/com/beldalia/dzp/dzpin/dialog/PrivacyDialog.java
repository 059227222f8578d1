/*
 * Shows the first-launch consent dialog and records the user's choice. The content text gets two
 * tappable spans that open the agreement and policy screens. Agreeing stores the "Privacy" flag in
 * the app preferences, then calls the optional listener passed to the constructor. Cancelling
 * finishes every activity held by ActivityStack. Views are looked up in onCreateView, and
 * onViewCreated wires text and buttons afterwards, so that lookup must come first.
 */
package com.beldalia.dzp.dzpin.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.privacy.PrivacyActivity;
import com.beldalia.dzp.dzpin.privacy.XieyiActivity;
import com.beldalia.dzp.dzpin.utils.ActivityStack;
import com.beldalia.dzp.dzpin.utils.ClickSpan;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;

public class PrivacyDialog extends DialogFragment {
    
    private View.OnClickListener agreeListener;
    
    private Button okButton, cancelButton;
    
    private TextView contentView;
    
    /**
     * The no-argument constructor lets the framework recreate the fragment; an instance built this
     * way has no agree listener, so agreeing only saves the flag.
     */
    public PrivacyDialog() {
    }
    
    public PrivacyDialog( View.OnClickListener listener ) {
        this.agreeListener = listener;
    }
    
    /**
     * Declining closes the dialog and then finishes all tracked activities, which exits the app's
     * screens instead of continuing without consent.
     */
    private void onCancelClicked( View view ) {
        dismiss();
        ActivityStack.finishAll();
    }
    
    private void onAgreeClicked( View v ) {
        dismiss();
        // apply() writes the flag asynchronously. Other code can read "Privacy" as true to skip
        // this dialog on later launches.
        DzpinApp.getPreferences().edit().putBoolean( "Privacy", true ).apply();
        if ( agreeListener != null ) {
            agreeListener.onClick( v );
        }
    }
    
    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {
        View view = inflater.inflate( R.layout.layout_privacy, container, false );
        contentView = view.findViewById( R.id.tvContent );
        okButton = view.findViewById( R.id.btn_ok );
        cancelButton = view.findViewById( R.id.btn_cancel );
        return view;
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }
    
    @SuppressLint ( { "SetJavaScriptEnabled", "JavascriptInterface" } )
    @Override
    public void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState ) {
        super.onViewCreated( view, savedInstanceState );
        // the two spans cover the user agreement and privacy policy titles in this text
        SpannableString ss = new SpannableString( "我们非常重视您的隐私和个人信息保护。在您使用“示例钱包”前请认真阅读《用户协议》及《隐私政策》，" +
                "您同意并接受全部条款后方可开始使用“示例钱包”。\n另外为了更好地使用产品功能，需征求您的允许获得以下权限：\n" +
                "1. 相机\n拍照，上传交易凭证、身份证照片或企业营业执照等图片，\n" +
                "2. 文件（包括相册）\n读取相册，上传相关图片；拍照时，通过文件方式读取图片" );
        // The offsets are character indices into the string above, with the end excluded. The 18
        // characters of the first sentence plus the 16 that follow put the opening 《 of the first
        // title at index 34, and its closing 》 at 39. Any edit to the text before or inside the
        // titles shifts these numbers.
        ss.setSpan( new ClickSpan( ResourcesCompat.getColor( getResources(), R.color.colorAccent, null ),
                new DebouncedClickListener() {
                    @Override
                    protected void onSafeClick( View v ) {
                        startActivity( new Intent( getActivity(), XieyiActivity.class ) );
                    }
                } ), 34, 40, 18 );
        // Index 40 is the 及 between the titles, so the second span starts at 41 and ends before
        // 47.
        ss.setSpan( new ClickSpan( ResourcesCompat.getColor( getResources(), R.color.colorAccent, null ),
                new DebouncedClickListener() {
                    @Override
                    protected void onSafeClick( View v ) {
                        startActivity( new Intent( getActivity(), PrivacyActivity.class ) );
                    }
                } ), 41, 47, 18 );
        contentView.setText( ss );
        // Without LinkMovementMethod the TextView would not pass taps to the ClickSpans, and the
        // links would stay inert.
        contentView.setMovementMethod( LinkMovementMethod.getInstance() );
        okButton.setOnClickListener( v -> onAgreeClicked( v ) );
        cancelButton.setOnClickListener( v -> onCancelClicked( v ) );
    }
}
