/*
 * Stand-in for the maker's view SDK title bar: back word, title, menu word in a row.
 * Not served by any registry.
 */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {
    private final TextView mBack, mTitle, mMenu;

    public interface onItemClickListener {
        void onBackClick(View view);

        void onTitleClick(View view);

        void onMenuClick(View view);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        String back = attr(attrs, "label"), menu = attr(attrs, "hint");
        mBack = add(back == null ? "返回" : back, 0);
        mTitle = add(attr(attrs, "text"), 1);
        mMenu = add(menu, 0);
        if (menu == null) {
            mMenu.setVisibility(GONE);
        }
    }

    private static String attr(AttributeSet attrs, String name) {
        return attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", name);
    }

    private TextView add(String text, float weight) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        addView(t, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return t;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mBack.setOnClickListener(listener::onBackClick);
        mTitle.setOnClickListener(listener::onTitleClick);
        mMenu.setOnClickListener(listener::onMenuClick);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
