package com.quararen.base.been

class MatchUserBean
