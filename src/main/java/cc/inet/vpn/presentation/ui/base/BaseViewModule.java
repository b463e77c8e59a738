/*
 * Dagger module that hands out one AppCompatActivity, given at construction, as AppCompatActivity,
 * Activity and Context, so all three injected types get the same instance.
 */
package cc.inet.vpn.presentation.ui.base;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import dagger.Module;
import dagger.Provides;

@Module
class BaseViewModule {

    private final AppCompatActivity activity;

    BaseViewModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Provides
    AppCompatActivity provideAppCompatActivity() {
        return activity;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }

    @Provides
    Context provideContext() {
        return activity;
    }


}
