package ie.lanveza.compose.components.ui.components.common

/** Kind of notification; it picks the background colour and the icon. */
enum class NotificationType { SUCCESS, ERROR, INFORMATION, GENERAL }

/** SMALL shows the message only; LARGE adds a title. */
enum class NotificationSize { SMALL, LARGE }
