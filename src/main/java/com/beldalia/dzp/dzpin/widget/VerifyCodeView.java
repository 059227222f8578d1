/*
 * A six-character code entry: an EditText with its cursor hidden holds the text, and six TextViews
 * each show one character. A TextWatcher copies each change into the boxes, switches their
 * backgrounds between active and empty drawables, and tells the listener whether six characters
 * are present. clear() empties the text and then gives every box the error background.
 */
package com.beldalia.dzp.dzpin.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.beldalia.dzp.dzpin.R;

/**
 * 验证码输入框
 */
public class VerifyCodeView extends RelativeLayout {

    private final EditText editText;
    /**
     * Six boxes, matching the loops below, which are fixed at 6.
     */
    private final TextView[] codeViews;
    /**
     * Null until the first text change or clear(), so getEditContent can return null before then.
     */
    private String editContent;
    private InputCompleteListener inputCompleteListener;

    public interface InputCompleteListener {
        void onInputComplete();

        void onInputIncomplete();
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_verify_code, this);

        codeViews = new TextView[6];
        codeViews[0] = findViewById(R.id.tv_0);
        codeViews[1] = findViewById(R.id.tv_1);
        codeViews[2] = findViewById(R.id.tv_2);
        codeViews[3] = findViewById(R.id.tv_3);
        codeViews[4] = findViewById(R.id.tv_4);
        codeViews[5] = findViewById(R.id.tv_5);

        editText = findViewById(R.id.edit_text_view);
        editText.setCursorVisible(false);

        addTextWatcher();
    }

    private void addTextWatcher() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editContent = editText.getText().toString();

                if (inputCompleteListener != null) {
                    // The listener is told on every change, not only on transitions; more than six
                    // characters still counts as complete, but only the first six are shown.
                    if(editContent.length()>=6){
                        inputCompleteListener.onInputComplete();
                    }
                    else inputCompleteListener.onInputIncomplete();
                }

                for (int i = 0; i < 6; i++) {
                    // Box i shows character i with the active background; boxes past the end of
                    // the text are emptied and get the empty background.
                    if (i < editContent.length()) {
                        codeViews[i].setText(String.valueOf(editContent.charAt(i)));
                        codeViews[i].setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.verify_code_item_active, null));

                    } else {
                        codeViews[i].setText("");
                        codeViews[i].setBackground(ResourcesCompat.getDrawable(getResources(),
                                R.drawable.verify_code_item_back, null));
                    }
                }
            }
        });
    }

    public void clear(){
        // This fires the watcher first, which resets the boxes to the empty background and calls
        // onInputIncomplete.
        editText.setText("");
        // Runs after the watcher, so the error background replaces the empty one.
        for (int i = 0; i < 6; i++) {
            codeViews[i].setText("");
            codeViews[i].setBackground(ResourcesCompat.getDrawable(this.getResources(),
                    R.drawable.verify_code_item_error, null));
        }
        editContent="";
    }

    public String getEditContent() {
        return editContent;
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }
}
