package com.quararen.base.been

class HomepageBean
