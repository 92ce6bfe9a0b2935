/*
 * Dagger module that holds the app instance but declares no providers, so it adds no bindings.
 */
package com.siemens.futuremakers.injector.module

import com.velnetix.makeme.android.MakeMe
import dagger.Module

@Module
class InteractorModule(val app: MakeMe)
