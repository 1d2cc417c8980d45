package com.quararen.living

import com.quararen.base.been.BaseBean

//默认处理数据
internal val handleBaseBean: (BaseBean) -> Unit = {}
