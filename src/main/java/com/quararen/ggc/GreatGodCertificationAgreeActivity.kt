/*
 * Shows the certification agreement screen with a toolbar. Tapping the agreement text opens a web
 * page. Tapping the certify button opens skill selection only when the agreement box is ticked.
 */
package com.quararen.ggc

import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.quararen.base.BaseActivity
import com.quararen.base.web.AgreementWebActivity
import kotlinx.android.synthetic.main.ggc_activity_great_god_certification_agree.*

@Route(path = "/ggc/agree")
class GreatGodCertificationAgreeActivity : BaseActivity(), View.OnClickListener {
    override fun getLayoutId() = R.layout.ggc_activity_great_god_certification_agree

    override fun isToolBarEnable() = true

    override fun getToolBarTitle(): String {
        return "大神认证"
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.agreement_content -> {
                // The agreement page opens on top, and this screen stays open underneath it.
                AgreementWebActivity.start(this, 7)
            }
            R.id.tv_certification -> {
                // If the box is unticked, a short toast appears and the method returns, so the
                // screen stays as it is.
                if (!agreement_check.isChecked) {
                    Toast.makeText(this, "请勾选大神认证协议", Toast.LENGTH_SHORT).show()
                    return
                }
                SelectionSkillsActivity.start(this)
                // Finishing after skill selection starts means Back does not return to this
                // agreement screen.
                finish()
            }
        }
    }

    override fun observeLiveData() {

    }

    override fun initViewData() {
        super.initViewData()
        // Both views share this activity as their listener, and onClick tells them apart by view
        // id.
        agreement_content.setOnClickListener(this)
        tv_certification.setOnClickListener(this)
    }

}
