/*
 * Stand-in for the maker's permission SDK result callback.
 */
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean isOk, String msg);
}
