package ie.bravaza.dschapi.network.deserializers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import zl.t_2;

/**
 * Marker with runtime retention, so it can be found through reflection.
 */
@t_2
@Retention(RetentionPolicy.RUNTIME)
public @interface DateFromLong {
}
