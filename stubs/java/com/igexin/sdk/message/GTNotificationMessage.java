// Stand-in for a Getui push event (com.igexin.sdk.message.GTNotificationMessage).
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
