package com.bravenia.customer;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.bravenia.customer";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "IndianFlavor";
  public static final int VERSION_CODE = 92;
  public static final String VERSION_NAME = "1.8.5";
  public static final String BASE_URL = "https://api.delivery-app.example/";
  public static final String STORE_BASE_URL = "https://api.delivery-app.example/v/2/";
  public static final Boolean IS_SHOP_AVAILABLE = true;
  public static final String FIREBASE_DB_NODE = "partners";
  public static final String API_ENVIRONMENT = "prod";
  public static final String ORDER_PREFIX = "";
}
