/*
 * Lists every bottom-bar operation as an enum constant carrying a numeric id, a label and two
 * drawable resource ids. The bars copy the text and both drawables into their item views, while
 * OperateLevelController switches on the constant itself to change level. Ids group the items:
 * basic operations use small values or multiples of 100, and items under TEXT add to its 200, with
 * 201 to 205 on the text bar and 211 to 219 on the edit bar.
 */
package cn.galbelor.zuiyouLite.status.creator.edit.widget.bottom;

import sg.selsavik.R;

public enum OperateItem {
    /**
     * Every constant uses one drawable for both resIdT and resIdF, so whichever of the two
     * updateItem uses, the icon is the same.
     */
    CUT(0, "剪辑", R.drawable.icon_status_wa_choose_n, R.drawable.icon_status_wa_choose_n),
    AUDIO(100, "音频", R.drawable.icon_status_wa_choose_n, R.drawable.icon_status_wa_choose_n),
    TEXT(200, "文字", R.drawable.icon_status_wa_choose_n, R.drawable.icon_status_wa_choose_n),
    /**
     * Written as 200 plus an offset so that each text sub-item id stays tied to TEXT's 200; for
     * example, 200 + 12 is 212 for TEXT_DIVIDE.
     */
    TEXT_NEW(200 + 1, "新建文本", R.drawable.icon_status_wa_choose_n, R.drawable.icon_status_wa_choose_n),
    TEXT_BOARD(200 + 2, "文字模版", R.drawable.icon_status_wa_choose_n, R.drawable.icon_status_wa_choose_n),
    TEXT_TITLE(200 + 3, "识别字幕", R.drawable.icon_status_wa_choose_n, R.drawable.icon_status_wa_choose_n),
    TEXT_SONG(200 + 4, "识别歌词", R.drawable.icon_status_wa_choose_n, R.drawable.icon_status_wa_choose_n),
    TEXT_STICKER(200 + 5, "添加贴纸", R.drawable.icon_status_wa_choose_n, R.drawable.icon_status_wa_choose_n),
    TEXT_REPLACE(200 + 11, "替换", R.drawable.icon_status_wa_choose_n, R.drawable.icon_status_wa_choose_n),
    TEXT_DIVIDE(200 + 12, "分割", R.drawable.icon_status_wa_choose_n, R.drawable.icon_status_wa_choose_n),
    TEXT_COPY(200 + 13, "复制", R.drawable.icon_status_wa_choose_n, R.drawable.icon_status_wa_choose_n),
    TEXT_STYLE(200 + 14, "样式", R.drawable.icon_status_wa_choose_n, R.drawable.icon_status_wa_choose_n),
    TEXT_READ(200 + 15, "文字朗读", R.drawable.icon_status_wa_choose_n, R.drawable.icon_status_wa_choose_n),
    TEXT_DELETE(200 + 16, "删除", R.drawable.icon_status_wa_choose_n, R.drawable.icon_status_wa_choose_n),
    TEXT_COLORFUL(200 + 17, "花字", R.drawable.icon_status_wa_choose_n, R.drawable.icon_status_wa_choose_n),
    TEXT_BUBBLE(200 + 18, "气泡", R.drawable.icon_status_wa_choose_n, R.drawable.icon_status_wa_choose_n),
    TEXT_ANIM(200 + 19, "动画", R.drawable.icon_status_wa_choose_n, R.drawable.icon_status_wa_choose_n),
    /**
     * Declared after the text items, but its id of 3 places it among the basic operations, so enum
     * order and id order differ.
     */
    STICKER(3, "贴纸", R.drawable.icon_status_wa_choose_n, R.drawable.icon_status_wa_choose_n),
    INNER(4, "画中画", R.drawable.icon_status_wa_choose_n, R.drawable.icon_status_wa_choose_n),
    EFFECT(5, "特效", R.drawable.icon_status_wa_choose_n, R.drawable.icon_status_wa_choose_n),
    FILTER(6, "滤镜", R.drawable.icon_status_wa_choose_n, R.drawable.icon_status_wa_choose_n),
    RATIO(7, "比例", R.drawable.icon_status_wa_choose_n, R.drawable.icon_status_wa_choose_n),
    BACK(8, "背景", R.drawable.icon_status_wa_choose_n, R.drawable.icon_status_wa_choose_n),
    ADJUST(9, "调节", R.drawable.icon_status_wa_choose_n, R.drawable.icon_status_wa_choose_n);
    /**
     * These fields are public and not final, so code elsewhere can change an item's label, icons
     * or id for every view built afterwards.
     */
    public int id;
    public int resIdT;
    public int resIdF;
    public String text;

    OperateItem(int id, String text, int resIdT, int resIdF) {
        this.id = id;
        this.resIdT = resIdT;
        this.resIdF = resIdF;
        this.text = text;
    }

    /**
     * Returns a new array on each call, holding all 24 constants in declaration order, so a caller
     * may reorder or overwrite it without touching the enum.
     */
    public static OperateItem[] getAllItems() {
        return new OperateItem[]{
                CUT, AUDIO, TEXT, TEXT_NEW, TEXT_BOARD, TEXT_TITLE, TEXT_SONG, TEXT_STICKER, TEXT_REPLACE, TEXT_DIVIDE,
                TEXT_COPY, TEXT_STYLE, TEXT_READ, TEXT_DELETE, TEXT_COLORFUL, TEXT_BUBBLE, TEXT_ANIM,
                STICKER, INNER, EFFECT, FILTER, RATIO, BACK, ADJUST
        };
    }
}
