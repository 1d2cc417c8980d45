package com.quararen.base.been

class HttpPageDataBean<T>
