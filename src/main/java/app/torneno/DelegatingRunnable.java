/*
 * Runnable wrapper that lets a Function0 run on an executor. Every kind, listed or not, makes
 * the same invoke() call, and its result is discarded.
 */
package app.torneno;

import kotlin.jvm.functions.Function0;

/** Ejecuta la acción recibida. */
public final class DelegatingRunnable implements Runnable {
  public final int kind;
  public final Function0 runnable;

  public DelegatingRunnable(Function0 runnable, int kind) {
    this.kind = kind;
    this.runnable = runnable;
  }

  @Override
  public final void run() {
    switch(this.kind) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      default:
        runnable.invoke();
    }
  }
}
