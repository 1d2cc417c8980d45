/*
 * Base fragment that inflates the layout named by getLayoutId() and wraps the create, start,
 * resume and pause callbacks in NBS instrumentation calls. Each traced callback reports a begin
 * step before calling super and an end step after it, so the measured span covers the framework's
 * own work; onPause only reports before super. onDestroyView hands off to clearViewCache(), which
 * subclasses override to drop their own view caches.
 */
package com.fenrinor.base_mvvm.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine

@NBSInstrumented
abstract class BaseFrameFragment :Fragment(){

    /**
     * Subclasses return the layout resource that onCreateView inflates.
     */
    abstract fun getLayoutId():Int
    private var viewCache:HashMap<Int, View?>? =null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(
            this.javaClass.name,
            "com.fenrinor.base_mvvm.fragment.BaseFrameFragment",
            container
        )
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        var fragmentView = inflater.inflate(getLayoutId(),container,false)
        NBSFragmentSession.fragmentOnCreateViewEnd(
            this.javaClass.name,
            "com.fenrinor.base_mvvm.fragment.BaseFrameFragment"
        )
        return fragmentView
    }

   open fun clearViewCache(){
        viewCache?.clear()
    }

    override  fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(this.javaClass.name);
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(this.javaClass.name);
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clearViewCache is open, so this call runs the most-derived override, not only this
        // class's version.
        clearViewCache()
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.javaClass.name, isVisible)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(
            this.javaClass.name,
            "com.fenrinor.base_mvvm.fragment.BaseFrameFragment"
        )
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd("com.fenrinor.base_mvvm.fragment.BaseFrameFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(
            this.javaClass.name,
            "com.fenrinor.base_mvvm.fragment.BaseFrameFragment"
        )
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(
            this.javaClass.name,
            "com.fenrinor.base_mvvm.fragment.BaseFrameFragment"
        )
    }
}
