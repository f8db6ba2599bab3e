/*
 * Lists the payment request states that MessageCentreProduct.type can take. The value field holds
 * each state's text form, which matches the constant's name for every entry except NONE.
 */
package ie.bravaza.dschapi.models.messages.donedeal

enum class MessageCentreProductStatus(var value: String) {
    NONE(""),
    REQUEST_PAYMENT("REQUEST_PAYMENT"),
    PAYMENT_REQUESTED("PAYMENT_REQUESTED"),
    PAYMENT_REQUEST_CANCELLED("PAYMENT_REQUEST_CANCELLED"),
    REQUEST_PAYMENT_AFTER_CANCELLATION("REQUEST_PAYMENT_AFTER_CANCELLATION"),
    PAYMENT_SUCCESSFUL("PAYMENT_SUCCESSFUL"),
    PAYMENT_REQUEST_EXPIRED("PAYMENT_REQUEST_EXPIRED"),
    PAYMENT_REQUEST_CANCELLED_SYSTEM("PAYMENT_REQUEST_CANCELLED_SYSTEM"),
    PAYMENT_PENDING("PAYMENT_PENDING")
}
