/*
 * Supplies the main-thread Executor by calling ContextModule.provideMainThreadExecutor at each
 * get(). Every get() produces a new Executor backed by a new main-looper Handler, but tasks sent
 * through any of them land on the same main thread queue.
 */
package io.belledex.telematica.thirdparty.dagger.modules;

import javax.inject.Provider;

import singleton.Preconditions;

import java.util.concurrent.Executor;

public final class ContextModule_ProvideMainThreadExecutorFactory implements Provider<Executor> {
  private final ContextModule module;

  public ContextModule_ProvideMainThreadExecutorFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    return provideMainThreadExecutor(module);
  }

  public static ContextModule_ProvideMainThreadExecutorFactory create(ContextModule module) {
    return new ContextModule_ProvideMainThreadExecutorFactory(module);
  }

  public static Executor provideMainThreadExecutor(ContextModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainThreadExecutor());
  }
}
