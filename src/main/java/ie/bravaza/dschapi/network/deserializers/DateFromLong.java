/*
 * A runtime-retained Moshi qualifier for marking properties that need a specially matched adapter.
 */
package ie.bravaza.dschapi.network.deserializers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.squareup.moshi.JsonQualifier;

/**
 * Moshi only uses an adapter for a property marked with this qualifier if that adapter carries the
 * same qualifier.
 */
@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface DateFromLong {
}
