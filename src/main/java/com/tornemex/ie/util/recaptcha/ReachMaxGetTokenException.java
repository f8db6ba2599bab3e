/*
 * An unchecked IllegalStateException subtype that adds no state or message.
 */
package com.tornemex.ie.util.recaptcha;

public final class ReachMaxGetTokenException extends IllegalStateException {
}
