package com.quararen.base.been

class ConversationBean
