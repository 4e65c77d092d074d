package unnamed;

import com.zenletor.threatnet.Login.LoginActivity;

public interface LoginActivitySubcomponent extends yt5<LoginActivity> {

    public abstract class Builder extends yt5.a<LoginActivity> {
    }
}
