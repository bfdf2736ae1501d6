// Stand-in for AppEventsConstants of the Facebook SDK (com.facebook.appevents): the real SDK needs app
// credentials and hosts this machine never reaches. Only the constant the project uses is kept.
package com.facebook.appevents;

public final class AppEventsConstants {

    public static final String EVENT_NAME_COMPLETED_REGISTRATION = "fb_mobile_complete_registration";

    private AppEventsConstants() {
    }
}
