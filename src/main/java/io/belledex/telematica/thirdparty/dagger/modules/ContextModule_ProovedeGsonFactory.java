/*
 * Supplies a Gson by calling ContextModule.proovedeGson at each get(). Because that method calls
 * new Gson(), every get() returns a separate default-configured instance, and the factory holds
 * only the module reference.
 */
package io.belledex.telematica.thirdparty.dagger.modules;

import com.google.gson.Gson;

import javax.inject.Provider;

import singleton.Preconditions;

public final class ContextModule_ProovedeGsonFactory implements Provider<Gson> {
  private final ContextModule module;

  public ContextModule_ProovedeGsonFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return proovedeGson(module);
  }

  public static ContextModule_ProovedeGsonFactory create(ContextModule module) {
    return new ContextModule_ProovedeGsonFactory(module);
  }

  public static Gson proovedeGson(ContextModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.proovedeGson());
  }
}
