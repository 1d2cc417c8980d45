package com.quararen.base.been

class MessageBean
