/*
 * Stand-in for the maker's view SDK input field: a single-line EditText.
 * Not served by any registry.
 */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

public class MyEditView extends EditText {

    public interface OnTextChangeListener {
        void change(String text);

        void onclick(String text);
    }

    public MyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    public void setOnTextChangeListener(OnTextChangeListener l) {
        addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void onTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void afterTextChanged(Editable s) {
                l.change(s.toString());
            }
        });
        setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                l.onclick(getText().toString());
            }
            return false;
        });
    }

    public void setText(String text) {
        super.setText(text);
    }
}
