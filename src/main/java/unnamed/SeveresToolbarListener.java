package unnamed;

public interface SeveresToolbarListener {

    void setAutoPlay(boolean enabled);

    void setMuted(boolean enabled);

    void setLooping(boolean enabled);

    void setFullscreen(boolean enabled);

    void setVisible(boolean enabled);

    void setEnabled(boolean enabled);

}
