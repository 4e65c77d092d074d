package unnamed;

import android.app.Application;

import com.zenletor.threatnet.ThreatNetApplication;

/**
 * The application's root component: it injects the application, which hands activities and
 * fragments to its subcomponents.
 */
public interface ThreatNetComponent extends Sink<ThreatNetApplication> {
    interface Builder {
        /**
         * Returns the builder, so the call chains before build().
         */
        Builder application(Application application);

        ThreatNetComponent build();
    }
}
