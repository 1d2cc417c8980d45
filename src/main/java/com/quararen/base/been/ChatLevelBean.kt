package com.quararen.base.been

class ChatLevelBean
