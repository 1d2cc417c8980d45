/*
 * Shows search results of one type, which is read from the TYPE_SEARCH argument in initViewData
 * before the base setup runs. The top layout inflates a search header, and both its search button
 * and the SearchView listener call doSearch. doSearch gives the keyword and type to the
 * SearchAdapter, then asks searchVm, which SearchFragment_vmBinding injects, to run the search
 * with refreshCall.
 */
package com.quararen.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenrinor.vmannotation.vm
import com.quararen.base.CommonRecyclerFragment
import com.quararen.base.been.SearchItemBean
import com.quararen.base.weigdt.CommonEmptyView
import com.quararen.base.weigdt.SearchView
import com.quararen.refresh.EmptyStateView

class SearchFragment : CommonRecyclerFragment<SearchItemBean>() {
    companion object Factory {
        /**
         * Stores the type in the arguments under TYPE_SEARCH, the key that initViewData reads.
         */
        fun newInstance(type:Int): SearchFragment {
            val fragment = SearchFragment()
            val bundle = Bundle()
            bundle.putInt("TYPE_SEARCH", type)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    lateinit var commonEmptyView: CommonEmptyView
    /**
     * Stays 0 when there are no arguments, which selects the default hint and the user row layout.
     */
    private var type = 0

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun onTopLayoutCreated(container: FrameLayout) {

        // With attachToRoot set to true, inflate returns the container itself, so the lookups
        // below search the whole container.
        var headView =  LayoutInflater.from(context).inflate(R.layout.search_search_head,container,true)

        headView.findViewById<TextView>(R.id.tv_search).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Reads the keyword at the moment of the tap.
                doSearch(headView.findViewById<SearchView>(R.id.sv_search).getKeyword())
            }
        })
        headView.findViewById<SearchView>(R.id.sv_search).apply {
            setOnSearchListener(object : SearchView.OnSearchListener{
                override fun onSearch(it: String) {
                    doSearch(it)
                }

            })
        }
        // The hint depends on the search type passed in the arguments
        when(type){
            2->
                headView.findViewById<SearchView>(R.id.sv_search).apply { setHint("请输入电台名称或ID") }
            1->
                headView.findViewById<SearchView>(R.id.sv_search).apply { setHint("请输入房间名称或ID") }
            3 ->
                headView.findViewById<SearchView>(R.id.sv_search).apply { setHint("请输入主播昵称或ID") }
            else ->
                headView.findViewById<SearchView>(R.id.sv_search).apply { setHint("请输入用户昵称或ID") }
        }
    }

    override val pageChangeListener: (Int) -> Unit = {

    }

    override fun onSuccess(t: List<SearchItemBean>) {

    }

    override fun onError(e: Throwable) {

    }

    fun onRefreshFinished() {

    }


    /**
     * Lazy, so one SearchAdapter serves the fragment's whole lifetime; doSearch depends on it
     * being a SearchAdapter.
     */
    override val adapter: BaseQuickAdapter<SearchItemBean, *> by lazy { SearchAdapter() }
    /**
     * A grid with one column lays the results out as a vertical list.
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(activity, 1)


    /**
     * Filled by SearchFragment_vmBinding with a newly created SearchVm.
     */
    @vm
     lateinit var searchVm:SearchVm

    /**
     * Keeps the created view in commonEmptyView as well as returning it.
     */
    override fun createEmptyView(): EmptyStateView? {
        commonEmptyView = CommonEmptyView(context)
        commonEmptyView.apply {
            setEmptyIcon(R.drawable.empty_img_result)
            setEmptyTips("什么都没有找到～")
        }
        return commonEmptyView
    }

    /**
     * Sets type before calling super.initViewData, so the base setup already sees the chosen type.
     */
    override fun initViewData() {
        val args = arguments
        args?.let {
            type = it.getInt("TYPE_SEARCH", 0)
        }
        super.initViewData()
    }

    /**
     * Sets the adapter keyword before the request, so rows bound from the results use this keyword
     * and type; the type is sent as a string, for example 2 becomes "2".
     */
    fun doSearch(str:String){
        if (adapter is SearchAdapter){
            (adapter as SearchAdapter).setSearchKeyword(str,type)
        }
        searchVm.search("1",str,type.toString(),refreshCall)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
