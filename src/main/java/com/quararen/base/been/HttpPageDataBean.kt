package com.quararen.base.been

/** One page of a paged list. */
class HttpPageDataBean<T> {
    var list: List<T> = emptyList()
}
