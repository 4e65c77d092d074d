/*
 * Application subclass. It installs MultiDex when the base context is attached and supplies a
 * Dagger-built component as its injector. On create it logs the SDK version name, obtains the
 * LocationManager singleton and initializes the AppComponentHolder with this application.
 */
package com.zenletor.threatnet;

import android.content.Context;

import com.bradanor.velocityweather.Core.SDKConfiguration;
import com.bradanor.velocityweather.Utilities.LocationManager;
import com.bradanor.velocityweather.Utilities.Log;

import unnamed.AppComponentHolder;
import unnamed.ApplicationGraph;
import androidx.multidex.MultiDex;
import unnamed.DaggerThreatNetComponent;
import unnamed.InjectingApplication;
import unnamed.Sink;
import unnamed.ThreatNetComponent;

public class ThreatNetApplication extends InjectingApplication
{
    @Override
    public void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // MultiDex is installed in attachBaseContext, before onCreate, so classes in secondary dex
        // files load before any code needs them.
        MultiDex.install(this);
    }

    @Override
    public Sink<? extends InjectingApplication> applicationInjector()
    {
        final ThreatNetComponent.Builder builder = DaggerThreatNetComponent.builder();
        builder.application(this);

        return builder.build();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        Log.v(SDKConfiguration.getVersionName());

        // Called only for its side effect of creating the singleton at startup; the result is
        // discarded.
        LocationManager.getInstance();

        AppComponentHolder.getInstance().initialize(this);
    }

    public ApplicationGraph appComponent;
}
