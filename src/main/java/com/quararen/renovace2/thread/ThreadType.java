package com.quararen.renovace2.thread;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** A thread of {@link RenovaceThread} and its RxJava scheduler. */
public enum ThreadType {
    IO,
    MAIN;

    public Scheduler getScheduler() {
        return this == MAIN ? AndroidSchedulers.mainThread() : Schedulers.io();
    }
}
