/*
 * Carries one flag; the false initializer is always overwritten, because the only constructor
 * assigns the field.
 */
package io.wifimap.wifimap.events;

public class ChangeAvatarEvent {
    private boolean avatarChanged = false;

    public ChangeAvatarEvent(boolean avatarChanged) {
        this.avatarChanged = avatarChanged;
    }

    public boolean getAvatarChanged() {
        return avatarChanged;
    }
}
