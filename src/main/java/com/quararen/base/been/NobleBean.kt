package com.quararen.base.been

class NobleBean
