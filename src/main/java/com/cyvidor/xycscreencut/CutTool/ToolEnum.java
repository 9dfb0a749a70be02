/*
 * Defines six tool entries, each holding a name, a detail text, a drawable resource id and two
 * flags, vip and as, which every constant passes as false. An enum constant exists once per
 * process, so a setter called on a constant changes that value for every later reader until the
 * process ends.
 */
package com.cyvidor.xycscreencut.CutTool;

import com.cyvidor.xycscreencut.R;

public enum ToolEnum {
    WaterPng("水印图片", "给图片添加任意水印", R.drawable.tool_water, false, false),
    DrawPng("自由绘图", "自由绘制任意图片", R.drawable.tool_draw, false, false),
    LongPng("长图合并", "将图片合并为长图", R.drawable.tool_he, false, false),
    EditPng("图片裁剪", "对图片进行任意裁剪", R.drawable.tool_edit, false, false),
    WebToPng("网页转图片", "将任意网页转为图片", R.drawable.tool_web, false, false),
    APPPng("应用图标提取", "提取已安装APP图标", R.drawable.tool_app, false, false);

    private String name;
    private String detail;
    private int img;
    private boolean vip;
    private boolean as;
    private Class<?> cls;

    ToolEnum(String name, String detail, int img, boolean vip, boolean as) {
        this.name = name;
        this.detail = detail;
        this.img = img;
        this.vip = vip;
        this.as = as;
    }

    public String getName() {
        return name;
    }

    /**
     * Setters change the shared constant, not a copy: renaming WaterPng, for example, shows
     * wherever WaterPng is read afterwards.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isAs() {
        return as;
    }

    public void setAs(boolean as) {
        this.as = as;
    }

}
