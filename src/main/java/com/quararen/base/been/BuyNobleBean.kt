package com.quararen.base.been

class BuyNobleBean
