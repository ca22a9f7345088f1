/*
 * Exposes the views of the notification_list_item layout as non-null fields and holds the
 * NotificationResponse shown in them. The static inflate and bind overloads all resolve to
 * ViewDataBinding with the layout id R.layout.notification_list_item. The overloads without a
 * component argument pass DataBindingUtil's default component. The notification is set through the
 * abstract setNotification, whose implementation decides which views are refreshed.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.NotificationResponse;

public abstract class NotificationListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerNotificationItem;

  @NonNull
  public final ImageView ivNotificationImg;

  @NonNull
  public final ImageView ivNotificationReadImg;

  @NonNull
  public final TextView txtNotificationDate;

  @NonNull
  public final TextView txtNotificationMsg;

  @NonNull
  public final TextView txtNotificationSubject;

  /**
   * Null until setNotification is called; getNotification returns it as stored.
   */
  @Bindable
  protected NotificationResponse mNotification;

  /**
   * Stores each view as given; _localFieldCount is passed through to ViewDataBinding for its
   * observer bookkeeping.
   */
  protected NotificationListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerNotificationItem, ImageView ivNotificationImg,
      ImageView ivNotificationReadImg, TextView txtNotificationDate, TextView txtNotificationMsg,
      TextView txtNotificationSubject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerNotificationItem = containerNotificationItem;
    this.ivNotificationImg = ivNotificationImg;
    this.ivNotificationReadImg = ivNotificationReadImg;
    this.txtNotificationDate = txtNotificationDate;
    this.txtNotificationMsg = txtNotificationMsg;
    this.txtNotificationSubject = txtNotificationSubject;
  }

  public abstract void setNotification(@Nullable NotificationResponse notification);

  @Nullable
  public NotificationResponse getNotification() {
    return mNotification;
  }

  @NonNull
  public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both paths inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotificationListItemBinding>inflateInternal(inflater, R.layout.notification_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NotificationListItemBinding>inflateInternal(inflater, R.layout.notification_list_item, null, false, component);
  }

  /**
   * The view must be the root of an inflated notification_list_item, because the lookup is keyed
   * by that layout id.
   */
  public static NotificationListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotificationListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the plain ViewDataBinding that the base bind returns.
    return (NotificationListItemBinding)bind(component, view, R.layout.notification_list_item);
  }
}
