package com.velnetix.makeme.android;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.onesignal.OneSignal;
import com.velnetix.makeme.android.data.service.Auth0Service;
import com.velnetix.makeme.android.injector.D2EComponent;
import com.velnetix.makeme.android.injector.DaggerD2EComponent;
import com.velnetix.makeme.android.injector.module.NetworkModule;
import com.velnetix.makeme.android.services.PreferencesService;
import com.siemens.futuremakers.injector.module.AppModule;
import com.siemens.futuremakers.injector.module.RepositoryModule;

/**
 * The application: sets up the stored preferences, the sign-in client and the dependency graph
 * before any screen starts.
 */
public class MakeMe extends Application {

    public static MakeMe instance;

    public D2EComponent component;

    public static MakeMe getInstance() {
        return instance;
    }

    public static D2EComponent getComponent() {
        return instance.component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Crashlytics needs the default app, which Firebase's init provider creates on a device.
        FirebaseApp.initializeApp(this);
        PreferencesService.createInstance(this);
        Auth0Service.createInstance(this);
        // The push service hands the device's id to this handler once it has registered the device.
        OneSignal.startInit(this).init();
        OneSignal.idsAvailable((userId, registrationId) -> PreferencesService.getInstance().saveOneSignalUserId(userId));
        component = DaggerD2EComponent.builder()
                .appModule(new AppModule(this))
                .networkModule(new NetworkModule())
                .repositoryModule(new RepositoryModule(this))
                .build();
    }
}
