// Stand-in for a Getui push event (com.igexin.sdk.message.GTTransmitMessage).
package com.igexin.sdk.message;

public class GTTransmitMessage {
}
