/*
 * One emoji group: the icon shown in the group bar, its emojis already split into pages, and
 * whether the bar has this group selected.
 */
package com.quararen.base.been.im;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组表情：分组图标，表情按页分好（每页一张表）
 */
public class EmojiGroupBean {

    private String emoji_group_icon = "";
    /**
     * The outer list holds pages and each inner list holds one page's items; both fields start
     * non-null.
     */
    private List<List<EmojiItemBean>> emoji_item = new ArrayList<>();
    // 选择栏里是否选中（本地状态）
    private transient boolean isSelect;

    public String getEmoji_group_icon() {
        return emoji_group_icon;
    }

    public void setEmoji_group_icon(String emoji_group_icon) {
        this.emoji_group_icon = emoji_group_icon;
    }

    public List<List<EmojiItemBean>> getEmoji_item() {
        return emoji_item;
    }

    public void setEmoji_item(List<List<EmojiItemBean>> emoji_item) {
        this.emoji_item = emoji_item;
    }

    /**
     * The field is transient, which keeps it out of Java serialization and out of Gson with
     * default settings.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
