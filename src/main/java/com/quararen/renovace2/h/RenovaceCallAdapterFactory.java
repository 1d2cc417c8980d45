/*
 * Retrofit call adapter factory that delegates to the RxJava2 factory and wraps each Observable
 * adapter it produces. The wrapper applies subscribeOn and observeOn using the threads from a
 * RenovaceThread annotation on the service method. Other return types get the Rx adapter
 * unchanged, or null when it cannot handle them.
 */
package com.quararen.renovace2.h;

import com.quararen.renovace2.thread.RenovaceThread;
import com.quararen.renovace2.thread.ThreadType;

import io.reactivex.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Wraps the Rx call adapter and applies the threads set by {@link RenovaceThread}.
 */
class RenovaceCallAdapterFactory extends CallAdapter.Factory {
    private RxJava2CallAdapterFactory rxAdapterFactory = RxJava2CallAdapterFactory.create();
    public RenovaceCallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Asking the Rx factory first means unsupported return types yield null, which Retrofit
        // treats as a cue to try the next factory.
        CallAdapter callAdapter = rxAdapterFactory.get(returnType, annotations, retrofit);
        // 如果 被该 CallAdapter 处理且返回 Observable 要返回 ThreadCallAdapter
        return null != callAdapter && getRawType(returnType) == Observable.class
                ? new ThreadCallAdapter(callAdapter, annotations)
                : callAdapter;
    }



    final class ThreadCallAdapter<R> implements CallAdapter<R, Observable<?>> {
        /**
         * Without a RenovaceThread annotation, IO stays the subscribe thread and observeScheduler
         * stays null, so no observeOn is added.
         */
        private ThreadType subscribeScheduler = ThreadType.IO; // 默认 线程 io 将 线程 用于 网络请求 或者 文件读写
        private ThreadType observeScheduler = null;

        CallAdapter<R, Observable<?>> delegate;

        ThreadCallAdapter(CallAdapter<R, Observable<?>> delegate, Annotation[] annotations) {
            this.delegate = delegate;

            // Only the first RenovaceThread annotation is read, because the early return stops the
            // scan.
            for (Annotation annotation : annotations) {
                if (annotation instanceof RenovaceThread) {
                    RenovaceThread runOn = (RenovaceThread) annotation;
                    this.subscribeScheduler = runOn.subscribeThread();
                    this.observeScheduler = runOn.observeThread();
                    return;
                }
            }
        }

        @Override
        public Type responseType() {
            return delegate.responseType();
        }

        @Override
        public Observable<?> adapt(Call<R> call) {
            Observable<?> o = delegate.adapt(call);
            if (null != subscribeScheduler) {
                o = o.subscribeOn(subscribeScheduler.getScheduler());
            }
            // For example, subscribe IO with observe IO applies only subscribeOn, because the same
            // ThreadType value skips the extra observeOn hop.
            if (null != observeScheduler) {
                // 避免重复
                if ((null != subscribeScheduler) && (observeScheduler == subscribeScheduler)) {
                    return o;
                }
                o = o.observeOn(observeScheduler.getScheduler());
            }
            return o;
        }

    }
}
