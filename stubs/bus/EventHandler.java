// Stands in for org.greenrobot.eventbus.Subscribe: marks a handler method of the app's event bus.
package bus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Marks a public one-argument method as the handler of the events of its parameter type. It must
 * be kept at run time: registration finds handlers by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {

    /**
     * Defaults to MAIN, unlike EventBus's Subscribe, whose default is POSTING.
     */
    ThreadMode threadMode() default ThreadMode.MAIN;

    boolean sticky() default false;

    int priority() default 0;
}
