package com.dramenix.laser.simulator.look.screen;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
