package dev.eldetro.hm.ndev.objects;

/**
 * Holds one configured sound: whether it plays, the sound's name, its volume and pitch.
 */
public class SoundObject {

    /**
     * Null until setEnabled runs, so an unboxed test throws NullPointerException; volume and pitch
     * start at 0.
     */
    private Boolean enabled;
    private String name;
    private float volume;
    private float pitch;

    public Boolean getEnabled() {
        return enabled;
    }

    public String getName() {
        return name;
    }

    public float getVolume() {
        return volume;
    }

    public float getPitch() {
        return pitch;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }
}
