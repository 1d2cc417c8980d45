package com.quararen.base.been

class UserHomePageBean
