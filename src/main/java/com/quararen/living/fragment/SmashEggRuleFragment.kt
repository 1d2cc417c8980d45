/*
 * Shows the egg rules text for the index held in FragmentIndexHolder. initView enables scrolling,
 * wires the back button to the parent GoldEggNewDialog's first page, then requests the rules.
 * initData replaces the text whenever the rule LiveData emits. Its view model uses FROM_PARENT
 * mode rather than FROM_NEW.
 */
package com.quararen.living.fragment

import android.text.method.ScrollingMovementMethod
import android.widget.ImageView
import android.widget.TextView
import com.fenrinor.vmannotation.VmCreateMode
import com.fenrinor.vmannotation.vm
import com.quararen.base.BaseFragment
import com.quararen.living.R
import com.quararen.living.SmashEggVm
import com.quararen.living.dialog.GoldEggNewDialog
import org.jetbrains.anko.find

class SmashEggRuleFragment : BaseFragment(){
    @vm(vmType = VmCreateMode.FROM_PARENT)
    lateinit var smashEggVm:SmashEggVm

    override fun initData() {
        smashEggVm.eggRuleLiveData.observe(this, { text ->
            requireView().find<TextView>(R.id.content_tv).text = text
        })
    }

    override fun initView() {
        // ScrollingMovementMethod lets a rule text longer than the view scroll inside the
        // TextView.
        requireView().find<TextView>(R.id.content_tv).movementMethod = ScrollingMovementMethod.getInstance()
        requireView().find<ImageView>(R.id.back_iv).setOnClickListener {
            (parentFragment as GoldEggNewDialog).showFirstPage()
        }
        smashEggVm.loadEggRule(FragmentIndexHolder.currentIndex)
    }

    override fun getLayoutId(): Int {
        return R.layout.chatting_fragment_smash_egg_rule
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
