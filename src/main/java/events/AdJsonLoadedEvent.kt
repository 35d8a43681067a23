package events

/**
 * Posted on the EventBus once the ads JSON has loaded; App then enables the app-open ad.
 */
class AdJsonLoadedEvent
