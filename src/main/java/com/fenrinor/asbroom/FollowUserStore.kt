package com.fenrinor.asbroom

/** 带用户进房的关注对象（关注进房时记下） */
class FollowUserStore
