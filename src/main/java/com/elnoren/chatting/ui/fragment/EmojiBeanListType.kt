/*
 * Gson TypeToken that captures List<EmojiItemBean>, so the generic element type is kept when JSON
 * is parsed.
 */
package com.elnoren.chatting.ui.fragment

import com.google.gson.reflect.TypeToken
import com.quararen.base.been.im.EmojiItemBean

internal class EmojiBeanListType : TypeToken<List<EmojiItemBean>>()
