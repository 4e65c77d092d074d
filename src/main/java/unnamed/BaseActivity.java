package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities: the application's component injects the activity, when it has a
 * subcomponent for its class, before the activity is created.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public DispatchingInjector<androidx.fragment.app.Fragment> supportFragmentInjector;
    public DispatchingInjector<android.app.Fragment> fragmentInjector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so fragments restored inside it find
        // supportFragmentInjector already set; outside an InjectingApplication both injectors stay
        // null.
        if (getApplication() instanceof InjectingApplication)
            ((DispatchingInjector<android.app.Activity>) ((InjectingApplication) getApplication()).provideActivity())
                    .maybeInject(this);
        super.onCreate(savedInstanceState);
    }
}
