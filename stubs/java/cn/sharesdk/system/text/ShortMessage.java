/*
 * Stand-in for ShareSDK 2.x (cn.sharesdk.system.text.ShortMessage):
 * only the platform name the app compares against.
 */
package cn.sharesdk.system.text;

public class ShortMessage {
    public static final String NAME = "ShortMessage";
}
