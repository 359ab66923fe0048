/*
 * One zero-argument lambda class whose two fields change meaning with the variant. For variants 0
 * to 2 the holder is a reference to a ContentResolver and the second field is the setting key
 * passed to the matching Settings table; for any other variant they are a listener holder and a
 * constraint listener. Nothing is cached, so each invoke queries or mutates anew.
 */
package app.installed;

import androidx.work.impl.constraints.ConstraintListener;
import app.listener.ListenerHolder;
import app.reflect.ObjectRef;
import app.registry.ListenerRegistry;
import android.content.ContentResolver;
import android.provider.Settings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Variants 0, 1 and 2 read a named setting from Settings.Global, Secure and System, null when it
 * is not set. Any other variant removes a listener from a registry.
 */
public final class SettingsReader extends Lambda implements Function0 {
    public final int variant;
    /**
     * ObjectRef for the reading variants, ListenerHolder otherwise; the cast fails if holder and
     * variant do not match.
     */
    public final Object holder;
    /**
     * Setting key as a String, or the ConstraintListener to remove.
     */
    public final Object settingName;

    public SettingsReader(Object holder, int variant, Object settingName) {
        super(0);
        this.variant = variant;
        this.holder = holder;
        this.settingName = settingName;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    // The resolver is looked up at call time; an unset reference fails the null
                    // check.
                    ContentResolver resolver = (ContentResolver) ((ObjectRef) holder).element;
                    Intrinsics.checkNotNull(resolver);
                    String string = Settings.Global.getString(resolver, (String) this.settingName);
                    // A setting that is not present comes back as null, and null is returned.
                    return string;
                }
            case 1:
                {
                    ContentResolver resolver = (ContentResolver) ((ObjectRef) holder).element;
                    Intrinsics.checkNotNull(resolver);
                    String string = Settings.Secure.getString(resolver, (String) this.settingName);
                    return string;
                }
            case 2:
                {
                    ContentResolver resolver = (ContentResolver) ((ObjectRef) holder).element;
                    Intrinsics.checkNotNull(resolver);
                    String string = Settings.System.getString(resolver, (String) this.settingName);
                    return string;
                }
            default:
                {
                    ListenerRegistry owner = ((ListenerHolder) holder).registry;
                    ConstraintListener listener = (ConstraintListener) this.settingName;
                    // Only a null check on the registry before taking its lock.
                    owner.getClass();
                    Intrinsics.checkNotNullParameter(listener, "listener");
                    synchronized (owner.lock) {
                        // onEmpty fires only when this call actually removed the listener and left
                        // none, so removing an absent listener or one of several does nothing
                        // more.
                        if (owner.listeners.remove(listener) && owner.listeners.isEmpty()) {
                            owner.onEmpty();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
