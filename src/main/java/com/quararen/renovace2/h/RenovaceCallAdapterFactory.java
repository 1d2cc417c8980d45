package com.quararen.renovace2.h;

import com.quararen.renovace2.thread.RenovaceThread;
import com.quararen.renovace2.thread.ThreadType;

import g.a.f_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.d_2;
import retrofit2.e_2;
import retrofit2.u;
import retrofit2.x.a.h_2;

/**
 * Wraps the Rx call adapter and applies the threads set by {@link RenovaceThread}.
 */
class RenovaceCallAdapterFactory extends e_2.a {
    private h_2 rxAdapterFactory = h_2.a();
    public RenovaceCallAdapterFactory() {
    }

    @Override
    public e_2<?, ?> a(Type returnType, Annotation[] annotations, u retrofit) {
        e_2 callAdapter = rxAdapterFactory.a(returnType, annotations, retrofit);
        // 如果 被该 CallAdapter 处理要返回 ThreadCallAdapter
        return null != callAdapter
                ? new ThreadCallAdapter(callAdapter, annotations)
                : null;
    }



    final class ThreadCallAdapter<R> implements e_2<R, f_2<?>> {
        private ThreadType subscribeScheduler = ThreadType.IO; // 默认 线程 io 将 线程 用于 网络请求 或者 文件读写
        private ThreadType observeScheduler = null;

        e_2<R, f_2<?>> delegate;

        ThreadCallAdapter(e_2<R, f_2<?>> delegate, Annotation[] annotations) {
            this.delegate = delegate;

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
        public Type a() {
            return delegate.a();
        }

        @Override
        public f_2<?> a(d_2<R> call) {
            f_2<?> o = delegate.a(call);
            if (null != subscribeScheduler) {
                o = o.b(subscribeScheduler.getScheduler());
            }
            if (null != observeScheduler) {
                // 避免重复
                if ((null != subscribeScheduler) && (observeScheduler == subscribeScheduler)) {
                    return o;
                }
                o = o.a(observeScheduler.getScheduler());
            }
            return o;
        }

    }
}
