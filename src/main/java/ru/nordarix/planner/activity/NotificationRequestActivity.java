/*
 * Exposes the inherited notification permission screen within this app's activity package.
 */
package ru.nordarix.planner.activity;

import app.notification.NotificationPermissionActivity;

public class NotificationRequestActivity extends NotificationPermissionActivity {}
