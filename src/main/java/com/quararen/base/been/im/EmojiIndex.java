/*
 * An immutable pair of positions that names one emoji page: a group within the group list, and a
 * page within that group.
 */
package com.quararen.base.been.im;

/**
 * 表情页的位置：第几组、组内第几页
 */
public class EmojiIndex {

    private final int groupIndex;
    private final int itemIndex;

    public EmojiIndex(int groupIndex, int itemIndex) {
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public int getItemIndex() {
        return itemIndex;
    }
}
