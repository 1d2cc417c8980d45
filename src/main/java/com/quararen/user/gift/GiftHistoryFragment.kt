/*
 * Shows one paged list of gift history for the type passed in its arguments. The base class drives
 * paging through pageChangeListener. Each call either resets or advances page, then asks the view
 * model for that page. On success it writes a totals line into tv_tip and passes the page's list
 * to refreshCall; on error it ends the load with an error state.
 */
package com.quararen.user.gift

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.CommonRecyclerFragment
import com.quararen.base.been.GiftHistoryBean
import com.quararen.user.R
import kotlinx.android.synthetic.main.user_fragment_gift_history.*

class GiftHistoryFragment : CommonRecyclerFragment<GiftHistoryBean.ListBean>() {
    @vm
    lateinit var userVm: GiftHistoryVm
    // Pages start at 1; a refresh sets it back to 1 and each load-more raises it by one.
    private var page = 1
    // The default 1 is overwritten from the arguments in initViewData.
    private var type = 1

    private val pageCallback: (Int) -> Unit = { loadPageType ->
        // 0 reloads from the first page, anything else loads the next one
        if (loadPageType == 0) {
            page = 1
        } else {
            page++
        }
        userVm.loadGiftHistory(
            page, type,
            LifeCircleCallBack(
                lifecycle, {
                    // Type 0 gets the received wording, and any other type gets the sent wording;
                    // both use the response's total number and price.
                    if (type == 0) {
                        tv_tip.text =
                            "共收到：${it.total.number}个礼物，价值：${it.total.price}钻"
                    } else {
                        tv_tip.text =
                            "共送出：${it.total.number}个礼物，价值：${it.total.price}钻"
                    }
                    // Both branches hand this page's list on, and the base class's refreshCall
                    // receives it.
                    refreshCall.onSuccess(it.list)
                }, {
                    smartRecycler.finishLoadWithError()
                }
            )
        )
    }

    override val pageChangeListener: (Int) -> Unit
        get() = pageCallback

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun getLayoutId(): Int {
        return R.layout.user_fragment_gift_history
    }

    override val adapter: BaseQuickAdapter<GiftHistoryBean.ListBean, *> by lazy { GiftHistoryAdapter() }

    fun observeLiveData() {
    }

    override fun initViewData() {
        // This is read before super.initViewData, so anything the base setup starts sees the real
        // type. A missing key yields 0.
        type = requireArguments().getInt("TYPE_GIFT_HISTORY")
        super.initViewData()
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(type: Int): GiftHistoryFragment {
            val fragment = GiftHistoryFragment()
            val bundle = Bundle()
            // This key must match the one read in initViewData.
            bundle.putInt("TYPE_GIFT_HISTORY", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
