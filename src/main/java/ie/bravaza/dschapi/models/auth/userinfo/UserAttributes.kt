package ie.bravaza.dschapi.models.auth.userinfo

/**
 * One entry of UserInfo.userAttributes, e.g. key BUYING_BUDGET_KEY.
 */
data class UserAttributes(
    val key: String,
    val value: String,
)
