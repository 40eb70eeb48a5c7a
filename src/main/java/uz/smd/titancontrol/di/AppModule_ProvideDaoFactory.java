package uz.smd.titancontrol.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uz.smd.titancontrol.data.local.events_repo.EventsDatabase;
import uz.smd.titancontrol.data.local.events_repo.EventsRepositoryDao;

/**
 * Supplies EventsRepositoryDao through AppModule.provideDao. Every get() first asks
 * eventsDatabaseProvider for the database, so whether DAOs share one database depends on that
 * provider.
 */
public final class AppModule_ProvideDaoFactory implements Factory<EventsRepositoryDao> {
  private final Provider<EventsDatabase> eventsDatabaseProvider;

  public AppModule_ProvideDaoFactory(Provider<EventsDatabase> eventsDatabaseProvider) {
    this.eventsDatabaseProvider = eventsDatabaseProvider;
  }

  @Override
  public EventsRepositoryDao get() {
    return provideDao(eventsDatabaseProvider.get());
  }

  public static AppModule_ProvideDaoFactory create(
      Provider<EventsDatabase> eventsDatabaseProvider) {
    return new AppModule_ProvideDaoFactory(eventsDatabaseProvider);
  }

  public static EventsRepositoryDao provideDao(EventsDatabase eventsDatabase) {
    // A null DAO from provideDao fails here with NullPointerException rather than later at a use
    // site.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDao(eventsDatabase));
  }
}
