/*
 * Hosts the search screen: ARouter injects searchType from the route's extras, and a
 * SearchFragment for that type is added to fl_content.
 */
package com.quararen.search

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.vmannotation.vm
import com.quararen.base.BaseActivity

/**
 * 搜索：searchType 1、2 搜房间，其余搜用户（SearchFragment 按类型显示）
 */
@Route(path = "/search/search")
class SearchActivity : BaseActivity() {
    @JvmField
    @Autowired
    var searchType = 0

    @vm
    lateinit var viewModel: SearchVm

    override fun getLayoutId(): Int = R.layout.search_activity_search

    override fun isToolBarEnable(): Boolean = true

    override fun getToolBarTitle(): String = "搜索"

    override fun observeLiveData() {}

    override fun initViewData() {
        super.initViewData()
        ARouter.getInstance().inject(this)
        // After recreation the fragment manager already restores the fragment, so adding only when
        // the container is empty keeps a second copy from stacking on top.
        if (supportFragmentManager.findFragmentById(R.id.fl_content) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_content, SearchFragment.newInstance(searchType))
                .commit()
        }
    }
}
