package com.quararen.base.been

class FriendsBean
