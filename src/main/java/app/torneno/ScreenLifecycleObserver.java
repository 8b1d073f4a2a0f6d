/*
 * Lifecycle observer for a car screen: kind 0 serves CreditsScreen and any other kind serves
 * KmScreen. On start, the credits screen launches a background load at most once, and the km
 * screen subscribes to odometer readings and refreshes. On stop, each screen undoes its part, so
 * no updates or timed repaints reach a hidden screen.
 */
package app.torneno;

import android.content.Context;

import androidx.car.app.Screen;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.dispatch.BoundTask;
import app.dispatch.Reaction;

/** Arranca y detiene el trabajo de la pantalla según su ciclo de vida. */
public final class ScreenLifecycleObserver implements DefaultLifecycleObserver {
  public final int kind;
  public final Screen owner;

  public ScreenLifecycleObserver(Screen owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onStart(LifecycleOwner lifecycleOwner) {
    switch(this.kind) {
      case 0: {
        CreditsScreen screen = (CreditsScreen) this.owner;
        // started blocks a second load while one is running. DeferredTask kind 0 clears it once
        // the results are applied.
        if (!screen.started) {
          screen.started = true;
          Context context = screen.W.getApplicationContext();
          BoundTask task = new BoundTask(4, context, screen);
          AppExecutors.EXECUTOR.execute(new DelegatingRunnable(task, 0));
        }
      } break;
      default: {
        // La pantalla empieza a recibir las lecturas del repositorio.
        KmScreen screen = (KmScreen) this.owner;
        screen.repository.listener = new Reaction(8, screen);
        OdometerRepository.registerListeners.apply(screen.repository);
        screen.refreshKm();
      }
    }
  }

  @Override
  public final void onStop(LifecycleOwner lifecycleOwner) {
    switch(this.kind) {
      case 0: {
        CreditsScreen screen = (CreditsScreen) this.owner;
        // Drops the pending repaint that f() posts, so a hidden screen stops rolling
        // codes.
        screen.handler.removeCallbacks(screen.refreshTask);
      } break;
      default: {
        KmScreen screen = (KmScreen) this.owner;
        screen.repository.listener = null;
        // The hardware listener is removed only when ownsRepository is set.
        if (screen.ownsRepository) screen.repository.unregisterHardwareListener();
      }
    }
  }
}
