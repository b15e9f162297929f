package com.ralvira.everythingdone;

import android.app.Application;

/**
 * The application that Android creates from the manifest; callers reach it through getApp().
 */
public class App extends Application {

    private static App app ;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this ;
    }

    public static App getApp() {
        return app ;
    }
}
