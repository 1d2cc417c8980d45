package com.quararen.base.been

class HeartbeatListBean
