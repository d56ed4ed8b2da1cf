package com.brivirel.gm.app;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an RxJava consumer.
public final class AppFunctionOneConsumer implements Consumer {
  public final Function1 function;

  public AppFunctionOneConsumer(Function1 function) {
    this.function = function;
  }

  /**
   * Each emitted item goes to the stored function. This class keeps
   * no other state.
   */
  @Override
  public final void accept(Object o) {
    function.invoke(o);
  }
}
