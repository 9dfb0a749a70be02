/*
 * Single-method callback that hands a boolean outcome and a text message to its implementer.
 */
package com.cyvidor.xycscreencut.inteface;

public interface OnBasicListener {


    void result(boolean result, String msg);


}
