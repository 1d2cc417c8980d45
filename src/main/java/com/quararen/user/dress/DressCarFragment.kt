/*
 * Shows the car items of EntryEffectsDressVm in a two-column grid and drives one apply button from
 * the selected item. Tapping an item stores it as carBean in the view model, forwards it to the
 * host listener and relabels the button. Tapping the button either navigates, or calls applyDress
 * and relabels when the callback fires. onResume reloads the list with loadDressData(2), and the
 * observer set in initData pushes each result into the adapter.
 */
package com.quararen.user.dress

import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseFragment
import com.quararen.base.been.OwnAdressBean
import com.quararen.user.R
import kotlinx.android.synthetic.main.fragment_dress_car.*

class DressCarFragment : BaseFragment() {

    companion object {

        fun newInstance() = DressCarFragment()
    }

    override fun getLayoutId() = R.layout.fragment_dress_car

    override fun initView() {
        adapter = DressCarAdapter()
        rv_smartRecycler.layoutManager = GridLayoutManager(context, 2)
        rv_smartRecycler.adapter = adapter
        // Does nothing until an item is picked; with have 0 and a non-empty note the tap is also
        // ignored.
        tv_apply.setOnClickListener {
            entryEffectsDressVm.carBean?.let {
                if (it.have == 0) {
                    if (TextUtils.isEmpty(it.note)) {
                        ARouter.getInstance().build("/userCenter/nobleCenter").navigation()
                    }
                } else {
                    // operate is 1 when the item is in use and 0 otherwise.
                    if (it.use == 1) {
                        requestOperate(1)
                    } else {
                        requestOperate(0)
                    }
                }
            }

        }
        adapter.setListener(object : DressCarAdapter.OnSelectedDressListener {
            override fun onDressSelected(item: OwnAdressBean.ListBean) {
                mOnSelectedDressListener.onDressSelected(item)
                entryEffectsDressVm.carBean = item
                updateApplyButton()
            }

        })
    }

    override fun initData() {
        entryEffectsDressVm.carDressData.observe(this, object : Observer<OwnAdressBean> {
            override fun onChanged(it: OwnAdressBean) {
                adapter.setNewData(it.list)
            }

        })
    }


    private fun requestOperate(operate: Int) {

        // The !! holds because the only caller runs inside carBean?.let.
        entryEffectsDressVm.applyDress(
            2, operate, entryEffectsDressVm.carBean!!,
            LifeCircleCallBack<Boolean>(lifecycle) {
                updateApplyButton()
            }
        )
    }


    // Must be set through setOnSelectedDressListener before any item is tapped, or the lateinit
    // access throws.
    lateinit var mOnSelectedDressListener: OnDressChangeListener
    lateinit var adapter: DressCarAdapter
    @vm(vmType = com.fenrinor.vmannotation.VmCreateMode.FROM_ACTIVITY)
    lateinit var entryEffectsDressVm: EntryEffectsDressVm

    fun setOnSelectedDressListener(onSelectedDressListener: OnDressChangeListener) {
        mOnSelectedDressListener = onSelectedDressListener
    }

    interface OnDressChangeListener {
        fun onDressSelected(item: OwnAdressBean.ListBean)
    }

    // With have 1 the label follows use (0 gives 使用, anything else gives 取消); otherwise it shows
    // note, falling back to 去获取 when note is empty.
    private fun updateApplyButton() {
        if (entryEffectsDressVm.carBean?.have == 1) {
            if (entryEffectsDressVm.carBean?.use == 0) {
                tv_apply.text = "使用"
            } else {
                tv_apply.text = "取消"
            }
        } else if (TextUtils.isEmpty(entryEffectsDressVm.carBean?.note)) {
            tv_apply.text = "去获取"
        } else {
            tv_apply.text = entryEffectsDressVm.carBean?.note
        }
    }


    override fun onResume() {
        super.onResume()
        entryEffectsDressVm.loadDressData(2)
    }
}
