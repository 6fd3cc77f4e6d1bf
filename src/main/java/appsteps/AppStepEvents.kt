/*
 * Two analytics events, each named by the string it passes to AnalyticsEvent.
 */
package appsteps

import events.AnalyticsEvent

class ScreenOpenedEvent : AnalyticsEvent("screenOpened")

class SkipClickedEvent : AnalyticsEvent("skipClicked")
