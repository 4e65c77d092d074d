/*
 * Declares the injection sink for LoginActivity, with an abstract builder based on Sink.BaseSink.
 */
package unnamed;

import com.zenletor.threatnet.Login.LoginActivity;

public interface LoginActivitySubcomponent extends Sink<LoginActivity> {

    public abstract class Builder extends Sink.BaseSink<LoginActivity> {
    }
}
