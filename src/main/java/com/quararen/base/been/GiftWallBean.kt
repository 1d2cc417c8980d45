package com.quararen.base.been

class GiftWallBean
