/*
 * Packs several coroutine context fold steps into one Function2, picked by mode. Carry and element
 * are untyped, so each mode casts them and throws ClassCastException when given the wrong type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutinecontext

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement

class CoroutineContextFold(private val mode: Int) : Function2<Any?, Any?, Any?> {
	public override fun invoke(carry: Any?, element: Any?): Any? =
	when (mode) {
		// Joins the elements into a comma separated text
		0 -> {
			val acc = carry as String
			if (acc.length == 0) element.toString() else "$acc, $element"
		}
		// Adds the element to the context, keeping the interceptor outermost
		1 -> {
			val context = carry as CoroutineContext
			val contextElement = element as CoroutineContext.Element
			val removed = context.minusKey(contextElement.key)
			if (removed === EmptyCoroutineContext) {
				contextElement
			} else {
				val interceptor = removed[ContinuationInterceptor]
				if (interceptor == null) {
					CombinedContext(removed, contextElement)
				} else {
					val left = removed.minusKey(ContinuationInterceptor)
					if (left === EmptyCoroutineContext) {
						CombinedContext(contextElement, interceptor)
					} else {
						CombinedContext(CombinedContext(left, contextElement), interceptor)
					}
				}
			}
		}
		2 -> carry as Boolean
		// Modes 3 and 4 both add the element through CoroutineContext.plus.
		3 -> (carry as CoroutineContext).plus(element as CoroutineContext.Element)
		4 -> (carry as CoroutineContext).plus(element as CoroutineContext.Element)
		5 -> carry == element
		// Counts the elements
		6 -> (carry as Int) + 1
		// Counts the thread context elements
		7 -> if (element is ThreadContextElement<*>) {
			// A carry that is not an Int counts as 1.
			val count = carry as? Int ?: 1
			if (count == 0) element else count + 1
		} else {
			carry
		}
		// Finds the first thread context element
		else -> (carry as ThreadContextElement<*>?) ?: (element as? ThreadContextElement<*>)
	}
}
