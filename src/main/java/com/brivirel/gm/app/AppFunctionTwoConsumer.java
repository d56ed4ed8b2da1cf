package com.brivirel.gm.app;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an RxJava consumer.
public final class AppFunctionTwoConsumer implements Consumer {
  public final Function1 function;

  public AppFunctionTwoConsumer(Function1 function) {
    this.function = function;
  }

  @Override
  public final void accept(Object o) {
    // Each emitted item goes to the stored function. This class keeps
    // no other state.
    function.invoke(o);
  }
}
