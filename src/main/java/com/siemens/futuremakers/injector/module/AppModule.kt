/*
 * Dagger module that supplies the app's application context wherever a Context is injected.
 */
package com.siemens.futuremakers.injector.module

import android.content.Context
import com.velnetix.makeme.android.MakeMe
import dagger.Module
import dagger.Provides

@Module
class AppModule(val app: MakeMe) {

    @Provides
    internal fun getContext(): Context {
        return app.applicationContext
    }


}
