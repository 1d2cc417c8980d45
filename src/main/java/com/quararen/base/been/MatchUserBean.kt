package com.quararen.base.been

class MatchUserBean : java.io.Serializable
