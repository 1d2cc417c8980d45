package com.quararen.living

import android.view.View

//空的点击回调
internal val NoOpClickListener = View.OnClickListener{}
