// Stand-in for the Facebook SDK's GameRequestDialog: only the type the game declares.
package com.facebook.share.widget;

public class GameRequestDialog {
}
