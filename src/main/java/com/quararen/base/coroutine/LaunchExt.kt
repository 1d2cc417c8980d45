/*
 * Extension helpers that fetch repositories through DataSourceManager for a BaseViewModel and run
 * suspend blocks in coroutines, catching any Exception and turning it into user feedback. Each
 * launcher first prints the stack trace and builds an ErrorBean holding the message and the
 * exception. For an ApiException it then adds the code and switches on it: 1001 shows an expiry
 * toast, clears UserSession and routes to "/login/login". The launchers differ in their scope, in
 * which codes stay silent, and in whether non-API failures reach a callback or are swallowed.
 */
package com.quararen.base.coroutine

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.datasource.DataSourceManager
import com.meldenix.vm.BaseViewModel
import com.quararen.base.been.ErrorBean
import com.quararen.base.user.UserSession
import com.quararen.renovace2.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Looks up the repository by class in the DataSourceManager singleton; the nullable class is
 * passed through unchanged.
 */
fun <T> BaseViewModel.getRepo(repo: Class<T>?): T {
    return DataSourceManager.getInstance().getRepository(repo)
}

/**
 * Reified form, so callers write getRepo<SomeRepo>() without passing a Class.
 */
inline fun <reified T> BaseViewModel.getRepo(): T = getRepo(T::class.java)

/**
 * The extension already compiles to a static getRepo(BaseViewModel, Class), so this plain overload
 * needs a different JVM name to avoid a signature clash.
 */
@JvmName("getRepoOf")
fun <T> getRepo(vm: BaseViewModel, repo: Class<T>?): T = vm.getRepo(repo)

fun BaseViewModel.launchOther(
    block: suspend CoroutineScope.() -> Unit,
    error: suspend CoroutineScope.(Exception) -> Unit = {},
    special: (suspend CoroutineScope.(ErrorBean) -> Unit) = { }
) {
    // Runs in GlobalScope, so the work is not tied to viewModelScope and is not cancelled when the
    // view model is cleared.
    GlobalScope.launch {
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
            val errorBean = ErrorBean()
            errorBean.msg = e.message
            errorBean.e = e
            if (e is ApiException) {
                errorBean.code = e.code
                // Worked cases: 1004 toasts and calls special, 10000 calls special without a
                // toast, and an unlisted code such as 500 also toasts and calls special. In this
                // launcher error is reached only by non-API exceptions.
                when ((errorBean.code).toInt()) {
                    1006 -> {
                        //业务错误码如果是1006，提示信息都统一不提示，由用户自己处理逻辑

                    }
                    1001 -> {
                        toast("登录信息已过期请重新登陆")
                        UserSession.clearSession()
                        // NEW_TASK together with CLEAR_TASK empties the existing task, so after
                        // navigation the login screen is the only activity.
                        ARouter.getInstance().build("/login/login")
                            .withFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            ).navigation()
                    }
                    1004 -> {
                        toast(e.message)
                        special(errorBean)
                    }
                    10000 -> {
                        special(errorBean)
                    }
                    else -> {
                        toast(e.message)
                        special(errorBean)
                    }

                }
            } else {
                toast(e.message)
                error(e)

            }
        }
    }
}

/**
 * Same JVM-name clash as getRepoOf; only block is forwarded, so error and special keep their empty
 * defaults.
 */
@JvmName("launchCommonOf")
fun launchCommon(vm: BaseViewModel, block: suspend CoroutineScope.() -> Unit) = vm.launchCommon(block)

/**
 * @param special 特殊类型的异常的回调，用来给特殊需求的限制
 */
fun BaseViewModel.launchCommon(
    block: suspend CoroutineScope.() -> Unit,
    error: suspend CoroutineScope.(Exception) -> Unit = {},
    special: suspend CoroutineScope.(ErrorBean) -> Unit = {}
) {

    viewModelScope.launch(SupervisorJob() + EmptyCoroutineContext) {
        try {
            block()
        } catch (e: Exception) {
            // Hidden before any branching, so every failure, including the silent 1006 case,
            // clears the loading state; the success path does not touch it here.
            showLoading(false)
            e.printStackTrace()
            val errorBean = ErrorBean()
            errorBean.msg = e.message
            errorBean.e = e
            if (e is ApiException) {

                errorBean.code = e.code

                // Here 1008 joins 10000 as a silent hand-off to special, and unlisted codes go to
                // error rather than special.
                when ((errorBean.code).toInt()) {
                    1006 -> {
                        //业务错误码如果是1006，提示信息都统一不提示，由用户自己处理逻辑
                    }

                    1001 -> {
                        toast("登录信息已过期请重新登陆")
                        UserSession.clearSession()
                        ARouter.getInstance().build("/login/login")
                            .withFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            ).navigation()
                    }

                    1004 -> {
                        toast(e.message)
                        special(errorBean)
                    }

                    10000 -> {
                        special(errorBean)
                    }

                    1008 -> {
                        special(errorBean)
                    }

                    else -> {
                        toast(e.message)
                        error(e)
                    }
                }
            } else {
                // Matched by message text: an exception with exactly this message is dropped
                // quietly. Any other non-API exception shows the generic network toast and calls
                // error.
                if (e.message != "Job was cancelled") {
                    toast("网络开小差，请检查网络")
                    error(e)
                }
            }
        }
    }
}


fun BaseViewModel.launchSendGift(
    block: suspend CoroutineScope.() -> Unit,
    special: suspend CoroutineScope.(ErrorBean) -> Unit
) {
    // A non-API exception has no branch here, so after the stack trace it is swallowed without a
    // toast or callback.
    viewModelScope.launch {
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
            val errorBean = ErrorBean()
            errorBean.msg = e.message
            errorBean.e = e
            if (e is ApiException) {
                errorBean.code = e.code
                // special runs only for 1004; any unlisted code just shows its own message.
                when ((errorBean.code).toInt()) {
                    1006 -> {
                        //业务错误码如果是1006，提示信息都统一不提示，由用户自己处理逻辑
                    }
                    1001 -> {
                        toast("登录信息已过期请重新登陆")
                        UserSession.clearSession()
                        ARouter.getInstance().build("/login/login")
                            .withFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            ).navigation()
                    }
                    1004 -> {
                        toast(e.message)
                        special(errorBean)
                    }
                    else -> toast(e.message)

                }
            }
        }
    }

}

/**
 * Unlike launchSendGift there is no 1006 case, so 1006 falls into else and its message is toasted.
 */
fun BaseViewModel.launchDiamonds(block:suspend CoroutineScope.()->Unit,
                                 special: (suspend CoroutineScope.(ErrorBean) -> Unit)){
    viewModelScope.launch {
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
            val errorBean = ErrorBean()
            errorBean.msg = e.message
            errorBean.e = e
            if (e is ApiException) {
                errorBean.code = e.code
                when ((errorBean.code).toInt()) {
                    1001 -> {
                        toast("登录信息已过期请重新登陆")
                        UserSession.clearSession()
                        ARouter.getInstance().build("/login/login")
                            .withFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            ).navigation()
                    }
                    1004 -> {
                        toast(e.message)
                        special(errorBean)
                    }
                    else -> toast(e.message)

                }
            }
        }
    }
}


/**
 * Only code 1001 is acted on; every other API code is dropped silently. Non-API failures go to
 * special instead of a separate error callback.
 */
fun BaseViewModel.launchTokenInvalid(
    block: suspend CoroutineScope.() -> Unit,
    special: (suspend CoroutineScope.(ErrorBean) -> Unit)
) {
    viewModelScope.launch {
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
            val errorBean = ErrorBean()
            errorBean.msg = e.message
            errorBean.e = e
            if (e is ApiException) {
                errorBean.code = e.code
                if ((errorBean.code).toInt() == 1001) {
                    toast("登录信息已过期请重新登陆")
                    UserSession.clearSession()
                    ARouter.getInstance().build("/login/login")
                        .withFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        ).navigation()
                }
            } else {
                if (e.message != "Job was cancelled") {
                    toast("网络开小差，请检查网络")
                    // The exception is not an ApiException here, so the bean carries no code, only
                    // the message and the exception.
                    special(errorBean)
                }

            }
        }
    }
}
