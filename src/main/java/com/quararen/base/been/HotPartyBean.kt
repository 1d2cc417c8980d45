package com.quararen.base.been

class HotPartyBean
