/*
 * Holds typed references to the product promotion row's image and its view-all text, plus one
 * bindable PromotionsData. Static factories inflate the product_promotion_list_item layout, or
 * attach to a view already inflated from it, through ViewDataBinding helpers; the overloads
 * without a component argument use DataBindingUtil.getDefaultComponent(). The concrete subclass
 * passes the two views to the protected constructor and implements setPromotion, which fills
 * mPromotion for getPromotion.
 */
package com.bravenia.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;
import com.bravenia.customer.data.model.shop.PromotionsData;

public abstract class ProductPromotionListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView productPromotionImg;
    @NonNull
    public final TextView productPromotionTxtViewAll;
    /**
     * Promotion attached to the row, set through setPromotion; it may be null.
     */
    @Bindable
    protected PromotionsData mPromotion;

    /**
     * Receives the two views found in the inflated row; _localFieldCount is the number of
     * observable fields ViewDataBinding tracks.
     */
    protected ProductPromotionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              ImageView productPromotionImg, TextView productPromotionTxtViewAll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productPromotionImg = productPromotionImg;
        this.productPromotionTxtViewAll = productPromotionTxtViewAll;
    }

    public abstract void setPromotion(@Nullable PromotionsData promotion);

    @Nullable
    public PromotionsData getPromotion() {
        return mPromotion;
    }

    /**
     * Inflates with the default component; with attachToRoot false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static ProductPromotionListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProductPromotionListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which binding class the helper builds, which this generic return
        // relies on.
        return ViewDataBinding.<ProductPromotionListItemBinding>inflateInternal(inflater, R.layout.product_promotion_list_item,
                root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the row has no container layout parameters until added.
     */
    @NonNull
    public static ProductPromotionListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProductPromotionListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ProductPromotionListItemBinding>inflateInternal(inflater, R.layout.product_promotion_list_item,
                null, false, component);
    }

    /**
     * Attaches to a view already inflated from product_promotion_list_item, using the default
     * component.
     */
    public static ProductPromotionListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProductPromotionListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The helper returns the base type, so the result is cast to this class.
        return (ProductPromotionListItemBinding) bind(component, view, R.layout.product_promotion_list_item);
    }
}
