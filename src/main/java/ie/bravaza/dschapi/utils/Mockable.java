/*
 * A runtime-retained marker annotation that is also applied to itself.
 */
package ie.bravaza.dschapi.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Because of runtime retention, tools can read this annotation by reflection, for example on
 * VRCVerificationResponse.
 */
@Mockable
@Retention(RetentionPolicy.RUNTIME)
public @interface Mockable {
}
