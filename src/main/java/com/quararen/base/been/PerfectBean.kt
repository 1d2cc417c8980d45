package com.quararen.base.been

class PerfectBean
