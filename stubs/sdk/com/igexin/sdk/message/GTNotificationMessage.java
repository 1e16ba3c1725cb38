// Stand-in for the push SDK's notification message (see GTIntentService); the app reads nothing from it.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
