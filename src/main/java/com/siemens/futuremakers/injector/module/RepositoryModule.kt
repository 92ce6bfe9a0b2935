/*
 * Builds the data repositories for the Dagger graph from Retrofit clients told apart by @Named
 * qualifiers. Dagger injects the LocalRepository from the last provider into the user repository,
 * and no provider is scoped, so each injection gets a new instance.
 */
package com.siemens.futuremakers.injector.module

import com.velnetix.makeme.android.MakeMe
import com.velnetix.makeme.android.data.repository.LocalRepository
import com.velnetix.makeme.android.data.repository.PhotosRepository
import com.velnetix.makeme.android.data.repository.TeamRepository
import com.velnetix.makeme.android.data.repository.UserRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class RepositoryModule(app: MakeMe) {

    @Provides
    internal fun getUserRepository(@Named("makemeApi") retrofit: Retrofit,
                          localRepository: LocalRepository): UserRepository =
            UserRepository(retrofit, localRepository)

    @Provides
    internal fun getTeamRepository(@Named("makemeApi") retrofit: Retrofit): TeamRepository =
            TeamRepository(retrofit)

    /**
     * The two clients are passed by position, picture API first, so swapping the qualifiers here
     * would swap which client each role receives.
     */
    @Provides
    internal fun getPhotoRepository(@Named("pictureApi") pictureApi: Retrofit,
                                    @Named("makemeApi") makemeApi: Retrofit): PhotosRepository =
            PhotosRepository(pictureApi, makemeApi)

    @Provides
    internal fun getChallengeRepository(): LocalRepository =
            LocalRepository()
}
