/*
 * Lists the user's entry effects filtered by kind, lets the user pick one, previews it, and
 * applies or cancels it. Data comes from the activity-scoped view model's entryEffectsData. Each
 * update is filtered by the view model's selectedType into the adapter, and the radio group
 * changes that type and filters again. Picking an item stores it as entryBean, which sets the
 * apply button's label and decides what a tap on it does. Previews build an EntryEffectsView from
 * the signed-in user's info and queue it on bv_horn, showing a backdrop until that view is
 * removed.
 */
package com.quararen.user.dress

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.vmannotation.VmCreateMode
import com.fenrinor.vmannotation.vm
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.base.BaseFragment
import com.quararen.base.been.OwnAdressBean
import com.quararen.base.user.UserSession
import com.quararen.base.weigdt.BarrageLine
import com.quararen.base.weigdt.EntryEffectsView
import com.quararen.user.R
import com.scwang.smartrefresh.layout.util.DensityUtil
import kotlinx.android.synthetic.main.user_fragment_dress_effects.*

class EntryEffectsFragment : BaseFragment() {
    @vm(vmType = VmCreateMode.FROM_ACTIVITY)
    lateinit var vm: EntryEffectsDressVm
    private val mEntryEffectsAdapter by lazy {
        EntryEffectsDressAdapter(context).apply {
            setOnSelectedListener(object :
                EntryEffectsDressAdapter.EntrySelectedListener {
                // Picking only records the bean and relabels the button. Nothing is sent until the
                // apply button is tapped.
                override fun onItemSelected(bean: OwnAdressBean.ListBean) {
                    vm.entryBean = bean
                    updateApplyText()
                }

                override fun onItemApplied(bean: OwnAdressBean.ListBean) {
                    // An empty effect_svga gives an image preview built from id and the two
                    // images. Otherwise the SVGA animation plays.
                    if (TextUtils.isEmpty(bean.effect_svga)) {
                        showImageEntry(bean.id, bean.head_img, bean.img)
                    } else {
                        showSvgaEntry(bean.effect_svga, bean.head_img)
                    }
                }

            })
        }
    }

    override fun initData() {
        // Filters again on every data update using the kind last chosen in the radio group, so a
        // reload keeps the current tab.
        vm.entryEffectsData.observe(this, Observer {
            filterByKind(vm.selectedType)
        })
    }

    private fun filterByKind(type: Int) {
        val list = ArrayList<OwnAdressBean.ListBean>()
        // Throws if run before any value is set, and a null list leaves the adapter untouched.
        // Beans in use are flagged as selected across the whole list, not only the kept kind.
        // Example: kinds [1,2,1] with type 1 keep the first and third beans.
        vm.entryEffectsData.value!!.list?.let {
            it.forEach { bean ->
                if (bean.kind == type) {
                    list.add(bean)
                }
                if (bean.use == 1) {
                    bean.isSelected = true
                }
            }
            mEntryEffectsAdapter.setItems(list)
        }
    }

    override fun initView() {
        m_rv.layoutManager = LinearLayoutManager(context)
        m_rv.adapter = mEntryEffectsAdapter

        // A bean that is not owned and has no note opens the pay route. One that is not owned but
        // has a note does nothing, and its label shows that note. An owned bean sends operate 1
        // when in use and 0 otherwise.
        tv_apply.setOnClickListener {
            val selectedData = vm.entryBean
            if (selectedData != null) {
                if (selectedData.have == 0) {
                    if (TextUtils.isEmpty(selectedData.note)) {
                        ARouter.getInstance().build("/app/pay").navigation()
                    }
                } else {
                    if (selectedData.use == 1) {
                        requestUse(1)
                    } else {
                        requestUse(0)
                    }
                }
            }
        }
        // Unknown checked ids fall back to KIND_DJ. The type is stored before filtering so later
        // data updates use it too.
        rgPage.setOnCheckedChangeListener { radioGroup, i ->
            val selectId = when (i) {
                R.id.tv_hd -> EntryEffectsDressVm.KIND_HD
                R.id.tv_dj -> EntryEffectsDressVm.KIND_DJ
                R.id.tv_qt -> EntryEffectsDressVm.KIND_QT
                R.id.tv_gz -> EntryEffectsDressVm.KIND_GZ
                else -> EntryEffectsDressVm.KIND_DJ
            }
            vm.selectedType = selectId
            filterByKind(selectId)
        }
        // An empty listener makes the backdrop consume taps, so they don't reach the views beneath
        // it during a preview.
        bg_view.setOnClickListener { }
        vm.loadDressData(1)
        // Gives the button a label before any item is picked. With no entryBean it reads 去获取.
        updateApplyText()
    }

    override fun getLayoutId(): Int  = R.layout.user_fragment_dress_effects

    /**
     * 用户点击切换
     */
    private fun requestUse(operate: Int) {
        // Only reached from the apply button after its null check. The lifecycle-bound callback
        // relabels the button once the request returns.
        val data = vm.entryBean!!
        vm.applyDress(
            1, operate,
            data,
            LifeCircleCallBack<Boolean>(lifecycle) {
                updateApplyText()
            })
    }

    private fun updateApplyText() {
        // When have is 1 the label is 使用 if use is 0 and 取消 otherwise. Not owned, or nothing
        // picked, shows the note if there is one, else 去获取.
        if (vm.entryBean?.have == 1) {
            if (vm.entryBean?.use == 0) {
                tv_apply.text = "使用"
            } else {
                tv_apply.text = "取消"
            }
        } else {
            // 未拥有
            if (TextUtils.isEmpty(vm.entryBean?.note)) {
                tv_apply.text = "去获取"
            } else {
                tv_apply.text = vm.entryBean?.note
            }
        }
    }

    private fun showSvgaEntry(url: String, headUrl: String) {
        val entryEffectsView = EntryEffectsView(requireContext())
        // Preview is 250×44 dp. It needs a logged-in user with wealth_level set, or the non-null
        // assertions throw.
        val layoutParams = FrameLayout.LayoutParams(DensityUtil.dp2px(250f), DensityUtil.dp2px(44f))
        entryEffectsView.layoutParams = layoutParams
        entryEffectsView.playSvgaEffect(
            url,
            UserSession.getUserInfo()!!.face,
            "${UserSession.getUserInfo()!!.nickname} 进入房间",
            UserSession.getUserInfo()!!.wealth_level!!.grade
        )
        // Clearing first means only the latest preview plays. The backdrop hides once the queued
        // view is removed.
        bv_horn.clear()
        bg_view.visibility = View.VISIBLE
        bv_horn.enqueueView(
            entryEffectsView,
            object : BarrageLine.OnViewRemovedListener {
                override fun onViewRemoved() {
                    bg_view.visibility = View.GONE
                }
            })
    }

    private fun showImageEntry(effects: Int, head_img: String, body_img: String) {
        val entryEffectsView = EntryEffectsView(requireContext())
        val layoutParams = FrameLayout.LayoutParams(DensityUtil.dp2px(250f), DensityUtil.dp2px(44f))
        entryEffectsView.layoutParams = layoutParams
        entryEffectsView.showEntry(effects, head_img, body_img)
        // Same size and queueing as the SVGA preview, but the level, avatar and caption are set
        // one by one.
        entryEffectsView.setImageLevel(UserSession.getUserInfo()!!.wealth_level!!.grade)
        entryEffectsView.setAvter(UserSession.getUserInfo()!!.face!!)
        entryEffectsView.setContent("${UserSession.getUserInfo()!!.nickname} 进入房间")

        bv_horn.clear()
        bg_view.visibility = View.VISIBLE
        bv_horn.enqueueView(
            entryEffectsView,
            object : BarrageLine.OnViewRemovedListener {
                override fun onViewRemoved() {
                    bg_view.visibility = View.GONE
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): EntryEffectsFragment? {
            return EntryEffectsFragment()
        }
    }
}
