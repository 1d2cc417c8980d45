/*
 * Lifecycle-aware callback for SmartRecyclerView loads. Results and errors reach the caller's
 * callbacks only while isOnDestroy is false, but the recycler's load is finished either way; an
 * error also unregisters this object from the lifecycle.
 */
package com.fenrinor.base_mvvm.mvvm

import androidx.lifecycle.Lifecycle
import com.meldenix.vm.LifeCircleCallBack
import com.quararen.refresh.SmartRecyclerView

class SmartRefreshCall<T>(smartRecycler: SmartRecyclerView, lifecycle: Lifecycle,
                          successCall:(List<T>)->Unit,
                          errorCall: (Throwable) -> Unit
) : LifeCircleCallBack<List<T>>(lifecycle,successCall,errorCall) {

     private var smartRecycler:SmartRecyclerView?=smartRecycler

     override fun onSuccess(t: List<T>) {
         if(!isOnDestroy){
             successCall.invoke(t)
         }
         smartRecycler?.finishLoad(t,true)
     }

     override fun onError(e: Throwable) {
         if(!isOnDestroy){
             errorCall?.invoke(e)
         }
         smartRecycler?.finishLoadWithError()
         lifecycle.removeObserver(this)
     }
 }
