/*
 * Top-level emoji payload: a single list of EmojiGroupBean groups.
 */
package com.quararen.base.been.im;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情列表：按分组（emoji/emoji_list、chat2004/personal_emoji_list）
 */
public class EmojiBean {

    private List<EmojiGroupBean> emoji_list;

    /**
     * The no-argument constructor starts with an empty mutable list, so the getter returns
     * non-null unless null is passed in or set.
     */
    public EmojiBean() {
        this(new ArrayList<>());
    }

    public EmojiBean(List<EmojiGroupBean> emoji_list) {
        this.emoji_list = emoji_list;
    }

    public List<EmojiGroupBean> getEmoji_list() {
        return emoji_list;
    }

    public void setEmoji_list(List<EmojiGroupBean> emoji_list) {
        this.emoji_list = emoji_list;
    }
}
