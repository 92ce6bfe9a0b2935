/*
 * Fills the fields of the app's view models and its notification service with repositories and an
 * application context. A caller sets modules through Builder, and build creates the component.
 * Each public inject method then forwards to a private helper that sets fields through the
 * generated members-injector classes. The only state shared across injections is one memoized
 * Retrofit provider created in initialize. Repositories, the picture API, the challenge repository
 * and the context are requested from their modules anew on every injection.
 */
package com.velnetix.makeme.android.injector;

import com.velnetix.makeme.android.data.repository.PhotosRepository;
import com.velnetix.makeme.android.data.repository.TeamRepository;
import com.velnetix.makeme.android.data.repository.UserRepository;
import com.velnetix.makeme.android.injector.module.NetworkModule;
import com.velnetix.makeme.android.injector.module.NetworkModule_ProvideMakeMeApiFactory;
import com.velnetix.makeme.android.injector.module.NetworkModule_ProvidePictureApiFactory;
import com.velnetix.makeme.android.services.notifications.NotificationReceivedService;
import com.velnetix.makeme.android.services.notifications.NotificationReceivedService_MembersInjector;
import com.velnetix.makeme.android.ui.viewmodel.MainViewModel;
import com.velnetix.makeme.android.ui.viewmodel.MainViewModel_MembersInjector;
import com.velnetix.makeme.android.ui.viewmodel.NewChallengeViewModel;
import com.velnetix.makeme.android.ui.viewmodel.NewChallengeViewModel_MembersInjector;
import com.velnetix.makeme.android.ui.viewmodel.PostViewModel;
import com.velnetix.makeme.android.ui.viewmodel.PostViewModel_MembersInjector;
import com.velnetix.makeme.android.ui.viewmodel.SettingsViewModel;
import com.velnetix.makeme.android.ui.viewmodel.SettingsViewModel_MembersInjector;
import com.velnetix.makeme.android.ui.viewmodel.SignInViewModel;
import com.velnetix.makeme.android.ui.viewmodel.SignInViewModel_MembersInjector;
import com.velnetix.makeme.android.ui.viewmodel.TeamForumViewModel;
import com.velnetix.makeme.android.ui.viewmodel.TeamForumViewModel_MembersInjector;
import com.velnetix.makeme.android.ui.viewmodel.TeamListViewModel;
import com.velnetix.makeme.android.ui.viewmodel.TeamListViewModel_MembersInjector;
import com.velnetix.makeme.android.ui.viewmodel.TeamPostDetailViewModel;
import com.velnetix.makeme.android.ui.viewmodel.TeamPostDetailViewModel_MembersInjector;
import com.siemens.futuremakers.injector.module.AppModule;
import com.siemens.futuremakers.injector.module.AppModule_GetContext$app_releaseFactory;
import com.siemens.futuremakers.injector.module.InteractorModule;
import com.siemens.futuremakers.injector.module.RepositoryModule;
import com.siemens.futuremakers.injector.module.RepositoryModule_GetChallengeRepository$app_releaseFactory;
import com.siemens.futuremakers.injector.module.RepositoryModule_GetPhotoRepository$app_releaseFactory;
import com.siemens.futuremakers.injector.module.RepositoryModule_GetTeamRepository$app_releaseFactory;
import com.siemens.futuremakers.injector.module.RepositoryModule_GetUserRepository$app_releaseFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerD2EComponent implements D2EComponent {
  /**
   * Memoized in initialize, so every repository built by this component shares one Retrofit
   * instance; separate components each get their own.
   */
  private Provider<Retrofit> provideMakeMeApiProvider;

  private final RepositoryModule repositoryModule;

  private final AppModule appModule;

  private final NetworkModule networkModule;

  /**
   * Stores the modules before initialize runs, because the repository and context helpers read
   * these fields on every injection.
   */
  private DaggerD2EComponent(
      AppModule appModuleParam,
      NetworkModule networkModuleParam,
      RepositoryModule repositoryModuleParam) {
    this.repositoryModule = repositoryModuleParam;
    this.appModule = appModuleParam;
    this.networkModule = networkModuleParam;
    initialize(appModuleParam, networkModuleParam, repositoryModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Calls the module's factory method again on every injection. Only the Retrofit passed in is
   * shared, so whether injected view models share one TeamRepository depends on the module.
   */
  private TeamRepository teamRepository() {
    return RepositoryModule_GetTeamRepository$app_releaseFactory.getTeamRepository$app_release(
        repositoryModule, provideMakeMeApiProvider.get());
  }

  /**
   * Builds a challenge repository inline on each call and passes it, with the shared Retrofit, to
   * the user repository factory.
   */
  private UserRepository userRepository() {
    return RepositoryModule_GetUserRepository$app_releaseFactory.getUserRepository$app_release(
        repositoryModule,
        provideMakeMeApiProvider.get(),
        RepositoryModule_GetChallengeRepository$app_releaseFactory
            .getChallengeRepository$app_release(repositoryModule));
  }

  /**
   * The picture API is requested from networkModule anew on each call, unlike the make-me
   * Retrofit, which comes from the cached provider.
   */
  private PhotosRepository photosRepository() {
    return RepositoryModule_GetPhotoRepository$app_releaseFactory.getPhotoRepository$app_release(
        repositoryModule,
        NetworkModule_ProvidePictureApiFactory.providePictureApi(networkModule),
        provideMakeMeApiProvider.get());
  }

  private void initialize(
      final AppModule appModuleParam,
      final NetworkModule networkModuleParam,
      final RepositoryModule repositoryModuleParam) {
    // DoubleCheck wraps the factory so the first get creates the Retrofit, and later gets from any
    // thread return that same object. This must run in the constructor, because every repository
    // helper dereferences this field.
    this.provideMakeMeApiProvider =
        DoubleCheck.provider(NetworkModule_ProvideMakeMeApiFactory.create(networkModuleParam));
  }

  /**
   * These overloads are chosen at compile time by the argument's declared type, so a caller must
   * pass the concrete view model type for the matching injector to run.
   */
  @Override
  public void injectViewModel(NewChallengeViewModel viewModel) {
    injectNewChallengeViewModel(viewModel);
  }

  @Override
  public void injectViewModel(TeamForumViewModel viewModel) {
    injectTeamForumViewModel(viewModel);
  }

  @Override
  public void injectViewModel(TeamListViewModel viewModel) {
    injectTeamListViewModel(viewModel);
  }

  @Override
  public void injectViewModel(SettingsViewModel viewModel) {
    injectSettingsViewModel(viewModel);
  }

  @Override
  public void injectViewModel(TeamPostDetailViewModel viewModel) {
    injectTeamPostDetailViewModel(viewModel);
  }

  @Override
  public void injectViewModel(PostViewModel viewModel) {
    injectPostViewModel(viewModel);
  }

  @Override
  public void injectViewModel(SignInViewModel viewModel) {
    injectSignInViewModel(viewModel);
  }

  /**
   * Gives the notification service a TeamRepository only; it receives no context.
   */
  @Override
  public void injectReceiver(NotificationReceivedService receiver) {
    injectNotificationReceivedService(receiver);
  }

  @Override
  public void injectViewModel(MainViewModel viewModel) {
    injectMainViewModel(viewModel);
  }

  /**
   * Sets fields on the caller's existing object and returns it; the public inject methods discard
   * the return value.
   */
  private NewChallengeViewModel injectNewChallengeViewModel(
      NewChallengeViewModel newChallengeViewModel) {
    NewChallengeViewModel_MembersInjector.injectTeamRepository(
        newChallengeViewModel, teamRepository());
    // The context is fetched from appModule on each injection and is not cached by the component.
    NewChallengeViewModel_MembersInjector.injectContext(
        newChallengeViewModel, AppModule_GetContext$app_releaseFactory.getContext$app_release(appModule));
    return newChallengeViewModel;
  }

  private TeamForumViewModel injectTeamForumViewModel(TeamForumViewModel teamForumViewModel) {
    TeamForumViewModel_MembersInjector.injectTeamRepository(teamForumViewModel, teamRepository());
    TeamForumViewModel_MembersInjector.injectContext(
        teamForumViewModel, AppModule_GetContext$app_releaseFactory.getContext$app_release(appModule));
    return teamForumViewModel;
  }

  private TeamListViewModel injectTeamListViewModel(TeamListViewModel teamListViewModel) {
    TeamListViewModel_MembersInjector.injectTeamRepository(teamListViewModel, teamRepository());
    return teamListViewModel;
  }

  /**
   * Needs all three dependencies, so one injection calls the Retrofit provider twice, through
   * userRepository and photosRepository, and both calls get the same cached instance.
   */
  private SettingsViewModel injectSettingsViewModel(SettingsViewModel settingsViewModel) {
    SettingsViewModel_MembersInjector.injectUserRepository(settingsViewModel, userRepository());
    SettingsViewModel_MembersInjector.injectPhotosRepository(settingsViewModel, photosRepository());
    SettingsViewModel_MembersInjector.injectContext(
        settingsViewModel, AppModule_GetContext$app_releaseFactory.getContext$app_release(appModule));
    return settingsViewModel;
  }

  private TeamPostDetailViewModel injectTeamPostDetailViewModel(
      TeamPostDetailViewModel teamPostDetailViewModel) {
    TeamPostDetailViewModel_MembersInjector.injectTeamRepository(
        teamPostDetailViewModel, teamRepository());
    return teamPostDetailViewModel;
  }

  private PostViewModel injectPostViewModel(PostViewModel postViewModel) {
    PostViewModel_MembersInjector.injectTeamRepository(postViewModel, teamRepository());
    PostViewModel_MembersInjector.injectPhotosRepository(postViewModel, photosRepository());
    return postViewModel;
  }

  private SignInViewModel injectSignInViewModel(SignInViewModel signInViewModel) {
    SignInViewModel_MembersInjector.injectUserRepository(signInViewModel, userRepository());
    SignInViewModel_MembersInjector.injectContext(
        signInViewModel, AppModule_GetContext$app_releaseFactory.getContext$app_release(appModule));
    return signInViewModel;
  }

  private NotificationReceivedService injectNotificationReceivedService(
      NotificationReceivedService notificationReceivedService) {
    NotificationReceivedService_MembersInjector.injectTeamRepository(
        notificationReceivedService, teamRepository());
    return notificationReceivedService;
  }

  /**
   * Requests the user and team repositories separately, each built by its own module call.
   */
  private MainViewModel injectMainViewModel(MainViewModel mainViewModel) {
    MainViewModel_MembersInjector.injectUserRepository(mainViewModel, userRepository());
    MainViewModel_MembersInjector.injectTeamRepository(mainViewModel, teamRepository());
    return mainViewModel;
  }

  /**
   * Collects module instances for build. appModule and repositoryModule are required;
   * networkModule is optional.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private RepositoryModule repositoryModule;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws on null right away, so a null module is caught at the setter rather
      // than at build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Accepts the module only to check it for null; it is not stored or passed to the component.
     */
    @Deprecated
    public Builder interactorModule(InteractorModule interactorModule) {
      Preconditions.checkNotNull(interactorModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public D2EComponent build() {
      // Throws if appModule was never set; repositoryModule is checked the same way below.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // The default NetworkModule is stored in the builder field. A second build from the same
      // builder therefore reuses this same module object while still creating a fresh component
      // and provider.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      Preconditions.checkBuilderRequirement(repositoryModule, RepositoryModule.class);
      return new DaggerD2EComponent(appModule, networkModule, repositoryModule);
    }
  }
}
