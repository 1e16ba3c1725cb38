// Stand-in for the push SDK's command receipt (see GTIntentService); the app reads nothing from it.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
