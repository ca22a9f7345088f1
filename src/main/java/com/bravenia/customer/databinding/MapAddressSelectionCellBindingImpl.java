/*
 * Concrete binding for the map address cell. It collects the cell's views into an array once,
 * hands them to the base constructor and tracks pending work in a dirty-flag word. Construction
 * maps the views, tags the root and then calls invalidateAll, which sets flag 0x2 and schedules a
 * rebind. The waypoint variable is only stored: executeBindings updates no view and only clears
 * the flags, so hasPendingBindings turns false after the first pass.
 */
package com.bravenia.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravenia.customer.R;

public class MapAddressSelectionCellBindingImpl extends MapAddressSelectionCellBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings builds; slot 0 is left for
        // the root LinearLayout, which is filled from the root's binding tag instead of from an
        // id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_item_tablerow_one, 1);
        sViewsWithIds.put(R.id.vertical_line_one, 2);
        sViewsWithIds.put(R.id.address_marker_one, 3);
        sViewsWithIds.put(R.id.ivFromIcon, 4);
        sViewsWithIds.put(R.id.address_marker_two, 5);
        sViewsWithIds.put(R.id.vertical_line_two, 6);
        sViewsWithIds.put(R.id.tv_waypoint_count, 7);
        sViewsWithIds.put(R.id.text_addressInput, 8);
        sViewsWithIds.put(R.id.removeWayPoint, 9);
        sViewsWithIds.put(R.id.order_item_tablerow_middle, 10);
        sViewsWithIds.put(R.id.vertical_line_two1, 11);
        sViewsWithIds.put(R.id.addWayPoint, 12);
        sViewsWithIds.put(R.id.add_waypoint_img, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MapAddressSelectionCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: slot 0 plus the 13 ids above. mapBindings walks the view tree once
        // and puts each matching view in its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MapAddressSelectionCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TableRow) bindings[10]
            , (android.widget.TableRow) bindings[1]
            , (android.widget.Button) bindings[9]
            , (com.bravenia.customer.ui.customviews.AddressInput) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[2]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[6]
            , (com.bravenia.customer.ui.customviews.DottedLine) bindings[11]
            );
        // Clearing the tag drops the binding marker that mapBindings read, which leaves the root's
        // tag free for other use.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag, which lets DataBindingUtil find it again from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing into them; 0x2 is the flag that forces a
                // full rebind.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings to run later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 20 is the generated id of the "waypoint" variable
        if (20 == variableId) {
            setWaypoint((com.bravenia.customer.data.model.DataAddressSelection) variable);
        }
        else {
            // Any other id is not a variable of this layout; returning false tells the caller the
            // value was ignored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWaypoint(@Nullable com.bravenia.customer.data.model.DataAddressSelection Waypoint) {
        // Only the field changes: no flag is set and no rebind is requested, so this call does not
        // refresh any view.
        this.mWaypoint = Waypoint;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the local field count passed to the base class
        // is 0, so a field change never calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing here reads the waypoint, so a pass only clears the pending flags.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
