/*
 * Declares the Dagger graph that combines app, network, interactor and repository bindings and
 * fills the injected fields of objects Dagger does not construct itself: one notification service
 * and eight view models. Because the component is singleton-scoped, bindings marked @Singleton,
 * such as the main API Retrofit, are created once per component instance and shared by everything
 * it injects.
 */
package com.velnetix.makeme.android.injector

import com.velnetix.makeme.android.injector.module.NetworkModule
import com.velnetix.makeme.android.services.notifications.NotificationReceivedService
import com.velnetix.makeme.android.ui.viewmodel.MainViewModel
import com.velnetix.makeme.android.ui.viewmodel.NewChallengeViewModel
import com.velnetix.makeme.android.ui.viewmodel.PostViewModel
import com.velnetix.makeme.android.ui.viewmodel.SettingsViewModel
import com.velnetix.makeme.android.ui.viewmodel.SignInViewModel
import com.velnetix.makeme.android.ui.viewmodel.TeamForumViewModel
import com.velnetix.makeme.android.ui.viewmodel.TeamListViewModel
import com.velnetix.makeme.android.ui.viewmodel.TeamPostDetailViewModel
import com.siemens.futuremakers.injector.module.AppModule
import com.siemens.futuremakers.injector.module.InteractorModule
import com.siemens.futuremakers.injector.module.RepositoryModule
import dagger.Component
import javax.inject.Singleton

/**
 * Dependency Injection Component
 */
@Component(modules = [AppModule::class, NetworkModule::class, InteractorModule::class, RepositoryModule::class])
@Singleton
interface D2EComponent {
    /**
     * Injection happens only when one of these methods is called, so each instance must pass
     * through its method before it reads any injected field.
     */
    fun injectReceiver(receiver: NotificationReceivedService)
    /**
     * The overloads share one name, and the compiler picks one by the argument's static type.
     */
    fun injectViewModel(mainViewModel: MainViewModel)
    fun injectViewModel(settingsViewModel: SettingsViewModel)
    fun injectViewModel(teamListViewModel: TeamListViewModel)
    fun injectViewModel(postViewModel: PostViewModel)
    fun injectViewModel(teamPostDetailViewModel: TeamPostDetailViewModel)
    fun injectViewModel(signInViewModel: SignInViewModel)
    fun injectViewModel(viewModel: TeamForumViewModel)
    fun injectViewModel(viewModel: NewChallengeViewModel)
}
