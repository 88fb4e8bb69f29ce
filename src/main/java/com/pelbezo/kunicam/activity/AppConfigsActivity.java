package com.pelbezo.kunicam.activity;

/**
 * Settings screen.
 */
public class AppConfigsActivity extends AppBaseActivity {
}
