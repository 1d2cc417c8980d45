package com.quararen.base.been

class LevelBean
