// Stand-in for a Getui push event (com.igexin.sdk.message.GTCmdMessage).
package com.igexin.sdk.message;

public class GTCmdMessage {
}
