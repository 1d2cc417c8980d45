/*
 * Resource identifier constants for buttons named after the three environments.
 */
package com.quararen.switchenv;

// CHECKSTYLE IGNORE 1 LINE
public final class R$id {
  private R$id() {
  }

  public static final int beta_btn = 0x7f090098;
  public static final int dev_btn = 0x7f090165;
  public static final int release_btn = 0x7f0904c8;
}
