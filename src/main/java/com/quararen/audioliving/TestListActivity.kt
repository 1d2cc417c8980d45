/*
 * Shows TestItem entries in a two-column grid through the RecyclerActivity base, filled from
 * testVm.beensLiveData. Each position the base reports is passed to testVm.loadBeens, and the list
 * that comes back finishes the load on smartRecyclerView, with a null list treated as an error.
 */
package com.quararen.audioliving

import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrinor.vmannotation.vm
import com.quararen.base.RecyclerActivity
import com.tt.voice.R

class TestListActivity : RecyclerActivity<TestListActivity.TestItem>() {

    @vm
    lateinit var testVm: TestVm


    inner class TestAdapter : BaseQuickAdapter<TestItem, BaseViewHolder>(
        R.layout.item_test,
        mutableListOf()
    ) {
        override fun convert(helper: BaseViewHolder, item: TestItem) {
            // Binds only the item's uid into the tv view of item_test.
            helper.itemView.findViewById<TextView>(R.id.tv).text = item.uid
        }

    }

    override fun observeLiveData() {
        testVm.beensLiveData.observe(this, Observer<List<TestItem>> {
            // A non-null list finishes the load with the true flag; null ends it with an error
            // instead.
            if (it != null) {
                smartRecyclerView.finishLoad(it, true)
            } else {
                smartRecyclerView.finishLoadWithError()
            }
        })
    }

    /**
     * Built once on first access, so the base class gets the same adapter each time it reads the
     * property.
     */
    private val adapterLazy: Lazy<BaseQuickAdapter<TestItem, BaseViewHolder>> = lazy {
        TestAdapter()
    }
    override val adapter: BaseQuickAdapter<TestItem, *>
        get() = adapterLazy.value
    private val layoutManagerLazy = lazy {
        GridLayoutManager(this, 2)
    }
    override val layoutManager: RecyclerView.LayoutManager
        get() = layoutManagerLazy.value

    /**
     * Forwards the index unchanged; the trailing Unit gives the lambda the (Int) -> Unit type that
     * positionChangeListener needs.
     */
    private val itemClickHandler = {index: Int->
        testVm.loadBeens(index)
        Unit
    }

    override val positionChangeListener: (Int) -> Unit
        get() = itemClickHandler


    class TestItem(val uid : String)


}
