/*
 * Declares an analytics event whose name is fixed as "clicked".
 */
package analytics

import events.AnalyticsEvent

class ClickedEvent : AnalyticsEvent("clicked")
