/*
 * Error consumer for reactive streams that only logs the throwable's stack trace and swallows it.
 */
package com.brivirel.gm.util;

import com.brivirel.gm.util.log.L;

import io.reactivex.functions.Consumer;

public class DefaultErrorConsumer<T extends Throwable> implements Consumer<T> {
    public void accept(T t) throws Exception {
        L.printStackTrace(t);
    }
}
