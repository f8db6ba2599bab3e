/*
 * Abstract base for one-argument Kotlin functions that adds no members, leaving invoke to
 * subclasses.
 */
package app.lambdas;

import kotlin.jvm.functions.Function1;

public abstract class LambdaBase implements Function1 {

}
