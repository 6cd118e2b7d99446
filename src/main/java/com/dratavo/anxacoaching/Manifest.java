package com.dratavo.anxacoaching;

public final class Manifest {
  public static final class permission {
    /**
     * The permission name starts with the application id com.dratavo.LDBA.
     */
    public static final String C2D_MESSAGE = "com.dratavo.LDBA.permission.C2D_MESSAGE";
  }
}
