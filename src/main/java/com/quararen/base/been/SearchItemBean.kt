package com.quararen.base.been

class SearchItemBean
