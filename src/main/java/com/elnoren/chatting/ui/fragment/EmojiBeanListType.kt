package com.elnoren.chatting.ui.fragment

import com.google.gson.reflect.TypeToken
import com.elnoren.common.bean.EmojiItemBean

internal class EmojiBeanListType : TypeToken<List<EmojiItemBean>>()
