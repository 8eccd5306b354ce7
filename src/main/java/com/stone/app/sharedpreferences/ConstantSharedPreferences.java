package com.stone.app.sharedpreferences;

/**
 * Base of AppSharedPreferences; the code uses nothing of it but the type.
 */
public class ConstantSharedPreferences {
}
