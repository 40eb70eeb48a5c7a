package uz.smd.titancontrol.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uz.smd.titancontrol.data.local.events_repo.EventsDatabase;

/**
 * Supplies EventsDatabase through AppModule.provideDB. Each get() calls provideDB again with a
 * freshly obtained Context, and this class keeps no instance.
 */
public final class AppModule_ProvideDBFactory implements Factory<EventsDatabase> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideDBFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EventsDatabase get() {
    return provideDB(contextProvider.get());
  }

  public static AppModule_ProvideDBFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideDBFactory(contextProvider);
  }

  public static EventsDatabase provideDB(Context context) {
    // A null from provideDB throws NullPointerException here instead of reaching an injection
    // site.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDB(context));
  }
}
