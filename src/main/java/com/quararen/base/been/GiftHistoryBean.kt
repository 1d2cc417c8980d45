package com.quararen.base.been

class GiftHistoryBean
