package de.privario.leivslib.event;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

/**
 * Fires BEFORE a LivingEntity applies damage. Bridge of {@link
 * ServerLivingEntityEvents#ALLOW_DAMAGE}: returning {@code false} from the inner
 * registration cancels damage — but leivslib listeners are observations only;
 * return contract is kept untouched.
 */
@FunctionalInterface
public interface LivingDamageListener {
    /**
     * Nothing returned here can cancel damage, because the dispatcher always allows it.
     */
    void onLivingDamage(class_1309 victim, class_1282 source, float amount);
}
