package com.quararen.base.been

class IdentifyInfoBean
