package uz.smd.titancontrol.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import uz.smd.titancontrol.data.network.Api;
import uz.smd.titancontrol.data.network.ApiMedia;
import uz.smd.titancontrol.data.network.ApiTokenless;
import uz.smd.titancontrol.domain.event_repo.EventsRepository;
import uz.smd.titancontrol.utils.components.uploading.FileHelper;
import uz.smd.titancontrol.utils.components.uploading.FileHelperNew;

/**
 * Builds MainViewModel from six providers. Nothing is cached here, so whether a dependency is
 * shared depends on each provider.
 */
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<Api> apiProvider;

  private final Provider<ApiTokenless> apiTokenlessProvider;

  private final Provider<ApiMedia> apiMediaProvider;

  private final Provider<EventsRepository> dbProvider;

  private final Provider<FileHelper> fileHelperProvider;

  private final Provider<FileHelperNew> fileHelperNewProvider;

  /**
   * Providers are stored unresolved. No dependency is requested until get() runs.
   */
  public MainViewModel_Factory(Provider<Api> apiProvider,
      Provider<ApiTokenless> apiTokenlessProvider, Provider<ApiMedia> apiMediaProvider,
      Provider<EventsRepository> dbProvider, Provider<FileHelper> fileHelperProvider,
      Provider<FileHelperNew> fileHelperNewProvider) {
    this.apiProvider = apiProvider;
    this.apiTokenlessProvider = apiTokenlessProvider;
    this.apiMediaProvider = apiMediaProvider;
    this.dbProvider = dbProvider;
    this.fileHelperProvider = fileHelperProvider;
    this.fileHelperNewProvider = fileHelperNewProvider;
  }

  @Override
  public MainViewModel get() {
    // Each get() call asks every provider again and returns a new MainViewModel. Argument order
    // must match the MainViewModel constructor.
    return newInstance(apiProvider.get(), apiTokenlessProvider.get(), apiMediaProvider.get(), dbProvider.get(), fileHelperProvider.get(), fileHelperNewProvider.get());
  }

  public static MainViewModel_Factory create(Provider<Api> apiProvider,
      Provider<ApiTokenless> apiTokenlessProvider, Provider<ApiMedia> apiMediaProvider,
      Provider<EventsRepository> dbProvider, Provider<FileHelper> fileHelperProvider,
      Provider<FileHelperNew> fileHelperNewProvider) {
    return new MainViewModel_Factory(apiProvider, apiTokenlessProvider, apiMediaProvider, dbProvider, fileHelperProvider, fileHelperNewProvider);
  }

  /**
   * Builds the view model directly when the caller already holds the dependencies, skipping the
   * providers.
   */
  public static MainViewModel newInstance(Api api, ApiTokenless apiTokenless, ApiMedia apiMedia,
      EventsRepository db, FileHelper fileHelper, FileHelperNew fileHelperNew) {
    return new MainViewModel(api, apiTokenless, apiMedia, db, fileHelper, fileHelperNew);
  }
}
