/*
 * Stand-in for the maker's view SDK setting row: name and detail, a Switch at the right.
 * Not served by any registry.
 */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public class MyNameDetailView extends LinearLayout {
    private final Switch mSwitch;
    private boolean mQuiet;

    public interface onItemClickListener {
        void onItemClick(View view);

        void onChecked(boolean isChecked);
    }

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        for (String name : new String[]{"text", "hint"}) {
            TextView t = new TextView(context);
            if (attrs != null) {
                t.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", name));
            }
            texts.addView(t);
        }
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSwitch = new Switch(context);
        addView(mSwitch);
    }

    public void setOnItemClickListener(onItemClickListener l) {
        setOnClickListener(v -> l.onItemClick(this));
        mSwitch.setOnCheckedChangeListener((b, checked) -> {
            if (!mQuiet) {
                l.onChecked(checked);
            }
        });
    }

    // Sets the switch without reporting it to onChecked.
    public void setChecked(boolean checked) {
        mQuiet = true;
        mSwitch.setChecked(checked);
        mQuiet = false;
    }
}
