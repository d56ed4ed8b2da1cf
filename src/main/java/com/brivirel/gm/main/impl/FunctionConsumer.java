package com.brivirel.gm.main.impl;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Passes each emitted item, unchecked, to the wrapped Kotlin function.
 */
public final class FunctionConsumer implements Consumer {
    public final Function1 function;

    public FunctionConsumer(final Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(final Object o) {
        this.function.invoke(o);
    }
}
