/*
 * Holds the one layout identifier, named for the environment switch dialog.
 */
package com.quararen.switchenv;

// CHECKSTYLE IGNORE 1 LINE
public final class R$layout {
  private R$layout() {
  }

  public static final int env_switch_dialog = 0x7f0c00f0;
}
