/*
 * Lists the user's saved addresses, each with delete and edit actions. Rows bind their Address
 * through data binding. Delete opens a confirmation dialog, and confirming asks ProfileViewModel
 * to delete that address by id. Whether the user confirms or cancels, a blank Address is then
 * passed to the listener. Edit passes the row's address to the same listener, so the listener
 * receives both "edit this" and "after delete" events through one method. updateList replaces the
 * whole list and redraws every row.
 */
package com.bravenia.customer.ui.adapters

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravenia.customer.data.model.Address
import com.bravenia.customer.data.model.DeleteAddressRequest
import com.bravenia.customer.databinding.EidtableAddressListItemBinding
import com.bravenia.customer.interfaces.AddressUpdateCallBack
import com.bravenia.customer.ui.home.fragments.profile.ProfileViewModel
import com.bravenia.customer.utils.ConfirmationDialogDefault
import java.util.regex.Pattern

class EditableAddressListAdapter(
    val viewModel: ProfileViewModel,
    private val listener: AddressUpdateCallBack
) :
    RecyclerView.Adapter<EditableAddressListAdapter.AddressViewHolder>() {


    /**
     * Captured in onCreateViewHolder and used to build the confirmation dialog.
     */
    private lateinit var context: Context
    var dataList: List<Address> = ArrayList()
    /**
     * Accepts an optional +91 with an optional dash or space, an optional 0, an optional 91, then
     * ten digits whose first is 1 to 9. For example, "+91 9876543210" matches.
     */
    private val pattern = Pattern.compile("^(\\+91[\\-\\s]?)?[0]?(91)?[123456789]\\d{9}$")

    inner class AddressViewHolder(val binding: EidtableAddressListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Address) {
            binding.address = item


            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        context = parent.context
        val binding =
            EidtableAddressListItemBinding.inflate(LayoutInflater.from(parent.context))
        return AddressViewHolder(binding)
    }

    fun updateList(dataListp: List<Address>) {
        dataList = dataListp
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val item = dataList[position]
        holder.bind(item)

        holder.binding.addressTextviewDelete.setOnClickListener {
            ConfirmationDialogDefault.getConfirmationDialog(
                context,
                "Confirm delete?",
                "Are you sure you want to delete this address?",
                object : ConfirmationDialogDefault.DialogActionListener {
                    override fun onPositiveAction(dialog: DialogInterface, id: Int) {
                        // Uses the address bound to this row when the user confirms.
                        viewModel.deleteAddress(DeleteAddressRequest(addressId = item.id))
                        // After a delete, the listener gets an empty Address, the same as on
                        // cancel.
                        showAddressEditDialog(Address())
                        dialog.dismiss()
                    }

                    override fun onNegativeAction(dialog: DialogInterface, id: Int) {
                        showAddressEditDialog(Address())
                        dialog.dismiss()
                    }
                }
            )
        }

        // Reads the list at the bound position when tapped. Delete, by contrast, uses the item
        // captured at bind time.
        holder.binding.addressTextviewEdit.setOnClickListener {
            showAddressEditDialog(dataList[position])
        }
    }


    /**
     * Although find is used, the pattern is anchored at both ends, so the whole text must match.
     * "0123456789" fails because, once the 0 is taken, only nine digits are left.
     */
    private fun CharSequence.isPhoneNumber(): Boolean {
        val matcher = pattern.matcher(this)
        return matcher.find()
    }

    /**
     * Every edit and post-dialog event goes through this single listener call.
     */
    internal fun showAddressEditDialog(address: Address) {
        listener.onAddressUpdated(address)
    }

}
