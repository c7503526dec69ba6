// Stand-in for the Smartlook 1.x SDK (com.smartlook.recording:app), SmartlookBase.
// No session-recording service exists here: starting a recording does nothing.
package com.smartlook.sdk.smartlook;

public class SmartlookBase {
    public static void setupAndStartRecording(String apiKey) {
    }
}
