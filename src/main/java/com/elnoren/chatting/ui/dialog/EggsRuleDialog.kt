/*
 * A bottom dialog that fetches the egg rule text through NetService when its view is built and
 * shows it in a scrollable TextView. The text arrives through onGetRuleSuccess, and a failed
 * request shows its message as a toast. isAlive reports isAdded, so the callback can tell whether
 * the fragment is still attached.
 */
package com.elnoren.chatting.ui.dialog

import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import com.elnoren.chatting.R
import com.elnoren.chatting.net.NetService
import com.elnoren.common.utils.ToastUtil
import com.elnoren.common.bean.BaseBean
import com.elnoren.common.core.dialog.BaseBottomDialog
import com.elnoren.common.net.Callback

/**
 * 砸蛋规则
 */
class EggsRuleDialog : BaseBottomDialog() {

    override fun getLayoutId(): Int {
        return R.layout.chatting_dialog_eggs_rule
    }

    override fun initView(view: View) {
        val tvContent = view.findViewById<TextView>(R.id.content_tv)
        // Lets a long rule scroll inside the TextView's own bounds without a ScrollView.
        tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        requestRule(tvContent)
    }

    private fun requestRule(textView: TextView) {
        NetService.getInstance(context!!).eggRule(object : Callback<BaseBean> {
            // The rule text arrives here, not through onSuccess, which does nothing.
            override fun onGetRuleSuccess(rule: String, actionType: Int) {
                textView.text = rule
            }

            override fun onSuccess(code: Int, bean: BaseBean, actionType: Int) {

            }

            override fun onError(msg: String, throwable: Throwable, actionType: Int) {
                // Shows the error message from the request as a short toast.
                ToastUtil.showToast(context!!, msg)
            }

            // Reports whether the fragment is still added to its activity.
            override fun isAlive(): Boolean {
                return isAdded
            }

        })
    }

    private var viewCache: java.util.HashMap<Any, Any>? = null

    fun clearCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
