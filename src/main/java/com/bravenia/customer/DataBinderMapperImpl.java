/*
 * Maps this module's 53 layout resources to their data binding classes and back. A layout id is
 * first turned into a dense internal id from 1 to 53 through INTERNAL_LAYOUT_ID_LOOKUP.
 * getDataBinder then hands that id, in blocks of fifty, to one of two switch methods. Each switch
 * method checks the root view's tag string and builds the matching BindingImpl. getLayoutId runs
 * the other way, from tag string to layout id, and convertBrIdToString turns variable ids into
 * names from a fixed table. The id table, the switch cases and the tag table must list the same
 * layouts with the same tag strings, or a layout is silently skipped or rejected.
 */
package com.bravenia.customer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.databinding.ActivityConfirmLocationBindingImpl;
import com.bravenia.customer.databinding.ActivityCustomerSupportBindingImpl;
import com.bravenia.customer.databinding.ActivityModifyOrderBindingImpl;
import com.bravenia.customer.databinding.AddressCellBindingImpl;
import com.bravenia.customer.databinding.AddressListItemBindingImpl;
import com.bravenia.customer.databinding.CartProductsItemBindingImpl;
import com.bravenia.customer.databinding.DeliveryOrderSkuDetailsBindingImpl;
import com.bravenia.customer.databinding.DiscountListItemBindingImpl;
import com.bravenia.customer.databinding.DisplayImagesItemLayoutBindingImpl;
import com.bravenia.customer.databinding.EidtableAddressListItemBindingImpl;
import com.bravenia.customer.databinding.FragmentAddWalletAmountBindingImpl;
import com.bravenia.customer.databinding.FragmentCartProductDetailsBindingImpl;
import com.bravenia.customer.databinding.FragmentCartShopDetailsBindingImpl;
import com.bravenia.customer.databinding.FragmentCommonPromotionBindingImpl;
import com.bravenia.customer.databinding.FragmentDeleteAccountBindingImpl;
import com.bravenia.customer.databinding.FragmentDiscountBindingImpl;
import com.bravenia.customer.databinding.FragmentEditProfileBindingImpl;
import com.bravenia.customer.databinding.FragmentEnterAddressBindingImpl;
import com.bravenia.customer.databinding.FragmentModifyOrderConfirmBindingImpl;
import com.bravenia.customer.databinding.FragmentOrderDetailsBindingImpl;
import com.bravenia.customer.databinding.FragmentProductDetailsBindingImpl;
import com.bravenia.customer.databinding.FragmentProfileBindingImpl;
import com.bravenia.customer.databinding.FragmentShopDiscountBindingImpl;
import com.bravenia.customer.databinding.FragmentShopPaymentBindingImpl;
import com.bravenia.customer.databinding.FragmentShopPromotionBindingImpl;
import com.bravenia.customer.databinding.FragmentShoppingOrdersDetailsBindingImpl;
import com.bravenia.customer.databinding.FragmentTrackOrderBindingImpl;
import com.bravenia.customer.databinding.FragmentTrackOrderMmiBindingImpl;
import com.bravenia.customer.databinding.FragmentWalletBindingImpl;
import com.bravenia.customer.databinding.ImagesItemLayoutBindingImpl;
import com.bravenia.customer.databinding.MapAddressSelectionCellBindingImpl;
import com.bravenia.customer.databinding.NotificationListItemBindingImpl;
import com.bravenia.customer.databinding.OrderListItemBindingImpl;
import com.bravenia.customer.databinding.OrderTitleItemBindingImpl;
import com.bravenia.customer.databinding.PaymentOptionsItemLayoutBindingImpl;
import com.bravenia.customer.databinding.PlaceSearchCellBindingImpl;
import com.bravenia.customer.databinding.ProductPromotionListItemBindingImpl;
import com.bravenia.customer.databinding.RecentSerachAddressCellBindingImpl;
import com.bravenia.customer.databinding.ReturnOptionsItemLayoutBindingImpl;
import com.bravenia.customer.databinding.ShopCartShoplistItemBindingImpl;
import com.bravenia.customer.databinding.ShopCategoryItemBindingImpl;
import com.bravenia.customer.databinding.ShopDiscountListItemBindingImpl;
import com.bravenia.customer.databinding.ShopOrderDetailProductsItemBindingImpl;
import com.bravenia.customer.databinding.ShopOrderTitleItemBindingImpl;
import com.bravenia.customer.databinding.ShopPaymentCashItemBindingImpl;
import com.bravenia.customer.databinding.ShopProductsItemBindingImpl;
import com.bravenia.customer.databinding.ShopPromotionListItemBindingImpl;
import com.bravenia.customer.databinding.ShopShoplistItemBindingImpl;
import com.bravenia.customer.databinding.ShoppingOrdersCellBindingImpl;
import com.bravenia.customer.databinding.ShoppingOrdersDetailsCellBindingImpl;
import com.bravenia.customer.databinding.UpiAppsListCellBindingImpl;
import com.bravenia.customer.databinding.WalletListItemBindingImpl;
import com.bravenia.customer.databinding.WaypointsCellBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields. Every table is static and filled in a static initializer, and the shown
 * code only reads them after that, so all instances give the same answers for the same input.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 53 with no gaps and follow the alphabetical order of the layout
   * file names, not of these constant names. The value 0 is never used as an id because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as no match.
   */
  private static final int LAYOUT_ACTIVITYCONFIRMLOCATION = 1;

  private static final int LAYOUT_ACTIVITYCUSTOMERSUPPORT = 2;

  private static final int LAYOUT_ACTIVITYMODIFYORDER = 3;

  private static final int LAYOUT_ADDRESSCELL = 4;

  private static final int LAYOUT_ADDRESSLISTITEM = 5;

  private static final int LAYOUT_CARTPRODUCTSITEM = 6;

  private static final int LAYOUT_DELIVERYORDERSKUDETAILS = 7;

  private static final int LAYOUT_DISCOUNTLISTITEM = 8;

  private static final int LAYOUT_DISPLAYIMAGESITEMLAYOUT = 9;

  private static final int LAYOUT_EIDTABLEADDRESSLISTITEM = 10;

  private static final int LAYOUT_FRAGMENTADDWALLETAMOUNT = 11;

  private static final int LAYOUT_FRAGMENTCARTPRODUCTDETAILS = 12;

  private static final int LAYOUT_FRAGMENTCARTSHOPDETAILS = 13;

  private static final int LAYOUT_FRAGMENTCOMMONPROMOTION = 14;

  private static final int LAYOUT_FRAGMENTDELETEACCOUNT = 15;

  private static final int LAYOUT_FRAGMENTDISCOUNT = 16;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 17;

  private static final int LAYOUT_FRAGMENTENTERADDRESS = 18;

  private static final int LAYOUT_FRAGMENTMODIFYORDERCONFIRM = 19;

  private static final int LAYOUT_FRAGMENTORDERDETAILS = 20;

  private static final int LAYOUT_FRAGMENTPRODUCTDETAILS = 21;

  private static final int LAYOUT_FRAGMENTPROFILE = 22;

  private static final int LAYOUT_FRAGMENTSHOPDISCOUNT = 23;

  private static final int LAYOUT_FRAGMENTSHOPPAYMENT = 24;

  /**
   * Numbered 26 though declared before the 25 below. By file name, fragment_shop_promotion sorts
   * ahead of fragment_shopping_orders_details because '_' comes before 'p' in character order. The
   * constant names sort the other way once their underscores are dropped.
   */
  private static final int LAYOUT_FRAGMENTSHOPPINGORDERSDETAILS = 26;

  private static final int LAYOUT_FRAGMENTSHOPPROMOTION = 25;

  private static final int LAYOUT_FRAGMENTTRACKORDER = 27;

  private static final int LAYOUT_FRAGMENTTRACKORDERMMI = 28;

  private static final int LAYOUT_FRAGMENTWALLET = 29;

  private static final int LAYOUT_IMAGESITEMLAYOUT = 30;

  private static final int LAYOUT_MAPADDRESSSELECTIONCELL = 31;

  private static final int LAYOUT_NOTIFICATIONLISTITEM = 32;

  private static final int LAYOUT_ORDERLISTITEM = 33;

  private static final int LAYOUT_ORDERTITLEITEM = 34;

  private static final int LAYOUT_PAYMENTOPTIONSITEMLAYOUT = 35;

  private static final int LAYOUT_PLACESEARCHCELL = 36;

  private static final int LAYOUT_PRODUCTPROMOTIONLISTITEM = 37;

  private static final int LAYOUT_RECENTSERACHADDRESSCELL = 38;

  private static final int LAYOUT_RETURNOPTIONSITEMLAYOUT = 39;

  private static final int LAYOUT_SHOPCARTSHOPLISTITEM = 40;

  private static final int LAYOUT_SHOPCATEGORYITEM = 41;

  private static final int LAYOUT_SHOPDISCOUNTLISTITEM = 42;

  private static final int LAYOUT_SHOPORDERDETAILPRODUCTSITEM = 43;

  private static final int LAYOUT_SHOPORDERTITLEITEM = 44;

  private static final int LAYOUT_SHOPPAYMENTCASHITEM = 45;

  /**
   * 49 and 50 come after shop_shoplist_item (48) because every file name starting with shop_ sorts
   * before shopping_, again since '_' precedes 'p'.
   */
  private static final int LAYOUT_SHOPPINGORDERSCELL = 49;

  private static final int LAYOUT_SHOPPINGORDERSDETAILSCELL = 50;

  private static final int LAYOUT_SHOPPRODUCTSITEM = 46;

  private static final int LAYOUT_SHOPPROMOTIONLISTITEM = 47;

  private static final int LAYOUT_SHOPSHOPLISTITEM = 48;

  /**
   * Ids 51 to 53 are the only ones above 50, so only these three reach
   * internalGetViewDataBinding1: (51-1)/50 = 1, while (50-1)/50 = 0.
   */
  private static final int LAYOUT_UPIAPPSLISTCELL = 51;

  private static final int LAYOUT_WALLETLISTITEM = 52;

  private static final int LAYOUT_WAYPOINTSCELL = 53;

  /**
   * Translates an R.layout resource id into the internal id above. The capacity of 53 matches the
   * entries added below. A key that was never put reads back as 0, which getDataBinder treats as a
   * layout this mapper does not handle.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(53);

  static {
    // Each put here needs a case with the same internal id in one of the
    // internalGetViewDataBinding methods and a tag entry in InnerLayoutIdLookup. A layout missing
    // its case makes getDataBinder return null for it. A case whose layout is missing here is
    // never reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_location, LAYOUT_ACTIVITYCONFIRMLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_support, LAYOUT_ACTIVITYCUSTOMERSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_order, LAYOUT_ACTIVITYMODIFYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_cell, LAYOUT_ADDRESSCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_list_item, LAYOUT_ADDRESSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_products_item, LAYOUT_CARTPRODUCTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delivery_order_sku_details, LAYOUT_DELIVERYORDERSKUDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discount_list_item, LAYOUT_DISCOUNTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.display_images_item_layout, LAYOUT_DISPLAYIMAGESITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eidtable_address_list_item, LAYOUT_EIDTABLEADDRESSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_wallet_amount, LAYOUT_FRAGMENTADDWALLETAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cart_product_details, LAYOUT_FRAGMENTCARTPRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cart_shop_details, LAYOUT_FRAGMENTCARTSHOPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_promotion, LAYOUT_FRAGMENTCOMMONPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delete_account, LAYOUT_FRAGMENTDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discount, LAYOUT_FRAGMENTDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_address, LAYOUT_FRAGMENTENTERADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modify_order_confirm, LAYOUT_FRAGMENTMODIFYORDERCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_details, LAYOUT_FRAGMENTORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_details, LAYOUT_FRAGMENTPRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_discount, LAYOUT_FRAGMENTSHOPDISCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_payment, LAYOUT_FRAGMENTSHOPPAYMENT);
    // fragment_shop_promotion is put before fragment_shopping_orders_details, the order their
    // internal ids 25 and 26 follow.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_promotion, LAYOUT_FRAGMENTSHOPPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shopping_orders_details, LAYOUT_FRAGMENTSHOPPINGORDERSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_track_order, LAYOUT_FRAGMENTTRACKORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_track_order_mmi, LAYOUT_FRAGMENTTRACKORDERMMI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet, LAYOUT_FRAGMENTWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.images_item_layout, LAYOUT_IMAGESITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_address_selection_cell, LAYOUT_MAPADDRESSSELECTIONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_list_item, LAYOUT_NOTIFICATIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_list_item, LAYOUT_ORDERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_title_item, LAYOUT_ORDERTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_options_item_layout, LAYOUT_PAYMENTOPTIONSITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.place_search_cell, LAYOUT_PLACESEARCHCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_promotion_list_item, LAYOUT_PRODUCTPROMOTIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_serach_address_cell, LAYOUT_RECENTSERACHADDRESSCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.return_options_item_layout, LAYOUT_RETURNOPTIONSITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_cart_shoplist_item, LAYOUT_SHOPCARTSHOPLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_category_item, LAYOUT_SHOPCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_discount_list_item, LAYOUT_SHOPDISCOUNTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_order_detail_products_item, LAYOUT_SHOPORDERDETAILPRODUCTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_order_title_item, LAYOUT_SHOPORDERTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_payment_cash_item, LAYOUT_SHOPPAYMENTCASHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_products_item, LAYOUT_SHOPPRODUCTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_promotion_list_item, LAYOUT_SHOPPROMOTIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_shoplist_item, LAYOUT_SHOPSHOPLISTITEM);
    // These two take 49 and 50, after all the shop_ layouts above, because of the file name order
    // noted at their constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shopping_orders_cell, LAYOUT_SHOPPINGORDERSCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shopping_orders_details_cell, LAYOUT_SHOPPINGORDERSDETAILSCELL);
    // The last three puts carry ids 51, 52 and 53, the only ids that land in the second switch
    // method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upi_apps_list_cell, LAYOUT_UPIAPPSLISTCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_list_item, LAYOUT_WALLETLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.waypoints_cell, LAYOUT_WAYPOINTSCELL);
  }

  /**
   * Handles internal ids 1 to 50. For each id it compares the root view's tag with the single tag
   * string that layout is expected to carry, and on a match it builds that layout's binding class
   * from the given component and view. A mismatch throws IllegalArgumentException naming the
   * layout and the tag received, so a view from another layout is rejected rather than bound to
   * the wrong class. An id with no case falls through to null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Cases follow internal ids 1 to 50. Every case block either returns or throws, so no case
    // ever falls through into the next.
    switch(internalId) {
      case  LAYOUT_ACTIVITYCONFIRMLOCATION: {
        // equals is called on the string literal, so a tag that is not a String simply fails the
        // test instead of throwing. A null tag never reaches here, because getDataBinder throws
        // first.
        if ("layout/activity_confirm_location_0".equals(tag)) {
          return new ActivityConfirmLocationBindingImpl(component, view);
        }
        // Example: a view tagged "layout/address_cell_0", passed with the internal id of
        // activity_confirm_location, lands here and throws with that tag in the message instead of
        // returning a binding.
        throw new IllegalArgumentException("The tag for activity_confirm_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERSUPPORT: {
        if ("layout/activity_customer_support_0".equals(tag)) {
          return new ActivityCustomerSupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_support is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODIFYORDER: {
        if ("layout/activity_modify_order_0".equals(tag)) {
          return new ActivityModifyOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDRESSCELL: {
        if ("layout/address_cell_0".equals(tag)) {
          return new AddressCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for address_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDRESSLISTITEM: {
        if ("layout/address_list_item_0".equals(tag)) {
          return new AddressListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for address_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CARTPRODUCTSITEM: {
        if ("layout/cart_products_item_0".equals(tag)) {
          return new CartProductsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cart_products_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DELIVERYORDERSKUDETAILS: {
        if ("layout/delivery_order_sku_details_0".equals(tag)) {
          return new DeliveryOrderSkuDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for delivery_order_sku_details is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOUNTLISTITEM: {
        if ("layout/discount_list_item_0".equals(tag)) {
          return new DiscountListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for discount_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DISPLAYIMAGESITEMLAYOUT: {
        if ("layout/display_images_item_layout_0".equals(tag)) {
          return new DisplayImagesItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for display_images_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_EIDTABLEADDRESSLISTITEM: {
        if ("layout/eidtable_address_list_item_0".equals(tag)) {
          return new EidtableAddressListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for eidtable_address_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDWALLETAMOUNT: {
        if ("layout/fragment_add_wallet_amount_0".equals(tag)) {
          return new FragmentAddWalletAmountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_wallet_amount is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARTPRODUCTDETAILS: {
        if ("layout/fragment_cart_product_details_0".equals(tag)) {
          return new FragmentCartProductDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cart_product_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARTSHOPDETAILS: {
        if ("layout/fragment_cart_shop_details_0".equals(tag)) {
          return new FragmentCartShopDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cart_shop_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMONPROMOTION: {
        if ("layout/fragment_common_promotion_0".equals(tag)) {
          return new FragmentCommonPromotionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_promotion is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDELETEACCOUNT: {
        if ("layout/fragment_delete_account_0".equals(tag)) {
          return new FragmentDeleteAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_delete_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCOUNT: {
        if ("layout/fragment_discount_0".equals(tag)) {
          return new FragmentDiscountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discount is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITPROFILE: {
        if ("layout/fragment_edit_profile_0".equals(tag)) {
          return new FragmentEditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENTERADDRESS: {
        if ("layout/fragment_enter_address_0".equals(tag)) {
          return new FragmentEnterAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enter_address is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMODIFYORDERCONFIRM: {
        if ("layout/fragment_modify_order_confirm_0".equals(tag)) {
          return new FragmentModifyOrderConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modify_order_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERDETAILS: {
        if ("layout/fragment_order_details_0".equals(tag)) {
          return new FragmentOrderDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTDETAILS: {
        if ("layout/fragment_product_details_0".equals(tag)) {
          return new FragmentProductDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOPDISCOUNT: {
        if ("layout/fragment_shop_discount_0".equals(tag)) {
          return new FragmentShopDiscountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop_discount is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOPPAYMENT: {
        if ("layout/fragment_shop_payment_0".equals(tag)) {
          return new FragmentShopPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop_payment is invalid. Received: " + tag);
      }
      // Case 25 is listed before case 26, matching the file name order rather than the order in
      // which the constants were declared.
      case  LAYOUT_FRAGMENTSHOPPROMOTION: {
        if ("layout/fragment_shop_promotion_0".equals(tag)) {
          return new FragmentShopPromotionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop_promotion is invalid. Received: " + tag);
      }
      // Internal id 26, reached only after the tag check passes for this layout's own tag string.
      case  LAYOUT_FRAGMENTSHOPPINGORDERSDETAILS: {
        if ("layout/fragment_shopping_orders_details_0".equals(tag)) {
          return new FragmentShoppingOrdersDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shopping_orders_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRACKORDER: {
        if ("layout/fragment_track_order_0".equals(tag)) {
          return new FragmentTrackOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_track_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRACKORDERMMI: {
        if ("layout/fragment_track_order_mmi_0".equals(tag)) {
          return new FragmentTrackOrderMmiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_track_order_mmi is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWALLET: {
        if ("layout/fragment_wallet_0".equals(tag)) {
          return new FragmentWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGESITEMLAYOUT: {
        if ("layout/images_item_layout_0".equals(tag)) {
          return new ImagesItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for images_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPADDRESSSELECTIONCELL: {
        if ("layout/map_address_selection_cell_0".equals(tag)) {
          return new MapAddressSelectionCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_address_selection_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONLISTITEM: {
        if ("layout/notification_list_item_0".equals(tag)) {
          return new NotificationListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERLISTITEM: {
        if ("layout/order_list_item_0".equals(tag)) {
          return new OrderListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERTITLEITEM: {
        if ("layout/order_title_item_0".equals(tag)) {
          return new OrderTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_title_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTOPTIONSITEMLAYOUT: {
        if ("layout/payment_options_item_layout_0".equals(tag)) {
          return new PaymentOptionsItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_options_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PLACESEARCHCELL: {
        if ("layout/place_search_cell_0".equals(tag)) {
          return new PlaceSearchCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for place_search_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTPROMOTIONLISTITEM: {
        if ("layout/product_promotion_list_item_0".equals(tag)) {
          return new ProductPromotionListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_promotion_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECENTSERACHADDRESSCELL: {
        if ("layout/recent_serach_address_cell_0".equals(tag)) {
          return new RecentSerachAddressCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recent_serach_address_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_RETURNOPTIONSITEMLAYOUT: {
        if ("layout/return_options_item_layout_0".equals(tag)) {
          return new ReturnOptionsItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for return_options_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPCARTSHOPLISTITEM: {
        if ("layout/shop_cart_shoplist_item_0".equals(tag)) {
          return new ShopCartShoplistItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_cart_shoplist_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPCATEGORYITEM: {
        if ("layout/shop_category_item_0".equals(tag)) {
          return new ShopCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPDISCOUNTLISTITEM: {
        if ("layout/shop_discount_list_item_0".equals(tag)) {
          return new ShopDiscountListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_discount_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPORDERDETAILPRODUCTSITEM: {
        if ("layout/shop_order_detail_products_item_0".equals(tag)) {
          return new ShopOrderDetailProductsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_order_detail_products_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPORDERTITLEITEM: {
        if ("layout/shop_order_title_item_0".equals(tag)) {
          return new ShopOrderTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_order_title_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPPAYMENTCASHITEM: {
        if ("layout/shop_payment_cash_item_0".equals(tag)) {
          return new ShopPaymentCashItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_payment_cash_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPPRODUCTSITEM: {
        if ("layout/shop_products_item_0".equals(tag)) {
          return new ShopProductsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_products_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPPROMOTIONLISTITEM: {
        if ("layout/shop_promotion_list_item_0".equals(tag)) {
          return new ShopPromotionListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_promotion_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPSHOPLISTITEM: {
        if ("layout/shop_shoplist_item_0".equals(tag)) {
          return new ShopShoplistItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shop_shoplist_item is invalid. Received: " + tag);
      }
      // Ids 49 and 50 are the last two handled by this method. Id 50 is the upper edge of the
      // first block, since (50-1)/50 = 0.
      case  LAYOUT_SHOPPINGORDERSCELL: {
        if ("layout/shopping_orders_cell_0".equals(tag)) {
          return new ShoppingOrdersCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shopping_orders_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOPPINGORDERSDETAILSCELL: {
        if ("layout/shopping_orders_details_cell_0".equals(tag)) {
          return new ShoppingOrdersDetailsCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shopping_orders_details_cell is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case above. getDataBinder never sends ids 51 to 53 here,
    // because they fall in block 1.
    return null;
  }

  /**
   * Second block, for internal ids 51 to 100. Only 51, 52 and 53 have cases, so any other id in
   * that range falls through to null. The tag check and the exception work exactly as in
   * internalGetViewDataBinding0.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 51, the first id past the fifty that internalGetViewDataBinding0 covers.
      case  LAYOUT_UPIAPPSLISTCELL: {
        if ("layout/upi_apps_list_cell_0".equals(tag)) {
          return new UpiAppsListCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for upi_apps_list_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_WALLETLISTITEM: {
        if ("layout/wallet_list_item_0".equals(tag)) {
          return new WalletListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wallet_list_item is invalid. Received: " + tag);
      }
      // Id 53 is the highest internal id. A layout given id 54 to 100 would need a case here. One
      // given 101 or more would give (id-1)/50 = 2, so it would need another method and another
      // case in getDataBinder.
      case  LAYOUT_WAYPOINTSCELL: {
        if ("layout/waypoints_cell_0".equals(tag)) {
          return new WaypointsCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for waypoints_cell is invalid. Received: " + tag);
      }
    }
    // Also reached for ids 54 to 100, none of which is assigned.
    return null;
  }

  /**
   * Entry point for a layout whose root is one view. It resolves the resource id to an internal id
   * and requires the root view to carry a tag. It then picks the switch method by block, where
   * (id-1)/50 is 0 for ids 1 to 50 and 1 for 51 to 100. It returns null when the layout is not one
   * of the 53 listed in this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0 here, so the test below skips it and the method returns null
    // without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Read once and passed down, so both switch methods compare the same object.
      final Object tag = view.getTag();
      // Checked here so the switch methods can assume a non-null tag. A root view without a tag
      // counts as an error, not as a layout that does not match.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Subtracting 1 first keeps id 50 in block 0: (50-1)/50 = 0 and (51-1)/50 = 1. A block with
      // no case, which needs an internal id above 100, leaves the switch and reaches the null
      // return.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          // Passes the internal id, not the resource id, because the cases switch on the LAYOUT_
          // constants.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Block 1 holds ids 51 to 53 only.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, or when the block number has
    // no case.
    return null;
  }

  /**
   * Variant that takes several root views for one layout. Only the first view is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is read only when at
    // least one view exists.
    if(views == null || views.length == 0) {
        return null;
    }
    // Same resource-to-internal id translation as the single-view method. 0 again means the layout
    // is not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and a null tag throws just as in the single-view
      // method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch((localizedLayoutId-1)/50) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id. Both null and any tag not in
   * InnerLayoutIdLookup give 0, the same no-match value that INTERNAL_LAYOUT_ID_LOOKUP returns.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before the map is touched, so a null tag does not cause InnerLayoutIdLookup to load.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys loads that nested class. Its 53-entry map is
    // therefore built on the first call, not when this mapper class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing, because unboxing a null Integer throws
    // NullPointerException. Example: "layout/wallet_list_item_0" gives R.layout.wallet_list_item,
    // and an unknown string gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. An id with no entry returns
   * null, since SparseArray.get returns null for a missing key. Example: 9 gives "order", 0 gives
   * "_all", and 21 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one relies on. The list always holds exactly one entry, the data
   * binding library's base adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new list and a new mapper object are created on each call. Nothing here caches them.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the variable names for ids 0 to 20, 21 entries in all, matching the capacity given. As a
   * nested class it is initialised on first use by convertBrIdToString, not when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys are the variable ids and values their names. The shown code only reads the array after
     * the static block fills it.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      // Id 0 is reserved for "_all". Ids 1 to 20 follow the names in character order, which puts
      // "OrderItem" first because uppercase letters sort before lowercase ones.
      sKeys.put(0, "_all");
      sKeys.put(1, "OrderItem");
      sKeys.put(2, "address");
      sKeys.put(3, "category");
      sKeys.put(4, "commonUtils");
      sKeys.put(5, "date");
      sKeys.put(6, "discount");
      sKeys.put(7, "image");
      sKeys.put(8, "notification");
      sKeys.put(9, "order");
      sKeys.put(10, "orderdetails");
      sKeys.put(11, "payment");
      sKeys.put(12, "place");
      sKeys.put(13, "productData");
      sKeys.put(14, "promotion");
      sKeys.put(15, "searchPlace");
      sKeys.put(16, "shop");
      sKeys.put(17, "type");
      sKeys.put(18, "viewModel");
      sKeys.put(19, "wallet");
      sKeys.put(20, "waypoint");
    }
  }

  /**
   * Maps each root tag string to its R.layout id for getLayoutId. Its keys are the same strings
   * the switch methods compare against, and its 53 entries match INTERNAL_LAYOUT_ID_LOOKUP one for
   * one.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 53 is the number of entries put below, one per layout in this mapper.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(53);

    static {
      // Each tag has the form "layout/" + file name + "_0". The fully qualified R here is the same
      // class as the plain R used in the outer static block, since this file is in R's package.
      sKeys.put("layout/activity_confirm_location_0", com.bravenia.customer.R.layout.activity_confirm_location);
      sKeys.put("layout/activity_customer_support_0", com.bravenia.customer.R.layout.activity_customer_support);
      sKeys.put("layout/activity_modify_order_0", com.bravenia.customer.R.layout.activity_modify_order);
      sKeys.put("layout/address_cell_0", com.bravenia.customer.R.layout.address_cell);
      sKeys.put("layout/address_list_item_0", com.bravenia.customer.R.layout.address_list_item);
      sKeys.put("layout/cart_products_item_0", com.bravenia.customer.R.layout.cart_products_item);
      sKeys.put("layout/delivery_order_sku_details_0", com.bravenia.customer.R.layout.delivery_order_sku_details);
      sKeys.put("layout/discount_list_item_0", com.bravenia.customer.R.layout.discount_list_item);
      sKeys.put("layout/display_images_item_layout_0", com.bravenia.customer.R.layout.display_images_item_layout);
      sKeys.put("layout/eidtable_address_list_item_0", com.bravenia.customer.R.layout.eidtable_address_list_item);
      sKeys.put("layout/fragment_add_wallet_amount_0", com.bravenia.customer.R.layout.fragment_add_wallet_amount);
      sKeys.put("layout/fragment_cart_product_details_0", com.bravenia.customer.R.layout.fragment_cart_product_details);
      sKeys.put("layout/fragment_cart_shop_details_0", com.bravenia.customer.R.layout.fragment_cart_shop_details);
      sKeys.put("layout/fragment_common_promotion_0", com.bravenia.customer.R.layout.fragment_common_promotion);
      sKeys.put("layout/fragment_delete_account_0", com.bravenia.customer.R.layout.fragment_delete_account);
      sKeys.put("layout/fragment_discount_0", com.bravenia.customer.R.layout.fragment_discount);
      sKeys.put("layout/fragment_edit_profile_0", com.bravenia.customer.R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_enter_address_0", com.bravenia.customer.R.layout.fragment_enter_address);
      sKeys.put("layout/fragment_modify_order_confirm_0", com.bravenia.customer.R.layout.fragment_modify_order_confirm);
      sKeys.put("layout/fragment_order_details_0", com.bravenia.customer.R.layout.fragment_order_details);
      sKeys.put("layout/fragment_product_details_0", com.bravenia.customer.R.layout.fragment_product_details);
      sKeys.put("layout/fragment_profile_0", com.bravenia.customer.R.layout.fragment_profile);
      sKeys.put("layout/fragment_shop_discount_0", com.bravenia.customer.R.layout.fragment_shop_discount);
      sKeys.put("layout/fragment_shop_payment_0", com.bravenia.customer.R.layout.fragment_shop_payment);
      sKeys.put("layout/fragment_shop_promotion_0", com.bravenia.customer.R.layout.fragment_shop_promotion);
      sKeys.put("layout/fragment_shopping_orders_details_0", com.bravenia.customer.R.layout.fragment_shopping_orders_details);
      sKeys.put("layout/fragment_track_order_0", com.bravenia.customer.R.layout.fragment_track_order);
      sKeys.put("layout/fragment_track_order_mmi_0", com.bravenia.customer.R.layout.fragment_track_order_mmi);
      sKeys.put("layout/fragment_wallet_0", com.bravenia.customer.R.layout.fragment_wallet);
      sKeys.put("layout/images_item_layout_0", com.bravenia.customer.R.layout.images_item_layout);
      sKeys.put("layout/map_address_selection_cell_0", com.bravenia.customer.R.layout.map_address_selection_cell);
      sKeys.put("layout/notification_list_item_0", com.bravenia.customer.R.layout.notification_list_item);
      sKeys.put("layout/order_list_item_0", com.bravenia.customer.R.layout.order_list_item);
      sKeys.put("layout/order_title_item_0", com.bravenia.customer.R.layout.order_title_item);
      sKeys.put("layout/payment_options_item_layout_0", com.bravenia.customer.R.layout.payment_options_item_layout);
      sKeys.put("layout/place_search_cell_0", com.bravenia.customer.R.layout.place_search_cell);
      sKeys.put("layout/product_promotion_list_item_0", com.bravenia.customer.R.layout.product_promotion_list_item);
      sKeys.put("layout/recent_serach_address_cell_0", com.bravenia.customer.R.layout.recent_serach_address_cell);
      sKeys.put("layout/return_options_item_layout_0", com.bravenia.customer.R.layout.return_options_item_layout);
      sKeys.put("layout/shop_cart_shoplist_item_0", com.bravenia.customer.R.layout.shop_cart_shoplist_item);
      sKeys.put("layout/shop_category_item_0", com.bravenia.customer.R.layout.shop_category_item);
      sKeys.put("layout/shop_discount_list_item_0", com.bravenia.customer.R.layout.shop_discount_list_item);
      sKeys.put("layout/shop_order_detail_products_item_0", com.bravenia.customer.R.layout.shop_order_detail_products_item);
      sKeys.put("layout/shop_order_title_item_0", com.bravenia.customer.R.layout.shop_order_title_item);
      sKeys.put("layout/shop_payment_cash_item_0", com.bravenia.customer.R.layout.shop_payment_cash_item);
      sKeys.put("layout/shop_products_item_0", com.bravenia.customer.R.layout.shop_products_item);
      sKeys.put("layout/shop_promotion_list_item_0", com.bravenia.customer.R.layout.shop_promotion_list_item);
      sKeys.put("layout/shop_shoplist_item_0", com.bravenia.customer.R.layout.shop_shoplist_item);
      sKeys.put("layout/shopping_orders_cell_0", com.bravenia.customer.R.layout.shopping_orders_cell);
      sKeys.put("layout/shopping_orders_details_cell_0", com.bravenia.customer.R.layout.shopping_orders_details_cell);
      // These last three tags belong to internal ids 51 to 53, the layouts handled by
      // internalGetViewDataBinding1.
      sKeys.put("layout/upi_apps_list_cell_0", com.bravenia.customer.R.layout.upi_apps_list_cell);
      sKeys.put("layout/wallet_list_item_0", com.bravenia.customer.R.layout.wallet_list_item);
      sKeys.put("layout/waypoints_cell_0", com.bravenia.customer.R.layout.waypoints_cell);
    }
  }
}
